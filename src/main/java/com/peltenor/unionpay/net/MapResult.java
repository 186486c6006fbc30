/*
 * Treats a reply as a fastjson JSONObject, so any key can be read by name, with helpers that test
 * the "resultCode" entry against "0" and "1" and a parser that falls back to a format-error map.
 */
package com.peltenor.unionpay.net;

import com.alibaba.fastjson.JSONObject;

/**
 * 基础结果对象
 *
 * 
 */
public class MapResult extends JSONObject{
    public boolean isSuccessful() {
        return "0".equals(getString("resultCode"));
    }

    public boolean ischeckCard() {
        return "1".equals(getString("resultCode"));
    }

    public String getResultReason() {
        return getString("resultReason");
    }

    public static MapResult parseResult(String resultJsonString) {
        MapResult result = null;
        try {
            result = JSONObject.parseObject(resultJsonString, MapResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = new MapResult();
            // Uses "10" rather than the "1" that BasicResult uses, so a parse failure here makes
            // ischeckCard return false, as well as isSuccessful.
            result.put("resultCode", "10");
            result.put("resultReason", "服务器返回数据格式错误!");
        }

        return result;
    }
}
