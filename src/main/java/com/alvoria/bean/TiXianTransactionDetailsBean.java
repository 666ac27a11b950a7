/*
 * Holds one record as plain data: merchant and product names, order identifiers, an amount, status
 * codes and owner ids, with no logic beyond storing values. Every field is public and also has a
 * getter and setter, so code may read or write either way and both reach the same field. It
 * implements Serializable, so every field type it holds must stay serializable. Ids and status
 * fields are boxed Integer, so any of them may be null, and unboxing a null one into an int throws
 * NullPointerException.
 */
package com.alvoria.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class TiXianTransactionDetailsBean implements Serializable {

    /**
     * The three name fields hold display text and sit apart from the id fields; nothing here ties
     * merchantName to merchantId or the product names to anything else, so they can disagree if
     * set separately.
     */
    public String merchantName;
    public String orderPayProductParentName;
    public String orderPayProductName;

    /**
     * Creation time is kept as ready-made text rather than a number, so it cannot be compared or
     * sorted chronologically without parsing.
     */
    public String createTimeStr;
    public Integer id;
    public Integer isUsed;
    public Integer merchantId;
    public String merchantOrderNo;
    /**
     * The amount is a BigDecimal so decimal values keep exact scale; compare amounts with
     * compareTo, since equals also compares scale and treats 1.0 and 1.00 as different.
     */
    public BigDecimal money;
    public String orderPayType;
    public String orderSource;
    public Integer orgId;
    public Integer quickPayStatus;
    public String type;
    public Integer userId;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsUsed() {
        return isUsed;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public String getOrderPayProductName() {
        return orderPayProductName;
    }

    public String getOrderPayProductParentName() {
        return orderPayProductParentName;
    }

    public String getOrderPayType() {
        return orderPayType;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public Integer getQuickPayStatus() {
        return quickPayStatus;
    }

    public String getType() {
        return type;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsUsed(Integer isUsed) {
        this.isUsed = isUsed;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setOrderPayProductName(String orderPayProductName) {
        this.orderPayProductName = orderPayProductName;
    }

    public void setOrderPayProductParentName(String orderPayProductParentName) {
        this.orderPayProductParentName = orderPayProductParentName;
    }

    public void setOrderPayType(String orderPayType) {
        this.orderPayType = orderPayType;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public void setQuickPayStatus(Integer quickPayStatus) {
        this.quickPayStatus = quickPayStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
