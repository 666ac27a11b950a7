/*
 * Plain holder for seven strings: code, msg, tokenKey, sign, orderNo, bankCardNo and userId, all
 * null until set and copied in and out without checks. Here tokenKey starts null, while
 * PayWayBean's tokenKey starts empty, so code that copies between them can pass on a null.
 */
package com.alvoria.bean;

public class QuickPayBindingBankBean {

    public String code;
    public String msg;
    public String tokenKey;
    public String sign;
    public String orderNo;
    public String bankCardNo;
    public String userId;

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSign() {
        return sign;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
