/*
 * Describes one page of trading records: the counters current, pages, size and total default to 0,
 * 0, 10 and 0, beside a searchCount flag and a records list of CardTradingListBean rows. Each row
 * carries an amount, a coupon name and numbers, a long creation time, a merchant name and an
 * Integer status. All methods pass values straight through.
 */
package com.alvoria.bean;

import java.math.BigDecimal;
import java.util.List;

public class CardTradingBean {
    public Integer current = 0;
    public Integer pages = 0;
    public Integer size = 10;
    public Integer total = 0;
    /**
     * Null until setRecords runs, so iterating a new instance's records needs a null check.
     */
    public List<CardTradingListBean> records;
    public boolean searchCount;

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<CardTradingListBean> getRecords() {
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

    public void setRecords(List<CardTradingListBean> records) {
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
     * Non-static inner class, so a row is created through an enclosing CardTradingBean, for
     * example outer.new CardTradingListBean().
     */
    public  class CardTradingListBean {
        public BigDecimal amount;
        /**
         * couponName and merchantName default to an empty string, so an unset row shows "" rather
         * than null. The other strings have no default.
         */
        public String couponName = "";
        public String couponNo;
        public String couponRecordNo;
        /**
         * Primitive long, so an unset creation time reads as 0.
         */
        public long createTime;
        public String merchantName = "";
        /**
         * Boxed, so status stays null until set.
         */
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
