/*
 * Serializable snapshot of a fuel order's payment result, merchant, shop, pump, product and
 * amounts. Most values are read-only. Setters exist only for productTypeId, payTime and
 * actureEPayDiscount, so only these three can be changed after the object is built. Money amounts
 * are held as long, and the product quantity is a float.
 */
package cn.gardarel.refuel.model;

import java.io.Serializable;

public class RefuelOrderInforBean implements Serializable {

    private String payName;
    private String payTime;
    private String merchantId;
    private String payResultDesc;
    private String merchantName;
    private String shopId;
    private String orderNo;
    /**
     * The order total, product total and discount amounts are kept separately. Nothing here
     * derives one from another, so any relation between them depends on whatever fills them.
     */
    private long orderAmountTotal;
    private long productAmountTotal;
    private long discAmount;
    private int oilGunNo;
    /**
     * OIL_GASOLINE and OIL_DIESEL below define codes 0 and 1, but this class never compares
     * oilType against them.
     */
    private int oilType;
    private int productId;
    private String productName;
    private int productTypeId;
    private String productTypeName;
    /**
     * A float, so fractional quantities fit, though decimal values may not be stored exactly.
     */
    private float productNumber;
    private int orderStatus;
    private long actureEPayDiscount;
    private long couponAmount;


    public static final int OIL_GASOLINE = 0;
    public static final int OIL_DIESEL = 1;

    public String getPayResultDesc() {
        return payResultDesc;
    }

    public String getShopId() {
        return shopId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public long getActureEPayDiscount() {
        return actureEPayDiscount;
    }

    public void setActureEPayDiscount(long actureEPayDiscount) {
        this.actureEPayDiscount = actureEPayDiscount;
    }

    public int getOilGunNo() {
        return oilGunNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOilType() {
        return oilType;
    }

    public long getCouponAmount() {
        return couponAmount;
    }


    public long getOrderAmountTotal() {
        return orderAmountTotal;
    }

    public long getProductAmountTotal() {
        return productAmountTotal;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public float getProductNumber() {
        return productNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getDiscAmount() {
        return discAmount;
    }
}
