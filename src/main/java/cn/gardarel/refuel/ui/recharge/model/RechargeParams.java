/*
 * Carries what the user chose for a recharge into RechargeConfirmPresenter.orderRecharge. That
 * method copies the card and member numbers as they are. It turns the three amounts into request
 * values by passing each one with "100" to MoneyCalculateUtils.multiply2. All values are Strings
 * and nothing is checked here.
 */
package cn.gardarel.refuel.ui.recharge.model;

import java.io.Serializable;

/**
 * <p><b>Package:</b> cn.gardarel.refuel.ui.recharge.model </p>
 * <p><b>Project:</b> interal </p>
 * <p><b>Description:</b> 充值参数 </p>
 */

public class RechargeParams implements Serializable {

    // 账户余额
    private String balanceAmount;

    // 小加卡号
    private String cardNo;

    // 赠送金额
    private String giveAmount;

    // 会员号
    private String memberNo;

    // 充值金额
    private String rechargeAmount;

    // 充值策略Id
    private String rechargeStrategyId;

    /**
     * Set amounts unscaled, because orderRecharge applies the factor of 100 itself. A value that
     * has already been multiplied would be scaled twice, so "12.50" would become 125000 instead of
     * 1250.
     */
    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getGiveAmount() {
        return giveAmount;
    }

    public void setGiveAmount(String giveAmount) {
        this.giveAmount = giveAmount;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getRechargeStrategyId() {
        return rechargeStrategyId;
    }

    public void setRechargeStrategyId(String rechargeStrategyId) {
        this.rechargeStrategyId = rechargeStrategyId;
    }
}
