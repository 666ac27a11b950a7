package cn.gardarel.refuel.ui.home.model;

import java.io.Serializable;

/**
 * A card recharge as the order detail shows it; amounts are yuan, as text.
 */
public class RechargeResult implements Serializable {
    private String rechargeAmount;
    private String giveAmount;
    private String payName;
    private String createdTime;

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getGiveAmount() {
        return giveAmount;
    }

    public String getPayName() {
        return payName;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
