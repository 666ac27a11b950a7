/*
 * Serializable record of one transaction entry, exposing each public field through a matching
 * getter and setter with no checks or conversion. int fields default to 0 when never set, text
 * fields default to null, and the amount is a BigDecimal, so its scale and precision stay exactly
 * as assigned. Because every field is public, callers can bypass the accessors and read or write
 * the fields directly.
 */
package com.alvoria.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class MerchantTransactionDetailsItemBean implements Serializable {

    /**
     * An unset int id reads as 0, so it cannot be told apart from a real value of 0.
     */
    public int id;
    public String cxOrderNo;
    public int merchantId;
    public int orgId;
    public int userId;
    public int orderPayUserId;
    public String orderPayProductName;
    public String orderPayProductCode;
    public String orderPayProductParentName;
    /**
     * profit is an int, unlike the BigDecimal money field, so it holds whole numbers only.
     */
    public int profit;
    public int type;
    public int isUsed;
    /**
     * Time values are kept as strings and are neither parsed nor validated here.
     */
    public String createTimeStr;
    public String merchantOrderNo;
    public String orderResultTime;
    public String orderSource;
    /**
     * Holds the exact decimal amount. Compare amounts with compareTo, not equals, because equals
     * also compares scale: 1.0 and 1.00 differ under equals.
     */
    public BigDecimal money;
    public String merchantName;
    public String orderPayType;
    /**
     * Like type and isUsed, this is a plain int with no range check; any value is stored as given.
     */
    public int quickPayStatus;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getCxOrderNo() {
        return cxOrderNo;
    }

    public int getId() {
        return id;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    /**
     * Returns the stored reference; BigDecimal is immutable, so callers cannot change this bean's
     * amount through it.
     */
    public BigDecimal getMoney() {
        return money;
    }

    public String getOrderPayProductCode() {
        return orderPayProductCode;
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

    public int getOrderPayUserId() {
        return orderPayUserId;
    }

    public String getOrderResultTime() {
        return orderResultTime;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getProfit() {
        return profit;
    }

    public int getQuickPayStatus() {
        return quickPayStatus;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setCxOrderNo(String cxOrderNo) {
        this.cxOrderNo = cxOrderNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public void setMerchantId(int merchantId) {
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

    public void setOrderPayProductCode(String orderPayProductCode) {
        this.orderPayProductCode = orderPayProductCode;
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

    public void setOrderPayUserId(int orderPayUserId) {
        this.orderPayUserId = orderPayUserId;
    }

    public void setOrderResultTime(String orderResultTime) {
        this.orderResultTime = orderResultTime;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public void setQuickPayStatus(int quickPayStatus) {
        this.quickPayStatus = quickPayStatus;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
