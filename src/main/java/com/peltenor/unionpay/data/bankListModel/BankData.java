/*
 * Carries the data part of a bank-list response: a BankListMessage next to the list of BankInfo
 * entries, with getters, setters and a toString that prints both.
 */
package com.peltenor.unionpay.data.bankListModel;

import java.util.List;

public class BankData {
    private BankListMessage message;
    private List<BankInfo> bankInfoList;

    public BankData() {
    }

    /**
     * The given list reference is stored as is, so a null list stays null.
     */
    public BankData(BankListMessage message, List<BankInfo> bankInfoList) {
        this.message = message;
        this.bankInfoList = bankInfoList;
    }

    public BankListMessage getMessage() {
        return message;
    }

    public void setMessage(BankListMessage message) {
        this.message = message;
    }

    public List<BankInfo> getBankInfoList() {
        return bankInfoList;
    }

    public void setBankInfoList(List<BankInfo> bankInfoList) {
        this.bankInfoList = bankInfoList;
    }

    @Override
    public String toString() {
        return "BankData [message=" + message + ", bankInfoList=" + bankInfoList + "]";
    }

}
