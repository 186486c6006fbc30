/*
 * Holds one bank's name, code and file URL for the sortable bank list. All three are filled
 * through setters; name and code are read back through getters.
 */
package com.peltenor.unionpay.widget.sortListView;

/**
 * One bank of the sortable bank list.
 */
public class SortModel {

    private String name;
    private String code;
    private String fileurl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
