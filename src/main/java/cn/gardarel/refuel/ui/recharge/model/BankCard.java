/*
 * Plain holder for one recharge range: the lowest and highest amount allowed, a ratio and a
 * display name for the range. It has no logic and no checks, so nothing here keeps the minimum at
 * or below the maximum, and readers must not assume it.
 */
package cn.gardarel.refuel.ui.recharge.model;

/**
 * <p><b>Package:</b> cn.gardarel.refuel.ui.recharge.model </p>
 * <p><b>Project:</b> interal </p>
 * <p><b>Description:</b> 银行卡 </p>
 */

public class BankCard {

    // 最大充值金额
    private int maxRechargeAmount;
    // 最小充值金额
    private int minRechargeAmount;
    // 充值比
    private String rechargeRatio;
    // 充值区间名
    private String rechargeSectionName;

    public int getMaxRechargeAmount() {
        return maxRechargeAmount;
    }

    public void setMaxRechargeAmount(int maxRechargeAmount) {
        this.maxRechargeAmount = maxRechargeAmount;
    }

    public int getMinRechargeAmount() {
        return minRechargeAmount;
    }

    public void setMinRechargeAmount(int minRechargeAmount) {
        this.minRechargeAmount = minRechargeAmount;
    }

    /**
     * The ratio is kept as a String and never parsed here, so whatever format the source supplies
     * passes through unchanged.
     */
    public String getRechargeRatio() {
        return rechargeRatio;
    }

    public void setRechargeRatio(String rechargeRatio) {
        this.rechargeRatio = rechargeRatio;
    }

    public String getRechargeSectionName() {
        return rechargeSectionName;
    }

    public void setRechargeSectionName(String rechargeSectionName) {
        this.rechargeSectionName = rechargeSectionName;
    }
}
