/*
 * Serializable order details in public fields; serializing it also requires merchantBean to be
 * Serializable or null.
 */
package cn.gardarel.refuel.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    public MerchantBean merchantBean;
    public String productId,productName,stationId,productTypeId,productTypeName,discountType,sumPayable,batchNo,stationName;
    public String price;
    public String capacity;
    public double payAmount;

    public OrderInfo() {

    }

}
