/*
 * Response envelope for a bank list or bound-card list: a response code string, a list of BankMsg
 * entries and an error message. BankMsg is Serializable, so a single entry can be put into an
 * Intent or Bundle; the outer class is not. Both are plain getter and setter beans with no
 * validation or defaults.
 */
package com.peltenor.unionpay.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 银行列表 / 已绑定银行卡列表
 */
public class BankResult {
    /**
     * Kept as text, so callers compare codes as strings and not as numbers.
     */
    private String respCode;
    /**
     * Null when the parsed data has no list; nothing here replaces it with an empty list.
     */
    private List<BankMsg> respMsg;
    private String errorMessage;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public List<BankMsg> getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(List<BankMsg> respMsg) {
        this.respMsg = respMsg;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Carries both bank fields (bankId, bankName) and card fields (number, holder, phone); none is
     * required, so any may be null or 0.
     */
    public static class BankMsg implements Serializable {
        /**
         * Own record id, separate from bankId.
         */
        private int id;
        private int bankId;
        private String bankName;
        /**
         * Full card number kept as given, with no masking or format check in this class.
         */
        private String cardNumber;
        private String cardHolder;
        private String cardPhone;
        /**
         * Path string kept as text without any check.
         */
        private String filePath;
        /**
         * Int flag with no range check; this class gives its values no meaning.
         */
        private int issettCard;
        private String payName;
        private String payNumber;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBankId() {
            return bankId;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getCardHolder() {
            return cardHolder;
        }

        public void setCardHolder(String cardHolder) {
            this.cardHolder = cardHolder;
        }

        public String getCardPhone() {
            return cardPhone;
        }

        public void setCardPhone(String cardPhone) {
            this.cardPhone = cardPhone;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getIssettCard() {
            return issettCard;
        }

        public void setIssettCard(int issettCard) {
            this.issettCard = issettCard;
        }

        public String getPayName() {
            return payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public String getPayNumber() {
            return payNumber;
        }

        public void setPayNumber(String payNumber) {
            this.payNumber = payNumber;
        }
    }
}
