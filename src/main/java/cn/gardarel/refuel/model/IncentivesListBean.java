/*
 * Read-only row for one recharge record: amounts as floats, and the recharge number, station name
 * and creation time as strings. The class has no setters or constructor, so its own methods never
 * change a field.
 */
package cn.gardarel.refuel.model;

public class IncentivesListBean {

    /**
     * balance : 200.0
     * giveAmount : 0.0
     * rechargeAmount : 200.0
     * rechargeNo : 2019040216040228
     * stationName : 测试大酒店加油站
     */

    private   float balance;
    private   float giveAmount;
    private   float rechargeAmount;
    private   String rechargeNo;
    private   String stationName;
    /**
     * Not in the sample above; stays null when the data omits it.
     */
    private   String createdTime;

    public float getBalance() {
        return balance;
    }

    public float getGiveAmount() {
        return giveAmount;
    }

    public float getRechargeAmount() {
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
}
