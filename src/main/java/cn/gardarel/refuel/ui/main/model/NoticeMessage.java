/*
 * Holds one notice message: a type code, text, a creation time and a nested detail object with
 * order, recharge, activity, coupon and transfer fields. Neither class has setters or value-taking
 * constructors, so the shown code only reads the fields, and any field left unfilled keeps its
 * Java default. Only the detail class is Serializable, so only the detail, not the whole message,
 * can be placed in an Intent.
 */
package cn.gardarel.refuel.ui.main.model;

import java.io.Serializable;

/**
 * 消息通知：msgType 见 NoticeMessageType，extendFild 带各类消息的详情。
 */
public class NoticeMessage {
    /**
     * The outer type code; the detail carries its own msgType, which is read separately through
     * the nested getter.
     */
    private int msgType;
    private String msg;
    private String createTime;
    /**
     * Stays null when a message arrives with no detail, and getExtendFild returns that null
     * unchanged, so callers must check it before reading details.
     */
    private ExtendFildBean extendFild;

    public int getMsgType() {
        return msgType;
    }

    public String getMsg() {
        return msg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ExtendFildBean getExtendFild() {
        return extendFild;
    }

    /**
     * 消息详情，经Intent传给订单详情页
     */
    public static class ExtendFildBean implements Serializable {
        private int msgType;
        private String orderNo;
        private String stationName;
        /**
         * Amounts are kept as the text received, and no parsing or arithmetic is done on them
         * here.
         */
        private String orderAmount;
        private String payName;
        private String rechargeAmount;
        private String gifAmount;
        private String incentiveFund;
        private int activityClass;
        private String activityId;
        private String activityName;
        private String activityType;
        private String startDate;
        private String endDate;
        private String couponName;
        /**
         * The int counts and codes read 0 when the source did not fill them, so 0 cannot be told
         * apart from an absent value.
         */
        private int couponNum;
        private int couponType;
        private int type;
        private String amount;
        private String userName;
        private String msg;

        public int getMsgType() { return msgType; }
        public String getOrderNo() { return orderNo; }
        public String getStationName() { return stationName; }
        public String getOrderAmount() { return orderAmount; }
        public String getPayName() { return payName; }
        public String getRechargeAmount() { return rechargeAmount; }
        public String getGifAmount() { return gifAmount; }
        public String getIncentiveFund() { return incentiveFund; }
        public int getActivityClass() { return activityClass; }
        public String getActivityId() { return activityId; }
        public String getActivityName() { return activityName; }
        public String getActivityType() { return activityType; }
        public String getStartDate() { return startDate; }
        public String getEndDate() { return endDate; }
        public String getCouponName() { return couponName; }
        public int getCouponNum() { return couponNum; }
        public int getCouponType() { return couponType; }
        public int getType() { return type; }
        public String getAmount() { return amount; }
        public String getUserName() { return userName; }
        public String getMsg() { return msg; }
    }
}
