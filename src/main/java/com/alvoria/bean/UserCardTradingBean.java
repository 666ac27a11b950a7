/*
 * Holds one page of coupon trading rows: the paging counters current, pages, size and total, plus
 * a records list of UserCardTradingListBean rows. The constructor seeds the counters so an empty
 * page reads as page 0 of 0 with size 10, while records stays null and searchCount stays false
 * until set. Unlike the other beans here, it does not implement Serializable.
 */
package com.alvoria.bean;

import java.math.BigDecimal;
import java.util.List;

public class UserCardTradingBean {

    public Integer current;
    public Integer pages;
    /**
     * records is null until setRecords runs, so iterating getRecords() on a fresh instance throws
     * NullPointerException; treat null as an empty page.
     */
    public List<UserCardTradingListBean> records;
    public boolean searchCount;
    public Integer size;
    public Integer total;

    /**
     * The defaults are current 0, pages 0, size 10 and total 0; setters can overwrite each one,
     * and none of them recomputes pages from total and size.
     */
    public UserCardTradingBean() {
        this.current = 0;
        this.pages = 0;
        this.size = 10;
        this.total = 0;
    }

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<UserCardTradingListBean> getRecords() {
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

    public void setRecords(List<UserCardTradingListBean> records) {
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
     * This is a non-static inner class, so each row is tied to an enclosing UserCardTradingBean,
     * and creating one directly requires outer.new UserCardTradingListBean().
     */
    public class UserCardTradingListBean {

        public BigDecimal amount;
        /**
         * couponName and merchantName start as empty strings rather than null, so display code
         * gets "" when they are unset; the other row fields start as null or 0.
         */
        public String couponName="";
        public String couponNo;
        public String couponRecordNo;
        public long createTime;
        public String merchantName="";
        public Integer status;

        public BigDecimal getAmount() {
            return amount;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public String getCouponRecordNo() {
            return couponRecordNo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public Integer getStatus() {
            return status;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public void setCouponRecordNo(String couponRecordNo) {
            this.couponRecordNo = couponRecordNo;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
