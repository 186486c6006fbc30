/*
 * Mutable bean for one grid cell; GridModelDao.addCache copies every field except the icon
 * resource id into a table row.
 */
package com.peltenor.unionpay.data.model;

/**
 * 首页功能格子，存于 SQLHelper 的 applist 表（图标不入库）
 */
public class GridModel {
    private int id;
    private String appName;
    /**
     * Sort key; GridModelDao orders its query results by this column.
     */
    private int orderId;
    private int appIcomResId;
    private int selected;
    private int changeBg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setAppIcomResId(int appIcomResId) {
        this.appIcomResId = appIcomResId;
    }

    /**
     * Returns the int boxed as an Integer, so ContentValues.put in GridModelDao uses its Integer
     * overload.
     */
    public Integer getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getChangeBg() {
        return changeBg;
    }

    public void setChangeBg(int changeBg) {
        this.changeBg = changeBg;
    }
}
