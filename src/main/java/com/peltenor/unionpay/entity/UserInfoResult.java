/*
 * Carries one server reply about a user's personal and company verification data: a numeric result
 * code and reason, an optional verification code, string fields for names, cards, banks, addresses
 * and filter values, and two string lists. isSuccessful() reduces the code to a yes/no test, and
 * the other methods only read or write single fields. Because it is Serializable, an instance can
 * be passed whole between components.
 */
package com.peltenor.unionpay.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfoResult implements Serializable {

	/**
	 * resultCode, resultReason and verifycode are public, so they can be read or assigned directly
	 * as well as through the accessors.
	 */
	public int resultCode;
	public String resultReason;
	public String verifycode;
	private String getString;
	private String headname;//头部名称
	private String headnum;//筛选码
	private String realname;
	private String reservedphone;
	private String idnumber;
	private String openbank;
	private String personalcard;
	/**
	 * audit and settlement are Strings here, whereas User stores them as ints.
	 */
	private String audit;
	private String settlement;
	private String agentnum;//代理机构号
	private String backreason;//审核原因

	private String corporatecard;
	private String firmheadname;
	private String firmname;
	private String regaddress;
	private String businessname;
	private String businessno;
	private String businessaddress;
	private String firmopenbank;
	private String firmscreenname;
	private String screenname;
	private List<String> sflist;
	/**
	 * list is declared as ArrayList and sflist as List, so setList accepts only an ArrayList while
	 * setSflist takes any List; both setters keep the caller's reference without copying.
	 */
	private ArrayList<String> list;


	public String getBackreason() {
		return backreason;
	}
	public void setBackreason(String backreason) {
		this.backreason = backreason;
	}

	public String getAgentnum() {
		return agentnum;
	}
	public void setAgentnum(String agentnum) {
		this.agentnum = agentnum;
	}

	public String getScreenname() {
		return screenname;
	}
	public void setScreenname(String screenname) {
		this.screenname = screenname;
	}
	public String getGetString() {
		return getString;
	}
	public void setGetString(String getString) {
		this.getString = getString;
	}
	public String getVerifycode() {
		return verifycode;
	}
	public void setVerifycode(String verifycode) {
		this.verifycode = verifycode;
	}
	/**
	 * True only for a code of exactly 0. For example, a reply with resultCode 1 or -1 is
	 * unsuccessful, while an object whose code was never set reports success, because an int field
	 * starts at 0.
	 */
	public boolean isSuccessful() {
		return 0 == resultCode;
	}
	public String getResultReason() {
		return resultReason;
	}
	public void setResultReason(String resultReason) {
		this.resultReason = resultReason;
	}
	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * This is a second accessor pair for the same verifycode field used by getVerifycode and
	 * setVerifycode, so a value written through either pair is read back by both.
	 */
	public String getVerifyCode() {
		return verifycode;
	}
	public void setVerifyCode(String verifycode) {
		this.verifycode = verifycode;
	}
	public String getReservedphone() {
		return reservedphone;
	}
	public void setReservedphone(String reservedphone) {
		this.reservedphone = reservedphone;
	}
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public String getIdnumber() {
		return idnumber;
	}
	public void setIdnumber(String idnumber) {
		this.idnumber = idnumber;
	}
	public String getOpenbank() {
		return openbank;
	}
	public void setOpenbank(String openbank) {
		this.openbank = openbank;
	}
	public String getPersonalcard() {
		return personalcard;
	}
	public void setPersonalcard(String personalcard) {
		this.personalcard = personalcard;
	}
	public String getAudit() {
		return audit;
	}
	public void setAudit(String audit) {
		this.audit = audit;
	}
	public String getHeadname() {
		return headname;
	}
	public void setHeadname(String headname) {
		this.headname = headname;
	}
	public String getHeadnum() {
		return headnum;
	}
	public void setHeadnum(String headnum) {
		this.headnum = headnum;
	}
	public String getSettlement() {
		return settlement;
	}
	public void setSettlement(String settlement) {
		this.settlement = settlement;
	}

	public String getFirmname() {
		return firmname;
	}
	public void setFirmname(String firmname) {
		this.firmname = firmname;
	}
	public String getRegaddress() {
		return regaddress;
	}
	public void setRegaddress(String regaddress) {
		this.regaddress = regaddress;
	}
	public String getBusinessname() {
		return businessname;
	}
	public void setBusinessname(String businessname) {
		this.businessname = businessname;
	}
	public String getBusinessno() {
		return businessno;
	}
	public void setBusinessno(String businessno) {
		this.businessno = businessno;
	}
	public String getBusinessaddress() {
		return businessaddress;
	}
	public void setBusinessaddress(String businessaddress) {
		this.businessaddress = businessaddress;
	}
	public String getFirmopenbank() {
		return firmopenbank;
	}
	public void setFirmopenbank(String firmopenbank) {
		this.firmopenbank = firmopenbank;
	}
	public String getFirmscreenname() {
		return firmscreenname;
	}
	public void setFirmscreenname(String firmscreenname) {
		this.firmscreenname = firmscreenname;
	}
	public String getCorporatecard() {
		return corporatecard;
	}
	public void setCorporatecard(String corporatecard) {
		this.corporatecard = corporatecard;
	}
	public String getFirmheadname() {
		return firmheadname;
	}
	public void setFirmheadname(String firmheadname) {
		this.firmheadname = firmheadname;
	}
	public ArrayList<String> getList() {
		return list;
	}
	public void setList(ArrayList<String> list) {
		this.list = list;
	}

	public List<String> getSflist() {
		return sflist;
	}
	public void setSflist(List<String> sflist) {
		this.sflist = sflist;
	}

}
