/*
 * Carries the few String fields that identify a coupon payment (coupon name, coupon order number,
 * merchant name, orgNo and user id), with getters and setters and no logic.
 */
package com.alvoria.bean;

import java.io.Serializable;

public class UsableByMerchantPayBean implements Serializable {

    public String couponName;
    public String couponOrderNo;
    public String merchantName;
    public String orgNo;
    /**
     * userId is a String here, while UsableBean and TiXianTransactionDetailsBean keep it as
     * Integer, so moving it between them needs conversion.
     */
    public String userId;

    public String getCouponName() {
        return couponName;
    }

    public String getCouponOrderNo() {
        return couponOrderNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponOrderNo(String couponOrderNo) {
        this.couponOrderNo = couponOrderNo;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
