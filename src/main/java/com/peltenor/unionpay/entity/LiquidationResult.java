/*
 * Wraps one page of Liquidation records with a response code, the current page number, the total
 * page count and an error message. It has the same shape as HistoricalResult, so paging code can
 * treat the two results the same way.
 */
package com.peltenor.unionpay.entity;

import java.util.List;

/**
 * 清算明细（分页）
 */
public class LiquidationResult {
    private String respCode;
    private int pageNumber;
    private int totalPage;
    /**
     * May be null when the response leaves it out.
     */
    private List<Liquidation> respMsg;
    private String errorMessage;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<Liquidation> getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(List<Liquidation> respMsg) {
        this.respMsg = respMsg;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
