package cn.gardarel.refuel.ui.home.model;

import java.io.Serializable;

/**
 * A card recharge as the order detail shows it; amounts in yuan.
 */
public class RechargeResult implements Serializable {
    private double rechargeAmount;
    private double giveAmount;
    private String payName;
    private String createdTime;

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public double getGiveAmount() {
        return giveAmount;
    }

    public String getPayName() {
        return payName;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
