/*
 * Holds an order confirmation reply in public string fields, with no logic.
 */
package cn.gardarel.refuel.model;

public class ConfirmOrderSuccessBean {
    public String code;
    public String msg;
    public String data;
    public String mOrderNo;
    public String payMoney;
    public String payTime;
}
