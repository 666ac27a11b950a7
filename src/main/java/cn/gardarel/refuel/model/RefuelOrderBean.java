/*
 * Holds just an order number, exposed read-only.
 */
package cn.gardarel.refuel.model;

public class RefuelOrderBean {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
