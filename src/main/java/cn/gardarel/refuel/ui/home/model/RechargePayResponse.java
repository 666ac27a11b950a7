package cn.gardarel.refuel.ui.home.model;

import java.io.Serializable;

/**
 * Reply of the recharge and order pay requests (IHomeHttpAPI.rechargePayRequest,
 * IGasHttpAPI.orderPayRequest); no caller reads a field of it yet.
 */
public class RechargePayResponse implements Serializable {
}
