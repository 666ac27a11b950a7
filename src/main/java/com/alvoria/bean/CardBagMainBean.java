/*
 * Represents one page of card entries: the outer bean holds paging counts and two flags, plus a
 * records list of CardBagMainListBean entries. Each entry describes a coupon by name, number,
 * status, balance, discount amount, begin and end times, merchant and text fields. The counters
 * are boxed Integer with no defaults, while their getters return primitive int. Each counter has
 * two setters, one taking Integer and one taking int, and both write the same field.
 */
package com.alvoria.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Paged card list. It implements Serializable, and so does the inner CardBagMainListBean.
 */
public class CardBagMainBean implements Serializable {
    /**
     * These counters are boxed and have no initializer, so current, pages, size and total are all
     * null on a new instance.
     */
    public Integer current;
    public boolean optimizeCountSql;
    public Integer pages;
    public List<CardBagMainListBean> records;
    public boolean searchCount;
    public Integer size;
    public Integer total;

    /**
     * Non-static inner class, so each instance needs an enclosing CardBagMainBean. Serializing one
     * also writes out that enclosing object through the hidden outer reference.
     */
    public  class CardBagMainListBean implements Serializable {
        public BigDecimal balance;
        /**
         * beginTime, createTime and endTime are boxed Long and stay null until set.
         */
        public Long beginTime;
        public String couponName;
        public String couponNo;
        public Integer couponStatus;
        public Long createTime;
        public String description;
        public BigDecimal discountAmount;
        public Long endTime;
        public Integer isUseAllMerchant;
        public String merchantName;
        public String notice;

        public BigDecimal getBalance() {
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

        public Integer getCouponStatus() {
            return couponStatus;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public BigDecimal getDiscountAmount() {
            return discountAmount;
        }

        public Long getEndTime() {
            return endTime;
        }

        public Integer getIsUseAllMerchant() {
            return isUseAllMerchant;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getNotice() {
            return notice;
        }

        public void setBalance(BigDecimal balance) {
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

        public void setCouponStatus(Integer couponStatus) {
            this.couponStatus = couponStatus;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiscountAmount(BigDecimal discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public void setIsUseAllMerchant(Integer isUseAllMerchant) {
            this.isUseAllMerchant = isUseAllMerchant;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }
    }

    /**
     * Unboxes current to int, so calling this before current is set throws NullPointerException.
     * The same holds for getPages, getSize and getTotal.
     */
    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<CardBagMainListBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isOptimizeCountSql() {
        return optimizeCountSql;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    /**
     * Both setCurrent(Integer) and setCurrent(int) exist. An int argument selects the int version
     * and an Integer object selects this one; either way the field ends up holding a boxed value.
     */
    public void setCurrent(Integer current) {
        this.current = current;
    }

    /**
     * Autoboxes the argument into the Integer field, so the field is not null after this overload
     * runs.
     */
    public void setCurrent(int current) {
        this.current = current;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<CardBagMainListBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
