/*
 * Gathers everything one registration sends into a single mutable bean: shop, owner identity, bank
 * card, app login and a few code strings. Every field has a plain getter and setter with no checks
 * or normalisation, so validation has to happen where the values are entered.
 */
package com.peltenor.unionpay.entity;

/**
 * 小微商户注册信息
 */
public class SamRegister {
    private String shopName;
    private String name;
    /**
     * ID number as text, with no length or format check.
     */
    private String idCard;
    /**
     * Card number kept as text, so leading zeros and long runs of digits survive.
     */
    private String bankCard;
    private String bankPhone;
    private String appUserName;
    private String passWord;
    /**
     * These three code fields are free strings; the class gives them no format and no relation to
     * each other.
     */
    private String extendedManId;
    private String extendedOrgcCode;
    private String acqCode;
    /**
     * Address is a single string, not split into province, city and area.
     */
    private String shopAddress;
    /**
     * userId and bankId are ints, so an unset value reads as 0 rather than null.
     */
    private int userId;
    private int bankId;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankPhone() {
        return bankPhone;
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }

    public String getAppUserName() {
        return appUserName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getExtendedManId() {
        return extendedManId;
    }

    public void setExtendedManId(String extendedManId) {
        this.extendedManId = extendedManId;
    }

    public String getExtendedOrgcCode() {
        return extendedOrgcCode;
    }

    public void setExtendedOrgcCode(String extendedOrgcCode) {
        this.extendedOrgcCode = extendedOrgcCode;
    }

    public String getAcqCode() {
        return acqCode;
    }

    public void setAcqCode(String acqCode) {
        this.acqCode = acqCode;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }
}
