/*
 * Plain data holder for a payment or query reply: an int result code with reason and a result
 * string, pay status and credit, three serial numbers, amount, rate, deal and transfer types, and
 * cardholder details. Every field is reached only through its own getter and setter, with no
 * checks or conversion. Unset int fields read as 0, unset String fields as null.
 */
package com.peltenor.unionpay.net;

/**
 * 基础结果对象
 * 
 * 
 */
public class ResponseModel {

	private String resultReason;
	/**
	 * An int here, so an absent code reads as 0, the same as an explicit 0.
	 */
	private int resultCode;
	private String result;
	private String cardno;
	private int paystatus;//支付状态
	/**
	 * Held as an int while money and rate are Strings, so a fractional value cannot be stored in
	 * this field.
	 */
	private int paycredit;//额度
	/**
	 * cscreen_num and reserved_phone keep their underscores in their getter and setter names,
	 * unlike cscreenname and cidcard.
	 */
	private String cscreen_num;
	private String qrcodeurl;
	private String tranddate;
	private String serial;//交易流水号
	/**
	 * clientSerial and bankSerial sit beside serial as three independent values; they are named
	 * like the two serial arguments of orderpayqueryRequest.
	 */
	private String clientSerial;
	private String money;
	private String rate;//费率
	private String dealtype;//交易类型
	private String bankSerial;//银行流水号
	/**
	 * A String here, whereas CollectionResult stores trandstatus as an int, so the two classes'
	 * status values are not directly comparable.
	 */
	private String trandstatus;//交易状态
	private String collectiontype;//汇款类型

	private String reserved_phone;//银行预留手机号

	private String cscreenname;
	private String cidcard;
	public String getClientSerial() {
		return clientSerial;
	}

	public void setClientSerial(String clientSerial) {
		this.clientSerial = clientSerial;
	}

	public String getBankSerial() {
		return bankSerial;
	}

	public void setBankSerial(String bankSerial) {
		this.bankSerial = bankSerial;
	}

	public String getReserved_phone() {
		return reserved_phone;
	}

	public void setReserved_phone(String reserved_phone) {
		this.reserved_phone = reserved_phone;
	}


	public String getCscreen_num() {
		return cscreen_num;
	}

	public void setCscreen_num(String cscreen_num) {
		this.cscreen_num = cscreen_num;
	}

	public int getPaycredit() {
		return paycredit;
	}

	public void setPaycredit(int paycredit) {
		this.paycredit = paycredit;
	}

	public String getCscreenname() {
		return cscreenname;
	}

	public void setCscreenname(String cscreenname) {
		this.cscreenname = cscreenname;
	}

	public String getCidcard() {
		return cidcard;
	}

	public void setCidcard(String cidcard) {
		this.cidcard = cidcard;
	}



	public String getCollectiontype() {
		return collectiontype;
	}

	public void setCollectiontype(String collectiontype) {
		this.collectiontype = collectiontype;
	}

	public String getTrandstatus() {
		return trandstatus;
	}

	public void setTrandstatus(String trandstatus) {
		this.trandstatus = trandstatus;
	}





	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getDealtype() {
		return dealtype;
	}

	public void setDealtype(String dealtype) {
		this.dealtype = dealtype;
	}







	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultReason() {
		return resultReason;
	}

	public void setResultReason(String resultReason) {
		this.resultReason = resultReason;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getQrcodeurl() {
		return qrcodeurl;
	}

	public void setQrcodeurl(String qrcodeurl) {
		this.qrcodeurl = qrcodeurl;
	}

	public int getPaystatus() {
		return paystatus;
	}

	public void setPaystatus(int paystatus) {
		this.paystatus = paystatus;
	}

	public String getTranddate() {
		return tranddate;
	}

	public void setTranddate(String tranddate) {
		this.tranddate = tranddate;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
}
