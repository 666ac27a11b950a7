/*
 * Result of a recharge order as returned by the recharge HTTP API: the amounts, the order number,
 * a status code and the payment time. RechargeConfirmPresenter receives it after placing an order
 * and RechargeOrderDetailPresenter after looking one up by number, and both hand it unchanged to
 * their views. Because it is Serializable, it can be passed between Android components.
 */
package cn.gardarel.refuel.ui.recharge.model;

import java.io.Serializable;

/**
 * <p><b>Package:</b> cn.gardarel.refuel.ui.recharge.model </p>
 * <p><b>Project:</b> interal </p>
 * <p><b>Description:</b> 充值 </p>
 */

public class RechargeOrderDetail implements Serializable {

    // 充值金额
    private String rechargeAmount;
    // 充值赠送金额
    private String rechargeGiveAmount;
    // 充值编号
    private String rechargeNo;
    // 总充值金额
    private String totalRechargeAmount;
    // 充值状态
    private int status;
    // 充值支付时间
    private String payTime;

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getRechargeGiveAmount() {
        return rechargeGiveAmount;
    }

    public void setRechargeGiveAmount(String rechargeGiveAmount) {
        this.rechargeGiveAmount = rechargeGiveAmount;
    }

    public String getRechargeNo() {
        return rechargeNo;
    }

    public void setRechargeNo(String rechargeNo) {
        this.rechargeNo = rechargeNo;
    }

    public String getTotalRechargeAmount() {
        return totalRechargeAmount;
    }

    public void setTotalRechargeAmount(String totalRechargeAmount) {
        this.totalRechargeAmount = totalRechargeAmount;
    }

    /**
     * The status is a raw int, and this class defines no meanings for its values.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
