/*
 * Groups payment name, product total, coupon and discount amounts and pay time.
 */
package cn.gardarel.refuel.ui.order.model;

public class OilOrderDetailsBean {
    private String payName;
    private int productAmountTotal; //加油总金额
    private int couponAmount;
    private int discAmount;
    private String payTime;
}
