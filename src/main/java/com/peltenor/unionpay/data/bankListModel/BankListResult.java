/*
 * Models the full reply to a bank-list request: the header fields of the exchange plus a BankData
 * payload. The header fields are the transaction code, phone number, institution number, protocol
 * and client versions, server time, serial number, response code and message. It is a plain bean
 * with a no-argument constructor, a full constructor, getter/setter pairs and a toString. No field
 * is checked or converted, so every header value, dates and times included, stays the string it
 * was set to.
 */
package com.peltenor.unionpay.data.bankListModel;

public class BankListResult {
    private String tranCode;// 交易代码 y
    private String phoneNo;    //电话号码
    private String oem;    //oem机构号
    private String version;        //规范版本
    private String clientType;    //终端类型
    private String clientVersion;    //客户端版本
    private String transDate;        //服务器发送时间
    private String transTime;        //服务器发送时间
    private String logNo;        //流水号
    private String rspCod;        //响应码
    private String rspMsg;        //响应消息
    /**
     * Nested payload with the message and bank list; it is the only field that is not a string,
     * and it is null until set.
     */
    private BankData data;

    public BankListResult() {
    }

    /**
     * Arguments follow the field declaration order, from tranCode through rspMsg and then data.
     * Since eleven of them are strings, swapping two would still compile.
     */
    public BankListResult(String tranCode, String phoneNo, String oem,String version, String clientType, String clientVersion,
                          String transDate,String transTime, String logNo, String rspCod, String rspMsg,BankData data) {
        this.tranCode = tranCode;
        this.phoneNo = phoneNo;
        this.oem = oem;
        this.version = version;
        this.clientType = clientType;
        this.clientVersion = clientVersion;
        this.transDate = transDate;
        this.transTime = transTime;
        this.logNo = logNo;
        this.rspCod = rspCod;
        this.rspMsg = rspMsg;
        this.data = data;
    }

    public String getTranCode() {return tranCode;    }

    public void setTranCode(String tranCode) {this.tranCode = tranCode;    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getOem() {
        return oem;
    }

    public void setOem(String oem) {
        this.oem = oem;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getLogNo() {
        return logNo;
    }

    public void setLogNo(String logNo) {
        this.logNo = logNo;
    }

    public String getRspCod() {
        return rspCod;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public BankData getData() {
        return data;
    }

    public void setData(BankData data) {
        this.data = data;
    }
    @Override
    public String toString() {
        // Prints each field by name in declaration order, with the nested data rendered through
        // BankData.toString, which in turn prints the message and bank list.
        return "Result [tranCode=" + tranCode + ", phoneNo=" + phoneNo+ ", oem=" + oem+ ", version=" + version
                + ", clientType=" + clientType+ ", clientVersion=" + clientVersion+ ", transDate=" + transDate
                + ", transTime=" + transTime+ ", logNo=" + logNo+ ", rspCod=" + rspCod
                + ", rspMsg=" + rspMsg + ""+ ", data=" + data + "]";
    }


}
