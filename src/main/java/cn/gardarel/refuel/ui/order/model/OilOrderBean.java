/*
 * Describes one refuel order as the order APIs return it. Prices and amounts are ints, shown
 * through CommonConstant.getMoney, and the litre count is a float. There are no setters, so fields
 * keep their defaults unless filled from outside the class. It is Serializable so it can travel in
 * Android intents or bundles.
 */
package cn.gardarel.refuel.ui.order.model;

import java.io.Serializable;

public class OilOrderBean implements Serializable {

    /**
     * Values compared against orderStatus: 0 awaiting payment, 1 payment failed, 2 paid.
     */
    public static final int ORDER_WAITE_PAY = 0;
    public static final int ORDER_PAY_FAILED = 1;
    public static final int ORDER_PAY_COMPLETE = 2;

    private String payResultDesc;
    private String merchantId;
    private String shopId;
    private String merchantName;
    private String shopName;
    private String orderNo;
    private int orderStatus;
    private int oilGunNo;   //油枪号
    private String productName;  //商品名称
    private float productNumber;    //加油升数
    private int marketPrice;    //加油单价
    private int memberPrice;    //会员折扣
    private int productAmountTotal; //加油总金额
    private int orderAmountTotal;   //实付金额
    private int couponAmount;
    private int discAmount;
    private String payTime;
    private String payName;
    private int hasEvaluate;

    public String getPayResultDesc() {
        return payResultDesc;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getShopId() {
        return shopId;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public int getMemberPrice() {
        return memberPrice;
    }

    public String getPayName() {
        return payName;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public int getDiscAmount() {
        return discAmount;
    }

    public int getProductAmountTotal() {
        return productAmountTotal;
    }

    /**
     * Only the value 1 counts as evaluated; 0, 2 or any other value gives false.
     */
    public boolean isHasEvaluate() {
        return hasEvaluate == 1;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOilGunNo() {
        return oilGunNo;
    }

    public String getProductName() {
        return productName;
    }

    public float getProductNumber() {
        return productNumber;
    }

    public int getOrderAmountTotal() {
        return orderAmountTotal;
    }

    public String getPayTime() {
        return payTime;
    }
}
