/*
 * Maps each activity kind to an integer code and looks up a kind by its code. The codes are
 * unique, so a lookup finds at most one constant.
 */
package cn.gardarel.refuel.ui.activity.controller;

public enum ActivityTypeEnum {
    OIL_COUPON(2), // 油券活动
    RECHARGE_COUPON(3), // 充值赠送
    MEMBER_DOWN(5),//  充值返现
    NOOIL_COUPON(8), //非油赠送
    ENCOURAGE_GIVE(9), // 鼓励式赠送
    MEMBER_DRAW(10), // 抽奖活动
    FIRST_RECHARGE_GIVE(11), // 首冲活动
    INTEGRAL_CONVERT_MONEY(12), // 积分充值抵现
    INTEGRAL_DOUBLE(13), // 积分翻倍营销
    MEMBER_QUERY(14), // 免费查询奖励
    INTEGRAL_DOUBLE_FROM_REFUEL(1001), // 积分翻倍营销-来源为加油
    INTEGRAL_DOUBLE_FROM_RECHARGE(1002), // 积分翻倍营销-来源为充值
    ;


    private int activityType;

    ActivityTypeEnum(int activityType) {
        this.activityType = activityType;
    }

    public int getActivityType() {
        return activityType;
    }

    /**
     * Scans the constants in declaration order and returns the one whose code matches. An unknown
     * code such as 1 returns null, so callers must check for null.
     */
    public static ActivityTypeEnum getActivityType(int type) {
        for (ActivityTypeEnum value : ActivityTypeEnum.values()) {
            if (value.activityType == type) {
                return value;
            }
        }
        return null;
    }
}
