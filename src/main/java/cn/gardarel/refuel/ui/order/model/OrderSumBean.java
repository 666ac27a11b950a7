/*
 * Carries a user's order count and amount total, as delivered to getOilOrderSum.
 */
package cn.gardarel.refuel.ui.order.model;

public class OrderSumBean {

    private int orderCount;
    private int orderAmountTotal;

    public int getOrderAmountTotal() {
        return orderAmountTotal;
    }

    public int getOrderCount() {
        return orderCount;
    }
}
