package cn.gardarel.refuel.ui.recharge.model;

import java.io.Serializable;

/**
 * A recharge gift rule for amounts from rechargeAmountMin to rechargeAmountMax (fen): activityType
 * 1 gives proportion percent, 2 gives a fixed amount (fen).
 */
public class RechargePattern implements Serializable {
    private String id;
    private int activityType;
    private String rechargeAmountMin;
    private String rechargeAmountMax;
    private String proportion;
    private String amount;

    public String getId() {
        return id;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getRechargeAmountMin() {
        return rechargeAmountMin;
    }

    public String getRechargeAmountMax() {
        return rechargeAmountMax;
    }

    public String getProportion() {
        return proportion;
    }

    public String getAmount() {
        return amount;
    }
}
