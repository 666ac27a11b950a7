/*
 * Mutable holder of two string values, amount and incentiveFund, each with a plain getter and
 * setter and no checks.
 */
package cn.gardarel.refuel.ui.home.model;

public class IncentiveUseBean {
  private String amount;
  private String incentiveFund;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIncentiveFund() {
        return incentiveFund;
    }

    public void setIncentiveFund(String incentiveFund) {
        this.incentiveFund = incentiveFund;
    }
}
