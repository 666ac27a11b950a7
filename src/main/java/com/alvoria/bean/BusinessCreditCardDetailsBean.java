/*
 * Models one page of results: the counters current, pages, size and total sit beside a records
 * list of CardTradingListDetailsBean rows. The counters start at 0, 0, 10 and 0 and the list
 * starts null, so an unfilled instance reads as an empty first page of size 10. Each row is a
 * non-static inner class holding a balance, several identifiers, a coupon number and status, a
 * merchant name and two long timestamps. All getters and setters pass values straight through.
 */
package com.alvoria.bean;

import java.math.BigDecimal;
import java.util.List;

public class BusinessCreditCardDetailsBean {
    /**
     * Every counter defaults to 0 except size, which defaults to 10. The setters accept null,
     * after which the matching getter returns null.
     */
    public Integer current = 0;
    public Integer pages = 0;
    public Integer size = 10;
    public Integer total = 0;
    /**
     * Null until setRecords is called, so callers must check for null before iterating.
     */
    public List<CardTradingListDetailsBean> records;
    public boolean searchCount;

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<CardTradingListDetailsBean> getRecords() {
        return records;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setRecords(List<CardTradingListDetailsBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Non-static inner class, so creating a row from outside needs an enclosing
     * BusinessCreditCardDetailsBean instance, as in outer.new CardTradingListDetailsBean().
     */
    public class CardTradingListDetailsBean {
        /**
         * BigDecimal keeps the balance as an exact decimal. It is null until set.
         */
        public BigDecimal balance;
        public Integer couponBaseInfoId;
        public String couponNo;
        public Integer couponStatus;
        /**
         * Unlike the boxed identifiers, both timestamps are primitive long, so an unset value
         * reads as 0 rather than null.
         */
        public long createTime;
        public Integer id;
        public Integer merchantId;
        public String merchantName;
        public long updateTime;
        public Integer userId;

        public BigDecimal getBalance() {
            return balance;
        }

        public Integer getCouponBaseInfoId() {
            return couponBaseInfoId;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public Integer getCouponStatus() {
            return couponStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Integer getId() {
            return id;
        }

        public Integer getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setBalance(BigDecimal balance) {
            this.balance = balance;
        }

        public void setCouponBaseInfoId(Integer couponBaseInfoId) {
            this.couponBaseInfoId = couponBaseInfoId;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public void setCouponStatus(Integer couponStatus) {
            this.couponStatus = couponStatus;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setMerchantId(Integer merchantId) {
            this.merchantId = merchantId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }

}
