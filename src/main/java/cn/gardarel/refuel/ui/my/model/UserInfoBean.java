/*
 * Plain data holder for a member's account summary: three int balances, a coupon count, a car
 * number, a member level and a phone number, each with a getter and setter that do no validation
 * or conversion.
 */
package cn.gardarel.refuel.ui.my.model;

public class UserInfoBean {

    /**
     * The int fields default to 0 and the String fields to null until their setters run, so a new
     * instance reads as zero balances and no member details.
     */
    private int accountBalance;
    private String carNumber;
    private int couponTotal;
    private int epayBalance;
    private int marketingBalance;
    private String memberLevel;
    private String memberPhone;

    public int getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(int accountBalance) {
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

    public int getEpayBalance() {
        return epayBalance;
    }

    public void setEpayBalance(int epayBalance) {
        this.epayBalance = epayBalance;
    }

    public int getMarketingBalance() {
        return marketingBalance;
    }

    public void setMarketingBalance(int marketingBalance) {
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
}
