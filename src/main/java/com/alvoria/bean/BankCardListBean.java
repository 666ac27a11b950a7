/*
 * Holds one bank card entry as plain public fields with matching getters and setters. No method
 * checks or changes a value, so whatever a setter or a direct field write stores is what the
 * getter returns.
 */
package com.alvoria.bean;

public class BankCardListBean {
    public String bankCardNo;
    public String bankCardType;
    public String bankCode;
    public String bankName;
    /**
     * Starts as an empty string, so a new instance returns "" from getTokenKey until it is set.
     * The setter can still store null.
     */
    public String tokenKey = "";

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }
}
