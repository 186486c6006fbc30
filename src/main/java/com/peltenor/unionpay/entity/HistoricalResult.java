/*
 * One page of transaction history as parsed from a response: the result code, the page number, the
 * total page count, the entries on that page and an error message. Historical holds one entry, and
 * every one of its values, amount and dates included, is kept as a string, so parsing and
 * formatting are left to callers.
 */
package com.peltenor.unionpay.entity;

import java.util.List;

/**
 * 交易明细（分页）
 */
public class HistoricalResult {
    private String respCode;
    /**
     * With totalPage this tells a caller whether more pages exist; for example, page 2 of 5 leaves
     * three more pages.
     */
    private int pageNumber;
    private int totalPage;
    /**
     * May be null, so a caller must treat a missing list and an empty page as separate cases.
     */
    private List<Historical> respMsg;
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

    public List<Historical> getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(List<Historical> respMsg) {
        this.respMsg = respMsg;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Static nested, so a parser can build it without an enclosing HistoricalResult instance.
     */
    public static class Historical {
        /**
         * Amount as text, so "0.10" stays exactly as received.
         */
        private String aMount;
        private String tstType;
        /**
         * Date and time are held in two separate strings; joining them is left to callers.
         */
        private String locaDate;
        private String locaTime;
        private String serial;
        private String clearType;
        private String tradStatus;
        /**
         * Card number string as supplied; this class does not mask it.
         */
        private String pan;

        public String getaMount() {
            return aMount;
        }

        public void setaMount(String aMount) {
            this.aMount = aMount;
        }

        public String getTstType() {
            return tstType;
        }

        public void setTstType(String tstType) {
            this.tstType = tstType;
        }

        public String getLocaDate() {
            return locaDate;
        }

        public void setLocaDate(String locaDate) {
            this.locaDate = locaDate;
        }

        public String getLocaTime() {
            return locaTime;
        }

        public void setLocaTime(String locaTime) {
            this.locaTime = locaTime;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getClearType() {
            return clearType;
        }

        public void setClearType(String clearType) {
            this.clearType = clearType;
        }

        public String getTradStatus() {
            return tradStatus;
        }

        public void setTradStatus(String tradStatus) {
            this.tradStatus = tradStatus;
        }

        public String getPan() {
            return pan;
        }

        public void setPan(String pan) {
            this.pan = pan;
        }
    }
}
