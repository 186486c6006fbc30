/*
 * Holds the code, reason and verification code common to server replies, and builds such objects
 * or subclasses from JSON with fastjson. Success means the code string is exactly "0". Both parse
 * methods catch a parse exception and return an instance whose code is "1" with a format-error
 * reason, so a malformed reply shows up as a failed result instead of an exception.
 */
package com.peltenor.unionpay.net;

import com.alibaba.fastjson.JSONObject;
import com.peltenor.unionpay.entity.MerchantsinfoResult;

/**
 * 基础结果对象
 * 
 * 
 */
public class BasicResult {
	private MerchantsinfoResult mresult=null;
	private String agentnum;
	public String resultCode;//返回code
	private String getString;
	public String verifycode;//验证码
	public String resultReason;

	public String getGetString() {
		return getString;
	}

	public void setGetString(String getString) {
		this.getString = getString;
	}
	/**
	 * getVerifycode/setVerifycode and getVerifyCode/setVerifyCode below both read and write the
	 * same verifycode field.
	 */
	public String getVerifycode() {
		return verifycode;
	}
	public void setVerifycode(String verifycode) {
		this.verifycode = verifycode;
	}

	/**
	 * Uses "0".equals, so a null code, or the "1" set on parse failure, yields false without
	 * throwing.
	 */
	public boolean isSuccessful() {
		return "0".equals(resultCode);
	}

	public String getResultReason() {
		return resultReason;
	}

	public void setResultReason(String resultReason) {
		this.resultReason = resultReason;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getVerifyCode() {
		return verifycode;
	}


	public void setVerifyCode(String verifycode) {
		this.verifycode = verifycode;
	}
	/**
	 * Binds the JSON keys onto clazz's properties, so subclasses gain their extra fields while
	 * keeping the shared code and reason.
	 */
	public static <T extends BasicResult>T parseResult(String resultJsonString,
													   Class<T> clazz) {
		T result = null;

		try {
			result = JSONObject.parseObject(resultJsonString, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
			try {
				// Building the fallback needs clazz to have an accessible no-argument constructor.
				result = clazz.newInstance();
			} catch (Exception ignored) {

			}
			result.setResultCode("1");
			result.setResultReason(String.format("服务器返回数据格式错误!"));
		}

		return result;
	}

	/**
	 * Non-generic form of the method above; its fallback is always a plain BasicResult.
	 */
	public static BasicResult parseResult(String resultJsonString) {
		BasicResult result = null;
		try {
			result = JSONObject.parseObject(resultJsonString, BasicResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			result = new BasicResult();
			result.setResultCode("1");
			result.setResultReason(String.format("服务器返回数据格式错误!"));
		}

		return result;
	}

	public String getAgentnum() {
		return agentnum;
	}

	public void setAgentnum(String agentnum) {
		this.agentnum = agentnum;
	}
}
