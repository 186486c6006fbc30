/*
 * Tracks one download: the source URL, the target file name, and its total and finished sizes as
 * ints.
 */
package com.peltenor.unionpay.entity;

/**
 * 下载文件信息
 */
public class FileInfo {
    private String url;
    private String fileName;
    /**
     * An int holds at most 2,147,483,647, so larger sizes cannot be stored in this field or in
     * finished.
     */
    private int length;
    private int finished;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}
