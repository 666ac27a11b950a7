/*
 * Holds a member's balances, level, phone number, car number and coupon count as a plain
 * Serializable data object, so it can travel in an Intent or Bundle. It only stores values, with
 * no validation or arithmetic.
 */
package cn.gardarel.refuel.ui.wallet.model;

import java.io.Serializable;

public class MemberInfo implements Serializable {

    /**
     * The balances are held as Strings, so any number formatting or precision comes from whoever
     * sets them, and nothing here parses or rounds them.
     */
    private String accountBalance;
    private String carNumber;
    /**
     * couponTotal is the only numeric field; it reads 0 when never set, while every String field
     * reads null.
     */
    private int couponTotal;
    private String epayBalance;
    private String marketingBalance;
    private String memberLevel;
    private String memberPhone;
    private String rechargeBalance;
    private String rechargeGiveBalance;

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public int getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(int couponTotal) {
        this.couponTotal = couponTotal;
    }

    public String getEpayBalance() {
        return epayBalance;
    }

    public void setEpayBalance(String epayBalance) {
        this.epayBalance = epayBalance;
    }

    public String getMarketingBalance() {
        return marketingBalance;
    }

    public void setMarketingBalance(String marketingBalance) {
        this.marketingBalance = marketingBalance;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getRechargeBalance() {
        return rechargeBalance;
    }

    public void setRechargeBalance(String rechargeBalance) {
        this.rechargeBalance = rechargeBalance;
    }

    public String getRechargeGiveBalance() {
        return rechargeGiveBalance;
    }

    public void setRechargeGiveBalance(String rechargeGiveBalance) {
        this.rechargeGiveBalance = rechargeGiveBalance;
    }
}
