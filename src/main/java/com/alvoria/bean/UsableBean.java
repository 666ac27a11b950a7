/*
 * Describes one coupon entry: names and numbers, type, amounts, validity times, stock and per-user
 * limits, merchant and owner. It is a plain Serializable holder with public fields plus getters
 * and setters, and it does no checking, so nothing here enforces that beginTime precedes endTime
 * or that quantity is non-negative. Boxed fields default to null while primitive ones default to
 * zero, which matters whenever a value was never set.
 */
package com.alvoria.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class UsableBean implements Serializable {

    /**
     * balance is a boxed Integer and so is null until set, unlike quantity, which is an int and
     * reads 0.
     */
    public Integer balance;
    /**
     * beginTime is a boxed Long and may be null, whereas createTime, endTime and updateTime are
     * primitive long and read 0 when unset; unboxing a null beginTime to compare it with endTime
     * throws NullPointerException.
     */
    public Long beginTime;
    public String couponName;
    public String couponNo;
    public Integer couponType;
    public long createTime;
    public String description;
    /**
     * Money values use BigDecimal for exact decimals; compare them with compareTo rather than
     * equals, since equals also checks scale, so 5.0 and 5.00 are not equal.
     */
    public BigDecimal discountAmount;
    public long endTime;
    /**
     * The field is literally named getType, so its accessors are getGetType and setGetType; it is
     * a Short here, while the matching field in UsableByMerchantDataBean is an Integer.
     */
    public Short getType;
    public Long id;
    public Integer isSuperposition;
    public Long merchantId;
    public String merchantName;
    public String notice;
    public BigDecimal payAmount;
    /**
     * quantity is a primitive int, so an unset value reads 0 and cannot be told apart from an
     * explicit zero.
     */
    public int quantity;
    public Integer status;
    public long updateTime;
    public Integer userId;
    public Integer userLimitNum;

    public Integer getBalance() {
        return balance;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public long getCreateTime() {
        return createTime;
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

    public Short getGetType() {
        return getType;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsSuperposition() {
        return isSuperposition;
    }

    public Long getMerchantId() {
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

    public int getQuantity() {
        return quantity;
    }

    public Integer getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getUserLimitNum() {
        return userLimitNum;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public void setGetType(Short getType) {
        this.getType = getType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsSuperposition(Integer isSuperposition) {
        this.isSuperposition = isSuperposition;
    }

    public void setMerchantId(Long merchantId) {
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

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserLimitNum(Integer userLimitNum) {
        this.userLimitNum = userLimitNum;
    }
}
