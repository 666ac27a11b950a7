/*
 * One recharge record with amounts, balance, station and creation time, all as strings.
 * incentiveFund is the only value callers can change, through its setter.
 */
package cn.gardarel.refuel.model;

public class RechargeOrderBean {

    private String createdTime;
    private String rechargeAmount;
    private String rechargeNo;
    private String giveAmount;
    private String balance;
    private String stationName;
    private String incentiveFund;

    public String getBalance() {
        return balance;
    }

    public String getGiveAmount() {
        return giveAmount;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRechargeNo() {
        return rechargeNo;
    }

    public String getStationName() {
        return stationName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getIncentiveFund() {
        return incentiveFund;
    }

    /**
     * Stored exactly as given, with no parsing or null check.
     */
    public void setIncentiveFund(String incentiveFund) {
        this.incentiveFund = incentiveFund;
    }
}
