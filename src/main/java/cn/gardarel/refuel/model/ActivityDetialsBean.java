/*
 * Describes one activity a user can join and turns its raw fields into display text. The lists of
 * participating goods and oil products, and the comma-separated station and grade names, are
 * joined with the Chinese enumeration comma, and the final separator is dropped. Empty input falls
 * back to a default such as "all goods" or an empty string. getActivityAttendRule walks
 * activityAttendRuleList: it collects time ranges from entries of rule type -1 and dates or
 * weekdays from types 2 and 3, then builds a fresh ActivityAttendRule holding the two summaries.
 * That method also overwrites the outer ruleType with the last non -1 type it sees, so its result
 * depends on list order.
 */
package cn.gardarel.refuel.model;

import android.text.TextUtils;

import cn.gardarel.refuel.utils.AppUtils;
import cn.gardarel.refuel.utils.DoubleUtil;

import java.util.List;

/**
 * 参加活动信息
 */
public class ActivityDetialsBean {

    private String activityName = "";

    private List<ActivityRechargeGiveAttend> activityAttendOilDTOList;
    private int numLimit;// 限领次

    private int meetCondition;//赠送类型

    /**
     * getActivityAttendRule overwrites this field with the last non -1 rule type in
     * activityAttendRuleList.
     */
    private int ruleType;// 规则类型 : 1.日历范围,2.具体日期,3:星期


    public int getNumLimit() {
        return numLimit;
    }


    /**
     * Maps payType 0, 1 and 2 to the accepted payment methods; any other value gives an empty
     * string.
     */
    public String getPayName() {
        if (payType == 0) {
            return "余额支付、非余额支付（支付宝、微信等）";
        } else if (payType == 1) {
            return "非余额支付（支付宝、微信等）";
        } else if (payType == 2) {
            return "余额支付";
        } else {
            return "";
        }

    }

    //赠送的券或积分
    private List<CouponInforBean> activityRelatedPrizeList;

    public List<CouponInforBean> getActivityRelatedPrizeList() {
        return activityRelatedPrizeList;
    }


    private List<NoOilProductDetailBean> activityAttendGoodsDTOList;

    /**
     * Appends each goods name followed by the separator, then cuts the last character. For
     * example, names A and B build "A、B、" and return "A、B". A null or empty list means all goods.
     */
    public String attendProduct() {
        if (activityAttendGoodsDTOList != null && activityAttendGoodsDTOList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (NoOilProductDetailBean proAttBean : activityAttendGoodsDTOList) {
                stringBuffer.append(proAttBean.getGoodsName());
                stringBuffer.append("、");
            }
            return stringBuffer.toString().substring(0, stringBuffer.toString().length()-1);
        } else {
            return "全部商品";
        }

    }

    /**
     * Only the first goods entry decides the result, so a mixed list follows whichever item comes
     * first. No goods gives false.
     */
    public boolean isGoodsType() {
        if (activityAttendGoodsDTOList != null && activityAttendGoodsDTOList.size() > 0) {
            return activityAttendGoodsDTOList.get(0).isGoodsType();
        } else {
            return false;
        }

    }

    /**
     * Only a walkerRecommend value of exactly 1 marks the activity as hot.
     */
    public boolean isHotActivity() {
        return walkerRecommend==1;
    }


    public String getActivityName() {
        return activityName;
    }

    private int activityTypeId;

    public int getActivityTypeId() {
        return activityTypeId;
    }

    private String beginTime = "";
    private String endTime = "";

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    private int userType;//创建方 0:个人  1:车队 2:车队子账号


    public int getUserType() {
        return userType;
    }

    /**
     * 用户类型
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * userType values other than 0, 1 and 2 fall through the switch and give an empty string.
     */
    public String getMemberType() {
        String memberType = "";
        switch (userType) {
            case 0://0:个人用户
                memberType = "个人会员";
                break;
            case 1://1:车队客户
                memberType = "车队会员";
                break;
            case 2://2:车队子账户
                memberType = "车队子用户";
                break;
        }
        return memberType;
    }

    private int payType;//消费类型 0:余额与非余额消费  1:非余额消费  2:余额消费
    private String presentCondition = "";

    /**
     * A null or empty presentCondition reads as "0" here, but getConsumeTypeName parses the raw
     * field instead.
     */
    public String getPresentCondition() {
        return TextUtils.isEmpty(presentCondition) ? "0" : presentCondition;
    }

    public String getConsumeTypeName() {
        String typeName = "";
        // The condition is passed through DoubleUtil.round4 and then parsed as an int; if that
        // does not yield an integer string, parseInt throws NumberFormatException. Values 1, 2 and
        // 3 pick a label, and any other value leaves it empty.
        switch (Integer.parseInt(DoubleUtil.round4(presentCondition))) {
            case 1:
                typeName = "非余额消费：";
                break;
            case 2:
                typeName = "余额消费：";
                break;
            case 3:
                typeName = "非余额与余额消费：";
                break;
        }
        return typeName;
    }

    public int getMeetCondition() {
        return meetCondition;
    }

    private int walkerRecommend;
    private String stationNames = "";

    public String getStationNames() {
        // Only a value that contains a comma is rewritten, so "X,Y" becomes "X、Y". A single name,
        // or an empty value, is returned unchanged.
        if (!TextUtils.isEmpty(stationNames) && stationNames.contains(",")) {
            StringBuffer stringBuffer = new StringBuffer();
            String[] stationNameArray = stationNames.split(",");
            for (String stationName : stationNameArray) {
                stringBuffer.append(stationName);
                stringBuffer.append("、");
            }
            return stringBuffer.toString().substring(0, stringBuffer.toString().length()-1);
        } else {
            return stationNames;
        }
    }

    /**
     * Joins the productTypeName of every oil entry the same way as attendProduct. A null or empty
     * list gives an empty string.
     */
    public String getOilsName() {
        if (activityAttendOilDTOList != null && activityAttendOilDTOList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (ActivityRechargeGiveAttend activityRechargeGiveAttend : activityAttendOilDTOList) {
                stringBuffer.append(activityRechargeGiveAttend.getProductTypeName());
                stringBuffer.append("、");
            }
            return stringBuffer.toString().substring(0, stringBuffer.toString().length()-1);
        } else {
            return "";
        }

    }

    private String gradeNames = "";

    /**
     * Applies the same comma-to-separator conversion as getStationNames, here to the grade names.
     */
    public String getGradeNames() {
        if (!TextUtils.isEmpty(gradeNames) && gradeNames.contains(",")) {
            StringBuffer stringBuffer = new StringBuffer();
            String[] gradeNameArray = gradeNames.split(",");
            for (String gradeName : gradeNameArray) {
                stringBuffer.append(gradeName);
                stringBuffer.append("、");
            }
            return stringBuffer.toString().substring(0, stringBuffer.toString().length()-1);
        } else {
            return gradeNames;
        }

    }

    /**
     * Non-static inner class for one participating oil product and the gift tied to it. The gift
     * type codes are listed on the type field.
     */
    public class ActivityRechargeGiveAttend {
        //参与加油/转赠商品
        //商品类型id
        private int productTypeId;
        private String productTypeName;
        private String rechargeId;//赠送商品id
        /**
         * 0:积分 （用户积分）
         * 1:优惠券
         * 2:现金红包
         * 3：代金券兑换码
         * 4：趣玩日兑换码
         * 5：加油次卡兑换码
         * 6：1元洗车兑换码
         * 7：优惠券兑换码
         * 8：加油满赠手机号(充值还是兑换码)
         * 9:趣玩日优惠券
         * 10:积分兑换码
         * 11:商品兑换码
         */
        private int type;
        private String stationName;

        public int getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(int productTypeId) {
            this.productTypeId = productTypeId;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        public String getStationName() {
            return stationName;
        }

        public String getRechargeId() {
            return rechargeId;
        }

        public String getRechargeName() {

            return rechargeName;
        }

        private String rechargeName;

    }

    /**
     * Source list for getActivityAttendRule, which iterates it directly. It must be non-null
     * before that method is called, or a NullPointerException is thrown.
     */
    private List<ActivityAttendRule> activityAttendRuleList;

    /**
     * Keeps only the part of each time before the first space. For example, begin "D1 08:00:00"
     * and end "D2 20:00:00" give "D1 至 D2" followed by two spaces. If either time is empty, the
     * result is empty.
     */
    public String getActivityTime() {
        return !TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime) ? (beginTime.split(" ")[0]
                + " 至 " + endTime.split(" ")[0] + "  ") : "";
    }

    public List<ActivityRechargeGiveAttend> getActivityAttendOilDTOList() {
        return activityAttendOilDTOList;

    }

    // 参加活动  获取状态和参加规则
    public ActivityAttendRule getActivityAttendRule() {
        // Each call builds a new rule object. The outer fields are only read, except ruleType,
        // which is overwritten in the loop.
        ActivityAttendRule attendRule = new ActivityAttendRule();

        StringBuffer dayBuffer = new StringBuffer();
        StringBuffer timeBuffer = new StringBuffer();

        for (ActivityAttendRule attBean : activityAttendRuleList) {
            // Type -1 entries add a begin-to-end time range. Every other type updates the outer
            // ruleType, and types 2 and 3 also add a day of the month or a weekday.
            if (attBean.getRuleType() == -1) {
                timeBuffer.append(attBean.beginTime + " 至 " + attBean.endTime);
                timeBuffer.append("、");
            } else {
                ruleType = attBean.getRuleType();
                if (attBean.getRuleType() == 2) {
                    dayBuffer.append(attBean.ruleDate + "号");
                    dayBuffer.append("、");
                } else if (attBean.getRuleType() == 3) {
                    // AppUtils.getDayOfWeek turns the weekday number stored in ruleDate into its
                    // display text.
                    dayBuffer.append(AppUtils.getDayOfWeek(attBean.getRuleDate()));
                    dayBuffer.append("、");
                }
            }
        }

        // The prefix, monthly for type 2 and weekly for type 3, follows the last non -1 type seen,
        // so a list mixing both types gets one prefix for all days. For example, type 2 dates 5
        // and 20 give "每月5号、20号".
        if (!TextUtils.isEmpty(dayBuffer.toString())) {
            if (ruleType == 2) {
                attendRule.setActivityData("每月" + dayBuffer.toString().substring(0, dayBuffer.toString().length() - 1));
            } else if (ruleType == 3) {
                attendRule.setActivityData("每周" + dayBuffer.toString().substring(0, dayBuffer.toString().length() - 1));
            }
        }

        // With no type -1 ranges, the whole day from 00:00:00 to 23:59:59 is used; otherwise the
        // trailing separator is cut off.
        attendRule.setActivityDataRange(TextUtils.isEmpty(timeBuffer.toString()) ? "00:00:00 至 23:59:59" : timeBuffer.toString().substring(0, timeBuffer.toString().length() - 1));

        return attendRule;
    }

    /**
     * Holds one raw rule as received, plus the two summary strings that getActivityAttendRule
     * fills in on a new instance.
     */
    public class ActivityAttendRule {

        private int ruleDate; //日期（具体日期时为几号，星期时为星期几）

        public int getRuleDate() {
            return ruleDate;
        }

        public int getRuleType() {
            return ruleType;
        }

        private int ruleType;//规则类型 : 1.日历范围,2.具体日期,3:星期

        private String beginTime;

        public void setRuleDate(int ruleDate) {
            this.ruleDate = ruleDate;
        }

        public void setRuleType(int ruleType) {
            this.ruleType = ruleType;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        private String endTime;
        private String activityDataRange = "";

        public void setActivityDataRange(String activityDataRange) {
            this.activityDataRange = activityDataRange;
        }

        public void setActivityData(String activityData) {
            this.activityData = activityData;
        }

        private String activityData = "";

        public String getActivityDataRange() {
            return activityDataRange;
        }

        public String getActivityData() {
            return activityData;
        }

    }


}
