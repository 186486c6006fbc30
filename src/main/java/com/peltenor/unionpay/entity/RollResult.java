/*
 * Response envelope with a code, the list of Roll entries for the carousel and an error message,
 * with no validation or defaults; respMsg may be null.
 */
package com.peltenor.unionpay.entity;

import java.util.List;

/**
 * 轮播图列表
 */
public class RollResult {
    private String respCode;
    private List<Roll> respMsg;
    private String errorMessage;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public List<Roll> getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(List<Roll> respMsg) {
        this.respMsg = respMsg;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
