/*
 * Describes a discount activity and formats its parts for display. The grade and oil lists are
 * comma-separated strings that are rejoined with "、", with fixed fallback text when they are
 * empty. getActivityData builds a date range. getDiscountRule folds activityAttendRuleList into
 * one ActivityAttendRule that carries date text and a time range, and as a side effect it
 * overwrites the ruleType field.
 */
package cn.gardarel.refuel.model;

import android.text.TextUtils;

import cn.gardarel.refuel.utils.AppUtils;

import java.util.List;

public class DiscountActivityBean {

    /**
     * These three type constants are not used inside this class.
     */
    public static final int COUPON_RECHARGE = 3;//充值赠券
    public static final int COUPON_REFUEL = 2;//加油赠券
    public static final int COUPON_NO_OIL = 8;//无油赠券

    private int activityId;
    private String activityName;
    private int activityTypeId;
    private String activityTypeName;
    private String beginTime;
    private String endTime;
    private double presentCondition;
    private String gradeNames;//会员等级
    private String stationNames;//站点名称
    private String oilNames;//油品名称
    /**
     * getDiscountRule overwrites this with the type of the last rule whose type is not -1.
     */
    private int ruleType;//日期规则
    private List<ActivityDetialsBean.ActivityAttendRule> activityAttendRuleList;

    /**
     * Rejoins comma-separated grades with "、", so "A,B" gives "A、B" and a single "A" stays "A".
     * split drops trailing empty parts, so "A," gives "A". Null or empty gives "全部会员等级".
     */
    public String getGradeNames() {
        StringBuffer gradeBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(gradeNames)) {
            if (gradeNames.contains(",")) {
                for (String grade : gradeNames.split(",")) {
                    gradeBuffer.append(grade).append("、");
                }
            } else {
                gradeBuffer.append(gradeNames).append("、");
            }
            return gradeBuffer.toString().substring(0,gradeBuffer.toString().length() - 1);
        } else {
            return "全部会员等级";
        }
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getActivityTypeId() {
        return activityTypeId;
    }

    public String getStationNames() {
        return stationNames;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Comma-separated oils are shown joined by "、", so "92,95" gives "92、95". Empty or null gives
     * "全部油品".
     */
    public String getOilNames() {
        StringBuffer oilBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(oilNames)) {
            if (oilNames.contains(",")) {
                for (String oil : oilNames.split(",")) {
                    oilBuffer.append(oil).append("、");
                }
            } else {
                oilBuffer.append(oilNames).append("、");
            }
            return oilBuffer.toString().substring(0,oilBuffer.toString().length() - 1);
        }
        return "全部油品";
    }

    public double getPresentCondition() {
        return presentCondition;
    }

    /**
     * Joins the date parts before the first space of beginTime and endTime with " 至 ". If either
     * is missing the result is "".
     */
    public String getActivityData() {
        return !TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime) ? beginTime.split(" ")[0] + " 至 " + endTime.split(" ")[0] : "";
    }

    //处理活动规则
    public ActivityDetialsBean.ActivityAttendRule getDiscountRule() {
        // ActivityAttendRule is an inner class of ActivityDetialsBean, so a throwaway outer
        // instance is created just to construct it.
        ActivityDetialsBean.ActivityAttendRule rule = new ActivityDetialsBean().new ActivityAttendRule();
        StringBuffer dateBuffer = new StringBuffer();
        StringBuffer timeBuffer = new StringBuffer();

        // activityAttendRuleList must be non-null, because a for-each over null throws.
        for (ActivityDetialsBean.ActivityAttendRule attendRule : activityAttendRuleList) {
            // Rules of type -1 carry time of day. split(" ")[1] takes the part after the space, so
            // both times need a space, and these entries are separated by ",".
            if (attendRule.getRuleType() == -1) {
                timeBuffer.append(!TextUtils.isEmpty(attendRule.getBeginTime()) && !TextUtils.isEmpty(attendRule.getEndTime()) ? attendRule.getBeginTime().split(" ")[1] + " 至 " + attendRule.getEndTime().split(" ")[1] : "");
                timeBuffer.append(",");
            } else {
                // With mixed type 2 and type 3 rules, the last one decides which prefix the whole
                // date text gets.
                ruleType = attendRule.getRuleType();
                if (attendRule.getRuleType() == 2) {
                    dateBuffer.append(attendRule.getRuleDate() + "号");
                    dateBuffer.append("、");
                } else if (attendRule.getRuleType() == 3) {
                    dateBuffer.append(AppUtils.getDayOfWeek(attendRule.getRuleDate()));
                    dateBuffer.append("、");
                }
            }
        }
        // Two type 2 rules with dates 1 and 15 give "每月1号、15号". If there are no date rules, the
        // text is "活动时间内".
        if (!TextUtils.isEmpty(dateBuffer.toString())) {
            if (ruleType == 2) {
                rule.setActivityData("每月" + dateBuffer.toString().substring(0, dateBuffer.toString().length() - 1));
            } else if (ruleType == 3) {
                rule.setActivityData("每周" + dateBuffer.toString().substring(0, dateBuffer.toString().length() - 1));
            }
        }else {
            rule.setActivityData("活动时间内");
        }
        // With no time rules the range is the whole day. Otherwise it is, for example, "08:00:00 至
        // 10:00:00,18:00:00 至 20:00:00".
        rule.setActivityDataRange(TextUtils.isEmpty(timeBuffer.toString())?"00:00:00 至 23:59:59": timeBuffer.toString().substring(0, timeBuffer.toString().length() - 1));

        return rule;
    }
}
