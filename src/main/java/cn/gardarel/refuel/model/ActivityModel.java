/*
 * Pairs a day number with the list of activities for that day. Twelve int constants name activity
 * types 1 to 12, and each listed MonthActivityModel carries its own activitytypeId.
 */
package cn.gardarel.refuel.model;

import java.util.List;

public class ActivityModel {
    //抽奖或红包
    public static final int MEMBER_DRAW = 1;
    //会员免单
    public static final int MEMBER_DOWN = 2;
    //优惠券
    public static final int OIL_COUPON = 3;
    //加油满赠
    public static final int RECHARGE_COUPON = 4;
    //充值满赠
    public static final int RECHARGE_GIVE = 5;
    //积分兑换
    public static final int INTEGRAL_CONVERT_MONEY = 6;
    //加油抽奖
    public static final int OIL_INTEGRAL = 7;
    //充值积分
    public static final int RECHARGE_INTEGRAL = 8;

    //会员抽奖累计查询
    public static final int MEMBER_QUERY = 9;
    //ram活动大礼包
    public static final int NOOIL_COUPON = 10;
    //鼓励加油送
    public static final int ENCOURAGE_GIVE = 11;
    //首次充值赠
    public static final int FIRST_RECHARGE_GIVE = 12;

    private int day;

    public int getDay() {
        return day;
    }

    private List<MonthActivityModel> activityVOList;

    public List<MonthActivityModel> getActivityVOList() {
        return activityVOList;
    }

    /**
     * Non-static inner class for one activity in the listing, so constructing it directly needs an
     * enclosing ActivityModel instance.
     */
    public class MonthActivityModel {
        //月份活动
        private String activityId;

        /**
         * Sets every field except sortWeight, which stays 0.
         */
        public MonthActivityModel(String activityId, int activitytypeId, String activityName, String content,int hasHotActivity) {
            this.activityId = activityId;
            this.activitytypeId = activitytypeId;
            this.activityName = activityName;
            this.content = content;
            this.hasHotActivity = hasHotActivity;
        }

        public String getActivityId() {
            return activityId;
        }

        public int getActivitytypeId() {
            return activitytypeId;
        }

        public String getActivityName() {
            return activityName;
        }

        private int activitytypeId;


        private String activityName = "";

        public String getContent() {
            return content;
        }


        private String content = "";
        private int sortWeight;

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Only a hasHotActivity value of 1 counts as hot, in line with the 0/1 note on the field.
         */
        public boolean isHotActivity() {
            return hasHotActivity==1;
        }

        public int getHasHotActivity() {
            return hasHotActivity;
        }

        private int hasHotActivity;//0非  1有

    }


}
