/*
 * Read-only card profile whose string fields have no setters and are filled by reflection. Because
 * it is Serializable, it can be passed in an Intent or Bundle.
 */
package com.peltenor.unionpay.entity;

import java.io.Serializable;

/**
 * 我的卡片
 */
public class MyCard implements Serializable {
    private String screennum;
    private String cardtype;
    private String realname;
    private String reserverdphone;
    private String idnumber;
    private String headname;

    public String getScreennum() {
        return screennum;
    }

    public String getCardtype() {
        return cardtype;
    }

    public String getRealname() {
        return realname;
    }

    public String getReserverdphone() {
        return reserverdphone;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getHeadname() {
        return headname;
    }
}
