/*
 * Public-field form of a promotion activity and its coupon entries, with numeric values held as
 * double and three lists left untyped.
 */
package cn.gardarel.refuel.model;

import java.util.List;

public class QualityRecommendationBean {

    public String activityId;
    public String activityName;
    public String beginTime;
    public double conversionNum;
    public double convertDeadline;
    public String createdTime;
    public double effectiveStatus;
    public String endTime;
    public int giveCondition;
    public double id;
    public String memberType;
    public double presentNum;
    public double presentType;
    public String remark;
    public String stationId;
    public double type;
    public String updateTime;
    public List<CouponDTOListBean> couponDTOList;
    /**
     * These lists have unspecified element types, so readers must cast or inspect each element.
     */
    public List<?> ruleDTOList;
    public List<?> ruleDate;
    public List<?> timeList;

    /**
     * Static nested class, so instances need no enclosing QualityRecommendationBean.
     */
    public static class CouponDTOListBean {

        public String activityAttendCouponId;
        public String activityId;
        public double amount;
        public String couponName;
        public String createdTime;
        public double giveNum;
        public double id;
        public String imgUrl;
        public double type;

    }
}
