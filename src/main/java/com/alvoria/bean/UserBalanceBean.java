/*
 * Holds a user's balances under several headings together with the code, msg and sign of the
 * response that carried them. All amounts are Strings, so any sum or comparison needs parsing
 * first.
 */
package com.alvoria.bean;

import java.io.Serializable;

public class UserBalanceBean implements Serializable {

    public String agentMoney;
    /**
     * allMoney is not derived from the other amounts here; setting agentMoney, fixMoney or
     * frozenMoney leaves it unchanged.
     */
    public String allMoney;
    public String fixMoney;
    public String frozenMoney;
    /**
     * useMoney alone starts as an empty string and every other field starts as null, so a
     * never-set useMoney reads as "", which new BigDecimal rejects with NumberFormatException.
     */
    public String useMoney="";
    public String userId;
    public String userStatus;
    public String code;
    public String msg;
    public String sign;

    public String getAgentMoney() {
        return agentMoney;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public String getCode() {
        return code;
    }

    public String getFixMoney() {
        return fixMoney;
    }

    public String getFrozenMoney() {
        return frozenMoney;
    }

    public String getMsg() {
        return msg;
    }

    public String getSign() {
        return sign;
    }

    public String getUseMoney() {
        return useMoney;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setAgentMoney(String agentMoney) {
        this.agentMoney = agentMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFixMoney(String fixMoney) {
        this.fixMoney = fixMoney;
    }

    public void setFrozenMoney(String frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUseMoney(String useMoney) {
        this.useMoney = useMoney;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
