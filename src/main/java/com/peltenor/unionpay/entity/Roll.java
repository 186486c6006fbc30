/*
 * One carousel image made of a file path and a link path, Serializable so it can be passed in an
 * Intent.
 */
package com.peltenor.unionpay.entity;

import java.io.Serializable;

/**
 * 轮播图
 */
public class Roll implements Serializable {
    private String filePath;
    private String linkPath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }
}
