/*
 * Holds two texts for a transfer incentive, a condition and a reward, through plain accessors.
 * Both are kept as strings, not numbers, so no amount can be computed from them here.
 */
package cn.gardarel.refuel.model;

public class IncentiveBalance {

    /**
     * conditionAmount : 最低转让金额不可小于100元
     * incentiveFund : 奖励金：40
     */

    private String conditionAmount;
    private String incentiveFund;

    public String getConditionAmount() {
        return conditionAmount;
    }

    public void setConditionAmount(String conditionAmount) {
        this.conditionAmount = conditionAmount;
    }

    public String getIncentiveFund() {
        return incentiveFund;
    }

    public void setIncentiveFund(String incentiveFund) {
        this.incentiveFund = incentiveFund;
    }
}
