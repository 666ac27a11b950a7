/*
 * Carries one balance-change record: the before, change and after amounts plus time, type, order
 * and owner fields. Every field, including the amounts and ids, is a String, so no arithmetic or
 * validation happens here and callers must parse values themselves. Fields are public and are also
 * exposed through getters and setters.
 */
package com.alvoria.bean;

import java.io.Serializable;

//交易明细
public class TransactionDetailsBean implements Serializable {

    /**
     * Amounts are text, so checking that before plus change gives after needs parsing first,
     * preferably into BigDecimal; for example new BigDecimal("10.50").add(new BigDecimal("-2.00"))
     * gives 8.50.
     */
    public String afterMoney;
    public String beforeMoney;
    public String changeMoney;
    public String changeTime;
    public String changeType;
    public String id;
    public String moneyType;
    public String orderNo;
    /**
     * orgId and orgNo are kept side by side; no code here links them, so setting one leaves the
     * other unchanged.
     */
    public String orgId;
    public String orgNo;
    public String userId;
    public String userName;

    public String getAfterMoney() {
        return afterMoney;
    }

    public String getBeforeMoney() {
        return beforeMoney;
    }

    public String getChangeMoney() {
        return changeMoney;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public String getChangeType() {
        return changeType;
    }

    public String getId() {
        return id;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAfterMoney(String afterMoney) {
        this.afterMoney = afterMoney;
    }

    public void setBeforeMoney(String beforeMoney) {
        this.beforeMoney = beforeMoney;
    }

    public void setChangeMoney(String changeMoney) {
        this.changeMoney = changeMoney;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
