/*
 * Holds one incentive fund change for a record list, with plain getters and setters; the amounts
 * and the time are kept as strings.
 */
package cn.gardarel.refuel.model;

/**
 * One change of the incentive fund: businessType -2 免单, -1 充值兑换, 1 活动获取, others 其它.
 */
public class IncentivesList {

    /**
     * Values other than -2, -1 and 1, such as 0 or 2, all fall into the 其它 group, so a reader maps
     * only those three and treats the rest alike.
     */
    private int businessType;
    /**
     * incentiveFund and incentiveFundBalance are text, so any arithmetic on them needs parsing
     * first.
     */
    private String incentiveFund;
    private String incentiveFundBalance;
    private String stationName;
    private String createdTime;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getIncentiveFund() {
        return incentiveFund;
    }

    public void setIncentiveFund(String incentiveFund) {
        this.incentiveFund = incentiveFund;
    }

    public String getIncentiveFundBalance() {
        return incentiveFundBalance;
    }

    public void setIncentiveFundBalance(String incentiveFundBalance) {
        this.incentiveFundBalance = incentiveFundBalance;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
