/*
 * Groups four string values, merchantOrgNo, rechargeAmt, userId and mOrderNo, with pass-through
 * accessors and no checks.
 */
package com.alvoria.bean;

public class ConfirmationPayMentBean {

    public String merchantOrgNo;
    public String rechargeAmt;
    public String userId;
    public String mOrderNo;

    public String getMerchantOrgNo() {
        return merchantOrgNo;
    }

    public String getRechargeAmt() {
        return rechargeAmt;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The accessor names keep the field's lowercase m, as getmOrderNo and setmOrderNo. Any code
     * that relies on bean property names must use these exact spellings.
     */
    public String getmOrderNo() {
        return mOrderNo;
    }

    public void setMerchantOrgNo(String merchantOrgNo) {
        this.merchantOrgNo = merchantOrgNo;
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
