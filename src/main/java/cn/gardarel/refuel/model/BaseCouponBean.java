/*
 * Defines what every coupon subclass must report: its type, transfer and red-packet flags, kind,
 * use condition, name, face value, use time, use range and station name.
 */
package cn.gardarel.refuel.model;

/**
 * 优惠券
 */
public abstract class BaseCouponBean {

    /**
     * Type codes for oil, car-wash and non-oil coupons.
     */
    public static final int OILS_COUPON = 1;
    public static final int WASH_CAR_COUPON = 2;
    public static final int NON_OILS_COUPON = 3;

    public abstract  int   getCouponType();
    public abstract  boolean   hasTransfer();//是否可转赠
    public abstract  boolean   hasUseDiscounts();//是否可用红包
    public abstract  int   couponKind();//券种类
    public abstract  float useCondition();//使用条件
    public abstract  String couponName();//优惠券
    public abstract  float faceValue();//优惠券面值
    public abstract  String useTime();//优惠券使用时间
    public abstract  String useRange();
    public abstract  String useStationName();
}
