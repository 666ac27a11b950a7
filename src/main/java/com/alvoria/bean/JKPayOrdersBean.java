/*
 * Gathers eleven string values in one object built through an eleven-argument constructor; plain
 * getters and setters then read or replace each field. The constructor assigns all eleven fields,
 * so the empty-string initializers on nine of them never survive construction, and passing null
 * stores null. Besides the order and user identifiers, the object carries a privateKey value and a
 * publickKey value.
 */
package com.alvoria.bean;

public class JKPayOrdersBean {
    public String openid = "";
    public String payerIp = "";
    public String privateKey = "";
    public String publickKey = "";
    public String orgNo = "";
    public String payChannelCode = "";
    public String rechargeAmt = "";
    public String mOrderNo = "";
    public String userId = "";
    /**
     * payUserId and merchantOrgNo have no initializer, which makes no difference because the
     * constructor sets them too.
     */
    public String payUserId;
    public String merchantOrgNo;

    /**
     * Parameter order differs from field order: publickKey comes last, after merchantOrgNo, not
     * next to privateKey. Every parameter is a String, so swapped arguments still compile, and
     * callers must match this order exactly.
     */
    public JKPayOrdersBean(String openid,
                           String payerIp,
                           String privateKey,
                           String orgNo,
                           String payChannelCode,
                           String rechargeAmt,
                           String mOrderNo,
                           String userId,
                           String payUserId,
                           String merchantOrgNo,
                           String publickKey) {
        this.openid = openid;
        this.payerIp = payerIp;
        this.privateKey = privateKey;
        this.orgNo = orgNo;
        this.payChannelCode = payChannelCode;
        this.rechargeAmt = rechargeAmt;
        this.mOrderNo = mOrderNo;
        this.userId = userId;
        this.payUserId = payUserId;
        this.merchantOrgNo = merchantOrgNo;
        this.publickKey = publickKey;
    }

    public String getMerchantOrgNo() {
        return merchantOrgNo;
    }

    public String getOpenid() {
        return openid;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public String getPayUserId() {
        return payUserId;
    }

    public String getPayerIp() {
        return payerIp;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    /**
     * The getter and setter keep the spelling publickKey, so any property-name lookup must use it
     * as written.
     */
    public String getPublickKey() {
        return publickKey;
    }

    public String getRechargeAmt() {
        return rechargeAmt;
    }

    public String getUserId() {
        return userId;
    }

    public String getmOrderNo() {
        return mOrderNo;
    }

    public void setMerchantOrgNo(String merchantOrgNo) {
        this.merchantOrgNo = merchantOrgNo;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }

    public void setPayerIp(String payerIp) {
        this.payerIp = payerIp;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setPublickKey(String publickKey) {
        this.publickKey = publickKey;
    }

    public void setRechargeAmt(String rechargeAmt) {
        this.rechargeAmt = rechargeAmt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setmOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }
}
