/*
 * Serializable record of one mall order: what was redeemed, its point cost and price, the user and
 * station, and its status. Being Serializable, an instance can be passed whole through Java
 * serialization, for example between Android components. isReceive reduces status to a single
 * check for the claimed state.
 */
package cn.gardarel.refuel.model;

import java.io.Serializable;

public class MallOrderBean implements Serializable {

    /**
     * Equals status value 3 in the status field's code list; compare it against getStatus().
     */
    public static final int ORDER_OVERDUE = 3;    //已过期的订单
    /**
     * activityId : 162374673741
     * couponName : 体验劵
     * costIntrgral : 31
     * convertDeadline : 20190531235959
     * status : 1
     * createdTime : 20190523140403
     * stationName : 测试加油站
     * salePrice : 1.0
     * userName : 测试获取姓名
     * type : 2
     */

    private String activityId;
    private String imgUrl;
    private String couponName;  //优惠券名字
    private int costIntrgral;
    /**
     * Kept as the raw string from the data; nothing here parses it into a time.
     */
    private String convertDeadline;
    private int status; //0:待接受1:已接受2:已领取3.已过期
    private String createdTime;
    private String stationName;
    private float salePrice;
    private String userName;
    private int type;
    private String updateTime;

    public int getType() {
        return type;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getStationName() {
        return stationName;
    }

    public String getUserName() {
        return userName;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getConvertDeadline() {
        return convertDeadline;
    }

    public int getCostIntrgral() {
        return costIntrgral;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * True only for status 2; the other listed values 0, 1 and 3 all return false.
     */
    public boolean isReceive(){
        return status==2;
    }

    public String getCouponName() {
        return couponName;
    }
    public int getStatus() {
        return status;
    }
}
