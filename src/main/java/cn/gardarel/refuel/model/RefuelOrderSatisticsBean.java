/*
 * Read-only totals of order count and order amount, both kept as strings.
 */
package cn.gardarel.refuel.model;

public class RefuelOrderSatisticsBean {

    /**
     * allCount : 消费件数
     * allOrderAmount : 订单总金额
     */

    private String allCount;
    private String allOrderAmount;

    public String getAllCount() {
        return allCount;
    }

    public String getAllOrderAmount() {
        return allOrderAmount;
    }
}
