/*
 * Serializable summary of a mall order's payment side: which mall, the product kind, the status,
 * the cash amount and the points spent. By the field notes, orderAmount is 0 for types without
 * coupons, and consumIntegral is the spend that applies when orderAmount is 0. orderAmount and
 * orderStatus have getters only. mallType, productType and consumIntegral can also be set.
 */
package cn.gardarel.refuel.model;

import java.io.Serializable;

public class MallProductDetailBean implements Serializable {

    /**
     * mallType : 0   //0:积分商城   1：现金商城
     * orderAmount : 0.12    //订单金额
     * orderStatus : 3  //0:待接受1:已接受2:已领取3.已过期
     * productType : 2  //1：优惠券  2:实物
     * consumIntegral : 345    //消费积分
     */

    private int mallType;  //0:积分商城   1：现金商城
    private float orderAmount;  //订单金额，无优惠券类型的为0；
    private int orderStatus;   //0:待接受1:已接受2:已领取3.已过期
    private int productType;  //1：优惠券  2:实物
    private int consumIntegral;   //orderAmount为0的消费积分，无优惠券类型


    public int getMallType() {
        return mallType;
    }

    public void setMallType(int mallType) {
        this.mallType = mallType;
    }

    public float getOrderAmount() {
        return orderAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getConsumIntegral() {
        return consumIntegral;
    }

    public void setConsumIntegral(int consumIntegral) {
        this.consumIntegral = consumIntegral;
    }
}
