/*
 * Public-field, serializable record of one of the user's coupons: deduction amount, limit price,
 * validity dates, status, type and the activity it came from.
 */
package cn.gardarel.refuel.model;

import java.io.Serializable;
import java.util.Date;

public class MyCouponBean implements Serializable {
    public int id;
    public double discount;//抵扣金额
    public int type;  //优惠券类型
    public int cardStatus; //状态 0：未使用【领取未过期】，1：已使用，2：已过期【领取已过期】，3：已赠送
    public Date startDate;
    public Date endDate;
    public double limitPrice;
    public String activityTitle;
    public int activityId;
    public int activityCouponId;    //活动优惠卷id
}
