/*
 * Holds one page of notices as getter-only data: no setters or constructors assign the fields, so
 * each keeps its Java default unless filled reflectively. Each notice carries one ShowContentBean
 * that has fields for every kind, and only the group matching its type is expected to be filled.
 * The nested classes must stay Serializable as well, because serializing a page writes them out
 * too and would throw NotSerializableException otherwise.
 */
package cn.gardarel.refuel.ui.my.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's notices. total is read as the number of pages. A notice's type picks the
 * fields of showContent it shows: 1 consume, 2 recharge, 3 activity, 4 coupon, 5 system, 6 share.
 */
public class MessageListBean implements Serializable {
    /**
     * An int that defaults to 0 when the reply omits it.
     */
    private int total;
    /**
     * Nothing initialises this list, so it is null when the reply carries none.
     */
    private List<ResultBean> result;

    public int getTotal() {
        return total;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int type;
        private String uid;
        private String createTime;
        private ShowContentBean showContent;

        public int getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public ShowContentBean getShowContent() {
            return showContent;
        }
    }

    public static class ShowContentBean implements Serializable {
        private String orderId;
        /**
         * consumerAmt, rechargeAmt and giveAmt are primitive doubles, so on notices of other types
         * they read 0.0 and a zero cannot tell a missing amount from a real one.
         */
        private double consumerAmt;
        private String consumerStation;
        private String payMethod;
        private double rechargeAmt;
        private double giveAmt;
        private String activeName;
        private String activeTime;
        private String couponName;
        private String couponNum;
        private String couponSource;
        private String systemText;

        public String getOrderId() {
            return orderId;
        }

        public double getConsumerAmt() {
            return consumerAmt;
        }

        public String getConsumerStation() {
            return consumerStation;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public double getRechargeAmt() {
            return rechargeAmt;
        }

        public double getGiveAmt() {
            return giveAmt;
        }

        public String getActiveName() {
            return activeName;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponNum() {
            return couponNum;
        }

        public String getCouponSource() {
            return couponSource;
        }

        public String getSystemText() {
            return systemText;
        }
    }
}
