/*
 * Holds a SKU name with cost and original prices as longs. The discount is original minus cost
 * (negative if cost is higher), returned raw by getDiscountPrices or formatted by
 * CommonConstant.getMoney.
 */
package cn.gardarel.refuel.ui.home.model;

import cn.gardarel.refuel.constant.CommonConstant;

public class OilAndPriceBean {
    private long costPrice;
    private long originalPrice;
    private String skuName;

    public long getCostPrice() {
        return costPrice;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getDiscountPrice() {
        return CommonConstant.getMoney(getOriginalPrice() - getCostPrice());
    }

    public long getDiscountPrices() {
        return (getOriginalPrice() - getCostPrice());
    }
}
