/*
 * Models a points-rewarding activity and turns its raw fields into display text. The type code
 * decides how giveDetails reads the per-region multiplier list. activityStations and
 * getMemberLevels join names with 、 or fall back to an all-inclusive label, and activityTime keeps
 * only the part of each stamp before the first space. getDiscountRule combines timeList, ruleType
 * and ruleDate into a new ActivityAttendRule that carries a day description and a time range. The
 * inner classes are the entry types of the outer lists.
 */
package cn.gardarel.refuel.ui.home.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.gardarel.refuel.model.ActivityDetialsBean;
import cn.gardarel.refuel.model.MemberLevelBean;
import cn.gardarel.refuel.utils.AppUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.Comparator;
import java.util.List;

public class IntegralActivityBean extends BaseIntegralActivityBean {
    /**
     * Codes compared against the type field; giveDetails branches only on the recharge and refuel
     * codes.
     */
    public final static int RECHARGE_GIVE_INTEGRAL = 2;//充值送积分
    public final static int REFUL_GIVE_INTEGRAL = 3;//加油送积分
    public final static int INTEGRAL_DEDUCTION_GIVE_INTEGRAL = 4;//积分抵扣送积分
    private String activityName;
    private String activityId;
    private String beginTime;
    private String endTime;
    private int type;// 活动类别(2充值送积分、3加油送积分、4积分抵扣送积分)
    private int memberType; // 0个人会员 1车队会员 2车队子用户
    private List<IntegralDeduction> deductionDTOList;
    private List<IntegralActivityStations> stationDTOList;
    private List<IntegralActivityOils> regionDTOList;
    private int walkerRecommend;//1 热门活动
    private int ruleType;// 优惠周期 1：每天 2：每月 3：每周
    /**
     * Day numbers read by getDiscountRule when ruleType is 2 (days of the month) or 3 (passed to
     * AppUtils.getDayOfWeek).
     */
    private int[] ruleDate;// 每周内某天或每月内某天
    private List<ActivityDetialsBean.ActivityAttendRule> timeList;
    private List<MemberLevelBean> memberDTOList;

    public boolean isHotActivity() {
        return walkerRecommend == 1;
    }

    public List<ActivityDetialsBean.ActivityAttendRule> getTimeList() {
        return timeList;
    }

    public List<IntegralDeduction> getDeductionDTOList() {
        return deductionDTOList;
    }

    public String getActivityId() {
        return activityId;
    }
    /**
     * Maps the numeric memberType code to its label; any code outside 0 to 2 yields an empty
     * string rather than failing.
     */
    public String getMemberType() {
        switch (memberType) {
            case 0:
                return "个人会员";
            case 1:
                return "车队会员";
            case 2:
                return "车队子用户";
            default:
                return "";
        }
    }

    public String getActivityName() {
        return activityName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    public List<IntegralActivityStations> getStationDTOList() {
        return stationDTOList;
    }
    public List<IntegralActivityOils> getRegionDTOList() {
        return regionDTOList;
    }

    @Override
    @SuppressLint("NewApi")
    public String giveDetails() {
        // Only the recharge and refuel types produce text; type 4, any other code, or a null or
        // empty region list falls through to the empty string at the end.
        if (type == RECHARGE_GIVE_INTEGRAL) {
            if (regionDTOList != null && regionDTOList.size() > 0) {
                // Sorts a copy ascending by multiplier, so the last element holds the largest;
                // multipliers 1.5, 3.0 and 2.0 give 充值3.0倍积分, and only that top value is shown.
                List<IntegralActivityOils> list = Stream.of(regionDTOList).sorted(Comparator.comparing(IntegralActivityOils::getMultipleIntegral)).collect(Collectors.toList());
                IntegralActivityOils integralActivityOils = list.get(list.size() - 1);
                return "充值" + integralActivityOils.multipleIntegral + "倍积分";
            }
        } else if (type == REFUL_GIVE_INTEGRAL) {
            if (regionDTOList != null && regionDTOList.size() > 0) {
                StringBuffer s = new StringBuffer();
                for (IntegralActivityOils integralActivityOils : regionDTOList) {
                    // Each region becomes "name: multiplier倍积分" followed by a full-width comma,
                    // e.g. "A: 2.0倍积分，B: 1.5倍积分，" before trimming.
                    s.append(integralActivityOils.regionName).append(": ").append(integralActivityOils.multipleIntegral).append("倍积分").append("，");
                }
                // Cuts the final one-character separator; the size check above guarantees at least
                // one entry was appended.
                return s.toString().substring(0, s.toString().length() - 1);
            }
        }
        return "";
    }

    @Override
    public String activityStations() {
        // Station names are joined by 、 and the trailing separator is cut; a null or empty list
        // means every station, shown as 全部站点.
        if (stationDTOList != null && stationDTOList.size() > 0) {
            StringBuffer s = new StringBuffer();
            for (IntegralActivityStations integralActivityStations : stationDTOList) {
                s.append(integralActivityStations.stationName).append("、");
            }
            return s.toString().substring(0, s.toString().length() - 1);
        }
        return "全部站点";
    }

    /**
     * 开始 和结束时间
     *
     * @return
     */
    @Override
    public String activityTime() {
        // Both stamps must be non-empty; each keeps only the text before its first space (a stamp
        // with no space is kept whole), and the result ends with two spaces.
        if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            return beginTime.split(" ")[0] + " 至 " + endTime.split(" ")[0] + "  ";
        }
        return "";
    }

    /**
     * Same join-and-trim pattern as activityStations, using each level's config name; no levels
     * means all members, shown as 全部会员.
     */
    public String getMemberLevels() {
        if (memberDTOList != null && memberDTOList.size() > 0) {
            StringBuffer s = new StringBuffer();
            for (MemberLevelBean memberLevelIntegralActivity : memberDTOList) {
                s.append(memberLevelIntegralActivity.getMemberConfigName()).append("、");
            }
            return s.toString().substring(0, s.toString().length() - 1);
        }
        return "全部会员";
    }

    /**
     * Builds a fresh rule object and leaves timeList's elements untouched; timeList must be
     * non-null, and so must ruleDate unless ruleType is 1.
     */
    public ActivityDetialsBean.ActivityAttendRule getDiscountRule() {
        ActivityDetialsBean.ActivityAttendRule activityAttendRule = new ActivityDetialsBean().new ActivityAttendRule();
        StringBuffer activityDate = new StringBuffer();
        StringBuffer activityDataRange = new StringBuffer();

        // Each time slot adds "begin 至 end" followed by 、, and the last separator is trimmed
        // further down.
        for (ActivityDetialsBean.ActivityAttendRule activityDatas : getTimeList()) {
            activityDataRange.append(activityDatas.getBeginTime() + " 至 " + activityDatas.getEndTime());
            activityDataRange.append("、");
        }

        // A daily cycle (1) lists no days; monthly (2) appends each raw day number, weekly (3)
        // appends AppUtils.getDayOfWeek of it, and any other ruleType appends nothing.
        if (ruleType != 1) {//每天没有
            for (int date : ruleDate) {
                if (ruleType == 2) {
                    activityDate.append(date);
                    activityDate.append("、");
                } else if (ruleType == 3) {
                    activityDate.append(AppUtils.getDayOfWeek(date));
                    activityDate.append("、");
                }
            }
        }

        // Text can only be collected for ruleType 2 or 3, so these two branches cover it; monthly
        // days {1, 15} give 每月1、15号. With no days, the daily case included, the fallback is 活动时间内.
        if (!TextUtils.isEmpty(activityDate.toString())) {
            if (ruleType == 2) {
                activityAttendRule.setActivityData("每月" + activityDate.toString().substring(0, activityDate.toString().length() - 1) + "号");
            } else if (ruleType == 3) {
                activityAttendRule.setActivityData("每周" + activityDate.toString().substring(0, activityDate.toString().length() - 1));
            }
        } else {
            activityAttendRule.setActivityData("活动时间内");
        }
        // With no time slots the range defaults to the full day 00:00:00 至 23:59:59; otherwise it
        // is the joined slots minus the final separator.
        activityAttendRule.setActivityDataRange(TextUtils.isEmpty(activityDataRange.toString()) ? "00:00:00 至 23:59:59" : activityDataRange.toString().substring(0, activityDataRange.toString().length() - 1));
        return activityAttendRule;
    }

    /**
     * Inner class, so each instance is tied to an enclosing IntegralActivityBean; activityStations
     * reads only stationName.
     */
    public class IntegralActivityStations {
        private String stationName;

        public String getStationName() {
            return stationName;
        }
    }

    /**
     * 加油送积分模块
     */

    public class IntegralActivityOils {
        private String stationId;
        private String stationName;
        private String regionName;
        private double multipleIntegral;
        private int type;

        public String getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public String getRegionName() {
            return regionName;
        }

        public int getType() {
            return type;
        }

        public double getMultipleIntegral() {
            return multipleIntegral;
        }
    }

    /**
     * 积分抵扣模块
     */
    public class IntegralDeduction {
        private int type;// (0全部、1油品、2商品、)
        private double deductionRatio;
        private String productTypeName;
        private List<IntegralDeductionList> deductionRuleList;

        public int getType() {
            return type;
        }

        public double getDeductionRatio() {
            return deductionRatio;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public List<IntegralDeductionList> getDeductionRuleList() {
            return deductionRuleList;
        }
    }

    /**
     * One money-range rule with start, end and deduction amounts plus an integer condition; it
     * holds data only.
     */
    public class IntegralDeductionList {
        private int condition;
        private double startMoney;
        private double endMoney;
        private double deductionMoney;

        public int getCondition() {
            return condition;
        }

        public double getDeductionMoney() {
            return deductionMoney;
        }

        public double getEndMoney() {
            return endMoney;
        }

        public double getStartMoney() {
            return startMoney;
        }
    }
}
