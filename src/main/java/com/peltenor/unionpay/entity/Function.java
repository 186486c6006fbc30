/*
 * Pairs an int image reference with a display name for one function cell; it contains no logic.
 */
package com.peltenor.unionpay.entity;

/**
 * 功能格子
 */
public class Function {
    private int img;
    private String name;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
