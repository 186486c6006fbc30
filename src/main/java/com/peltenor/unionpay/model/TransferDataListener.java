/*
 * Single-method callback handing over one string key with its string value.
 */
package com.peltenor.unionpay.model;

/**
 * 系统中需要传递数据，可以使用该接口
 * 
 */
public interface TransferDataListener {

	void TransferData(String key, String val);
}
