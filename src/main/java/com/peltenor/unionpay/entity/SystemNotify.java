/*
 * One system notice with a photo URL, title, publish time and content, all strings. It is
 * Serializable, so Alerts_Activity can put it into the Intent it sends to MessageDetailsActivity.
 */
package com.peltenor.unionpay.entity;

import java.io.Serializable;

/**
 * 系统消息
 */
public class SystemNotify implements Serializable {
    /**
     * When this is empty or null, Alerts_Activity hides the image view for the notice.
     */
    private String publishphoto;
    private String title;
    private String publishtime;
    private String publishcontent;

    public String getPublishphoto() {
        return publishphoto;
    }

    public void setPublishphoto(String publishphoto) {
        this.publishphoto = publishphoto;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getPublishcontent() {
        return publishcontent;
    }

    public void setPublishcontent(String publishcontent) {
        this.publishcontent = publishcontent;
    }
}
