/*
 * Holds one coupon as listed for a merchant, with the same core fields as UsableBean plus
 * isAddCredit and userGetNum. Unlike UsableBean, id, merchantId and getType are Integer, quantity
 * is a boxed Integer and beginTime is a primitive long, so values copied between the two types
 * need conversion and null checks. It is Serializable, does no validation, and exposes each field
 * both publicly and through a getter and setter.
 */
package com.alvoria.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class UsableByMerchantDataBean implements Serializable {

    /**
     * Both beginTime and endTime are primitive long, so an unset time reads 0 rather than null,
     * and a check such as now >= beginTime passes for any non-negative now when beginTime was
     * never set.
     */
    public long beginTime;
    public String couponName;
    public Integer couponType;
    public String description;
    public BigDecimal discountAmount;
    public long endTime;
    /**
     * The field is named getType, so its accessors are getGetType and setGetType; here it is an
     * Integer.
     */
    public Integer getType;
    public Integer id;
    public Integer isAddCredit;
    public Integer isSuperposition;
    public Integer merchantId;
    public String merchantName;
    public String notice;
    /**
     * payAmount and discountAmount are both BigDecimal; this class does not relate them, so any
     * rule between the two is left to callers.
     */
    public BigDecimal payAmount;
    /**
     * quantity, userGetNum and userLimitNum are boxed and may be null; compare them only after a
     * null check, since unboxing null throws NullPointerException, for example when testing
     * userGetNum < userLimitNum.
     */
    public Integer quantity;
    public Integer status;
    public Integer userGetNum;
    public Integer userLimitNum;

    public long getBeginTime() {
        return beginTime;
    }

    public String getCouponName() {
        return couponName;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public long getEndTime() {
        return endTime;
    }

    public Integer getGetType() {
        return getType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsAddCredit() {
        return isAddCredit;
    }

    public Integer getIsSuperposition() {
        return isSuperposition;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getNotice() {
        return notice;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getUserGetNum() {
        return userGetNum;
    }

    public Integer getUserLimitNum() {
        return userLimitNum;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGetType(Integer getType) {
        this.getType = getType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsAddCredit(Integer isAddCredit) {
        this.isAddCredit = isAddCredit;
    }

    public void setIsSuperposition(Integer isSuperposition) {
        this.isSuperposition = isSuperposition;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserGetNum(Integer userGetNum) {
        this.userGetNum = userGetNum;
    }

    public void setUserLimitNum(Integer userLimitNum) {
        this.userLimitNum = userLimitNum;
    }
}
