/*
 * Holds two limit price strings and a related prize list. The inner Coupon type groups a coupon's
 * type, source, name and its own prize list. Coupon is a non-static inner class, so creating one
 * needs a CouponInforBean instance.
 */
package cn.gardarel.refuel.model;

import java.util.List;

public class CouponInforBean {
    /**
     * Both limits start as empty strings, so their getters return "" rather than null unless
     * something assigns null.
     */
    private String limitPriceA = "";
    private String limitPriceB = "";
    private List<PrizeBean> relatedPrizeList;

    public String getLimitPriceA() {
        return limitPriceA;
    }

    public String getLimitPriceB() {
        return limitPriceB;
    }

    public List<PrizeBean> getRelatedPrizeList() {
        return relatedPrizeList;
    }

    /**
     * Coupon is not referenced by the outer class, whose only list is relatedPrizeList.
     */
    public class Coupon{
        private int couponType;
        private int couponFromSource;
        private String couponName;
        private List<PrizeBean> list;

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public int getCouponFromSource() {
            return couponFromSource;
        }

        public void setCouponFromSource(int couponFromSource) {
            this.couponFromSource = couponFromSource;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public List<PrizeBean> getList() {
            return list;
        }

        public void setList(List<PrizeBean> list) {
            this.list = list;
        }
    }
}
