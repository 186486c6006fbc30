/*
 * Carries the raw data of one card swipe, from card number and track data to PIN block and chip
 * data, all as strings. With only getters and the default constructor, its private fields stay
 * null unless they are set by reflection, as a JSON mapper does.
 */
package com.peltenor.unionpay.entity;

/**
 * 刷卡交易信息
 */
public class CardInfo {
    private String posno;
    private String cardnum;
    /**
     * Amount is kept as text, so no rounding or unit conversion happens here.
     */
    private String money;
    private String seriaNo;
    private String track2;
    private String track3;
    private String pinblock;
    private String data55;
    private String phoneNum;
    private String repayNum;
    private String QQNum;
    private String cardExpire;
    private String servercode;

    public String getPosno() {
        return posno;
    }

    public String getCardnum() {
        return cardnum;
    }

    public String getMoney() {
        return money;
    }

    public String getSeriaNo() {
        return seriaNo;
    }

    public String getTrack2() {
        return track2;
    }

    public String getTrack3() {
        return track3;
    }

    public String getPinblock() {
        return pinblock;
    }

    public String getData55() {
        return data55;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getRepayNum() {
        return repayNum;
    }

    public String getQQNum() {
        return QQNum;
    }

    public String getCardExpire() {
        return cardExpire;
    }

    public String getServercode() {
        return servercode;
    }
}
