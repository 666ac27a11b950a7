/*
 * Describes one mall product: its redemption rules, stock counts, sale window, member restrictions
 * and the coupons it grants. The outer class offers getters only, with no setters, so its own
 * methods change nothing. The only derived text is getMemberLevel, which turns the member list
 * into one display string and treats a missing or empty list as open to all members. hasShowGrade
 * reduces its integer flag to a boolean. The nested CouponDTOListBean is a separate coupon holder
 * with a getter and a setter for each field.
 */
package cn.gardarel.refuel.model;

import java.util.List;

public class MallProductBean {

    /**
     * Codes 1 and 2 for coupon and physical products; MallProductDetailBean's productType notes
     * the same two numbers with the same meanings.
     */
    public static final int PRODUCT_TYPE_COUPON  = 1;
    public static final int PRODUCT_TYPE_MATTER  = 2;


    /**
     * totalConversionNum : 99
     * giveCondition : 1
     * presentNum : 0
     * remark : 测试
     * ruleType : 2
     * memberType : 0
     * presentType : 1
     * memberDTOList : []
     * convertNum : 2
     * activityName : 测试产品
     * endTime : 20190509235959
     * conversionNum : 0
     * beginTime : 20190501000000
     * type : 1
     * activityId : 160237462530
     * groundType : 1
     * couponDTOList : [{"amount":"0.01","createdTime":"20190501112346","activityId":"160237462530","id":128,"activityAttendCouponId":"56273","couponName":"体验卷","type":7,"imgUrl":"imgUrl2","giveNum":1}]
     */

    private int totalConversionNum;
    private int giveCondition;  //给与条件，（1：直接领取；2：仅接口传输）
    private int presentNum;   //派发量
    private float salePrice;  //积分兑换需要的积分  0<t<=1000
    private String remark;  //产品描述
    private int ruleType;  //规则类型，（1：积分；2：免费）兑换规则
    private int memberType;   //  是否是指定会员才能兑换,0:全部会员，1：部分会员
    private int presentType;   //   派发类型（1：一次性派发；2：每日派发；3：每月派发）
    private int convertNum;   //用户会员等级兑换限制
    private String activityName;
    private String endTime;
    private int conversionNum;    //有效库存
    private String beginTime;
    private int type;     //产品类型（1：一次性产品；2：永久产品）
    private String activityId;
    private int groundType;  //上下架类型（1：立即上架；2：定时上架；3：立即上下架）
    /**
     * An int here, whereas MallOrderBean keeps its convertDeadline as a String, so the two cannot
     * be copied across without conversion.
     */
    private int convertDeadline;
    private int hasShowGrade;
    /**
     * Coupons granted by the product; it has no default, so it stays null when the data omits it.
     */
    private List<ProductCouponBean> couponDTOList;
    /**
     * Members allowed to redeem; getMemberLevel turns this list into display text.
     */
    private List<MemberLevelBean> memberDTOList;


    public List<ProductCouponBean> getCouponDTOList() {
        return couponDTOList;
    }

    /**
     * True only when the flag is 1; any other value, including 0 from a missing field, gives
     * false.
     */
    public boolean hasShowGrade(){
        return hasShowGrade==1;
    }

    public int getConvertDeadline() {
        return convertDeadline;
    }



    public int getTotalConversionNum() {
        return totalConversionNum;
    }


    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }


    public String getBeginTime() {
        return beginTime;
    }

    public int getConversionNum() {
        return conversionNum;
    }

    public int getConvertNum() {
        return convertNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGiveCondition() {
        return giveCondition;
    }

    public int getGroundType() {
        return groundType;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getPresentNum() {
        return presentNum;
    }

    public int getPresentType() {
        return presentType;
    }

    public String getRemark() {
        return remark;
    }

    public int getRuleType() {
        return ruleType;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public int getType() {
        return type;
    }

    public List<MemberLevelBean> getMemberDTOList() {
        return memberDTOList;
    }

    /**
     * Joins each memberConfigName with "、" and removes the trailing separator, so levels A and B
     * give "A、B". A null or empty list gives "全部会员" instead.
     */
    public String getMemberLevel(){
        if(memberDTOList !=null && memberDTOList.size() !=0){
            StringBuffer temp = new StringBuffer();

            for(MemberLevelBean memberLevelBean : memberDTOList){
                temp.append(memberLevelBean.getMemberConfigName());
                temp.append("、");
            }
            // The list is non-empty here, so the buffer ends in at least one "、", and cutting one
            // character drops exactly that one.
            String memberGrades = temp.toString().substring(0,temp.toString().length()-1);

            return memberGrades;
        }else {
            return "全部会员";
        }
    }

    /**
     * Static nested holder matching one element of the couponDTOList sample above. It can be
     * created without an outer instance. amount is a String, so any use as a number needs parsing
     * by the caller.
     */
    public static class CouponDTOListBean {
        /**
         * amount : 0.01
         * createdTime : 20190501112346
         * activityId : 160237462530
         * id : 128
         * activityAttendCouponId : 56273
         * couponName : 体验卷
         * type : 7
         * imgUrl : imgUrl2
         * giveNum : 1
         */

        private String activityAttendCouponId;

        private String activityId;
        private String amount;  //优惠券金额
        private String couponName;
        private String createdTime;
        private int giveNum;  //数量
        /**
         * Numeric id, separate from the string ids activityAttendCouponId and activityId.
         */
        private int id;
        private String imgUrl;
        private int type;  //前端判断优惠券类型（1：现金通用卷）

        public String getActivityAttendCouponId() {
            return activityAttendCouponId;
        }

        public void setActivityAttendCouponId(String activityAttendCouponId) {
            this.activityAttendCouponId = activityAttendCouponId;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public int getGiveNum() {
            return giveNum;
        }

        public void setGiveNum(int giveNum) {
            this.giveNum = giveNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
