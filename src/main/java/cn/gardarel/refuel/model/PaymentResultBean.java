/*
 * Serializable record of a completed fuel payment that carries order, station, pump, fuel, amount
 * and discount details as strings. Each value has a plain getter and setter pair with no checks or
 * conversions, so values are stored exactly as given, null included. Amounts, prices and litres
 * are all strings, so any arithmetic or formatting is left to callers.
 */
package cn.gardarel.refuel.model;

import java.io.Serializable;

public class PaymentResultBean implements Serializable{

    /**
     * Kept as a string, so leading zeros or a plus sign are preserved as given.
     */
    private String userMobileNum;
    private String orderNo;//订单编号
    private String staticName;//站点名称
    private String staticId;//站点编号
    private String oliGunNo;//油枪
    private String oliType;//油品类型
    private String oliUnitPrice;//油品单价
    private String oliLitres;//加油升数
    /**
     * successPayMoney is never derived here from this value and the discount values below; whoever
     * sets them keeps them consistent.
     */
    private String shouldPrice;//应付金额
    private String memberLvDiscount;//会员折扣
    private String limitTimeDiscount;//限时抵扣
    private String discountCoupon;//优惠劵抵扣
    private String xkAppDiscount;//小咖APP优惠
    private String payType;//支付方式
    private String payTime;//支付时间
    private String successPayMoney;//实付金额




    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Setters do not validate or trim; null is accepted and returned unchanged by the matching
     * getter.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSuccessPayMoney() {
        return successPayMoney;
    }

    public void setSuccessPayMoney(String successPayMoney) {
        this.successPayMoney = successPayMoney;
    }

    public String getStaticName() {
        return staticName;
    }

    public void setStaticName(String staticName) {
        this.staticName = staticName;
    }

    public String getStaticId() {
        return staticId;
    }

    public void setStaticId(String staticId) {
        this.staticId = staticId;
    }

    public String getOliGunNo() {
        return oliGunNo;
    }

    public void setOliGunNo(String oliGunNo) {
        this.oliGunNo = oliGunNo;
    }

    public String getOliType() {
        return oliType;
    }

    public void setOliType(String oliType) {
        this.oliType = oliType;
    }

    public String getOliUnitPrice() {
        return oliUnitPrice;
    }

    public void setOliUnitPrice(String oliUnitPrice) {
        this.oliUnitPrice = oliUnitPrice;
    }

    public String getOliLitres() {
        return oliLitres;
    }

    public void setOliLitres(String oliLitres) {
        this.oliLitres = oliLitres;
    }

    public String getShouldPrice() {
        return shouldPrice;
    }

    public void setShouldPrice(String shouldPrice) {
        this.shouldPrice = shouldPrice;
    }

    public String getMemberLvDiscount() {
        return memberLvDiscount;
    }

    public void setMemberLvDiscount(String memberLvDiscount) {
        this.memberLvDiscount = memberLvDiscount;
    }

    public String getLimitTimeDiscount() {
        return limitTimeDiscount;
    }

    public void setLimitTimeDiscount(String limitTimeDiscount) {
        this.limitTimeDiscount = limitTimeDiscount;
    }

    public String getDiscountCoupon() {
        return discountCoupon;
    }

    public void setDiscountCoupon(String discountCoupon) {
        this.discountCoupon = discountCoupon;
    }

    public String getXkAppDiscount() {
        return xkAppDiscount;
    }

    public void setXkAppDiscount(String xkAppDiscount) {
        this.xkAppDiscount = xkAppDiscount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * This getter and setter pair comes last, out of declaration order, but it behaves like the
     * others.
     */
    public String getUserMobileNum() {
        return userMobileNum;
    }

    public void setUserMobileNum(String userMobileNum) {
        this.userMobileNum = userMobileNum;
    }
}
