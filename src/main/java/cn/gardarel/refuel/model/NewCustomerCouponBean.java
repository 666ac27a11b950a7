package cn.gardarel.refuel.model;

import java.io.Serializable;
import java.util.Date;

/**
 * remainCount is how many of count are still claimable.
 */
public class NewCustomerCouponBean implements Serializable {
    public int id; //优惠券id
    public double discount; //抵扣金额
    public int activityType; //领取类型  1：按会员等级赠送     2：通过抢的 3：新用户优惠卷   6：加油达标有礼
    public String activityTitle; //活动标题
    public int activityId; //活动id
    public double limitPrice; //限制金额
    public int type; //优惠卷类型
    public int count;  //可领取数量
    public int remainCount; //剩余可领取数量
    public Date startDate; //开始时间
    public Date endDate; //结束时间
    public Date createDate; //创建时间
    public int useType;   //使用类别
    public int useStatus;  //优惠券使用状态(0:未使用  1:已使用)
}
