/*
 * One settlement record in which every value, from amounts and fee to dates, status and arrival
 * time, is a string with a plain getter and setter. LiquidationResult carries a page of these
 * records.
 */
package com.peltenor.unionpay.entity;

/**
 * 清算记录
 */
public class Liquidation {
    private String tstType;
    private String aMount;
    /**
     * The fee has its own string and is not computed from aMount and settaMount; no arithmetic
     * ties these three values together here.
     */
    private String rateMoney;
    private String settaMount;
    private String locaDate;
    private String locaTime;
    private String settStatus;
    /**
     * Arrival time is free text, separate from locaDate and locaTime, and no format is enforced on
     * it.
     */
    private String arrivalTime;

    public String getTstType() {
        return tstType;
    }

    public void setTstType(String tstType) {
        this.tstType = tstType;
    }

    public String getaMount() {
        return aMount;
    }

    public void setaMount(String aMount) {
        this.aMount = aMount;
    }

    public String getRateMoney() {
        return rateMoney;
    }

    public void setRateMoney(String rateMoney) {
        this.rateMoney = rateMoney;
    }

    public String getSettaMount() {
        return settaMount;
    }

    public void setSettaMount(String settaMount) {
        this.settaMount = settaMount;
    }

    public String getLocaDate() {
        return locaDate;
    }

    public void setLocaDate(String locaDate) {
        this.locaDate = locaDate;
    }

    public String getLocaTime() {
        return locaTime;
    }

    public void setLocaTime(String locaTime) {
        this.locaTime = locaTime;
    }

    public String getSettStatus() {
        return settStatus;
    }

    public void setSettStatus(String settStatus) {
        this.settStatus = settStatus;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }
}
