/*
 * Plain holder for one oil-gun item of a shop, with read-only getters for its catalogue and price
 * values and one mutable selection flag.
 */
package cn.gardarel.refuel.model;

public class OilGunBean {

    private int categoryId;
    private String shelvesNo;
    private String skuName;
    private String spuNo;
    /**
     * Prices are whole numbers held as long; this class does not fix their unit.
     */
    private long originalPrice;
    private long costPrice;
    private String shopId;
    private String shopName;
    /**
     * The only value with a setter, so it is the only state callers can change.
     */
    private boolean isSelected;

    public int getCategoryId() {
        return categoryId;
    }

    public String getShelvesNo() {
        return shelvesNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getCostPrice() {
        return costPrice;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSpuNo() {
        return spuNo;
    }
}
