/*
 * Bundles seven string fields: code, msg, orgNo, rechargeAmt, sign, userId and userName. Its
 * getters and setters pass values through unchanged, and it implements Serializable, so instances
 * can be written with Java object serialization.
 */
package com.alvoria.bean;

import java.io.Serializable;

public class CollectMoneyBean implements Serializable {
    public String code;
    public String msg;
    public String orgNo;
    /**
     * rechargeAmt is kept as a String, so no parsing or rounding happens here. Callers convert it
     * themselves.
     */
    public String rechargeAmt;
    public String sign;
    public String userId;
    public String userName;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public String getRechargeAmt() {
        return rechargeAmt;
    }

    public String getSign() {
        return sign;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public void setRechargeAmt(String rechargeAmt) {
        this.rechargeAmt = rechargeAmt;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
