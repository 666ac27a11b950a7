/*
 * A plain data holder for one user's account details: balances, coupon count, bound car number,
 * member level and phone, and three yes/no flags for payment setup. Every field is private and has
 * exactly one getter and one setter, which only read or overwrite it, with no checks or
 * conversions. Nothing is derived from other fields, so each balance must be set on its own.
 */
package cn.gardarel.refuel.model;

public class UserDetailBean {

    /**
     * The five balance fields and the coupon count are ints, so they hold whole numbers only and
     * read 0 until a setter is called.
     */
    private int accountBalance;//"账户余额",
    /**
     * The three String fields stay null until set, so callers must allow for null.
     */
    private String carNumber;//"绑定车牌号",
    private int couponTotal;//"优惠券总数量",
    private int ePayBalance;//"电子券余额",
    /**
     * The three boolean flags read false until set, so an unset flag cannot be told apart from a
     * real false.
     */
    private boolean ePayBind;//"是否绑定电子券",
    private boolean hasOpenPayment;//"是否已开通授权支付",
    private int marketingBalance;//"营销账户余额",
    private String memberLevel;//"会员等级",
    private String memberPhone;//"手机号",
    private int rechargeBalance;//"充值账户余额",
    private int rechargeGiveBalance;//"充值赠送账户余额",
    private boolean setPayPass;//"是否设置支付密码",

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

    public int getEPayBalance() {
        return ePayBalance;
    }

    public void setEPayBalance(int ePayBalance) {
        this.ePayBalance = ePayBalance;
    }

    public boolean isEPayBind() {
        return ePayBind;
    }

    public void setEPayBind(boolean ePayBind) {
        this.ePayBind = ePayBind;
    }

    public boolean isHasOpenPayment() {
        return hasOpenPayment;
    }

    public void setHasOpenPayment(boolean hasOpenPayment) {
        this.hasOpenPayment = hasOpenPayment;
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

    public int getRechargeBalance() {
        return rechargeBalance;
    }

    public void setRechargeBalance(int rechargeBalance) {
        this.rechargeBalance = rechargeBalance;
    }

    public int getRechargeGiveBalance() {
        return rechargeGiveBalance;
    }

    public void setRechargeGiveBalance(int rechargeGiveBalance) {
        this.rechargeGiveBalance = rechargeGiveBalance;
    }

    /**
     * The boolean getters take the "is" prefix plus the field name, which gives names such as
     * isSetPayPass and isHasOpenPayment.
     */
    public boolean isSetPayPass() {
        return setPayPass;
    }

    public void setSetPayPass(boolean setPayPass) {
        this.setPayPass = setPayPass;
    }
}
