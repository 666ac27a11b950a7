/*
 * Holds one stored-value card as read from the data, plus selection state for the card list. The
 * is- getters turn integer flags into booleans, each true only when the raw value is 1. isSelected
 * and useAmount are the only fields that setters change.
 */
package cn.gardarel.refuel.model;

public class GiftCardBean {


    /**
     * balance : 0.0
     * cardNum : 2019040721124128
     * cardAmount : 10.0
     * expireTime : 2019-10-07 11:41
     * cardDistributeName : 储值卡的名称
     * canUse: 卡是否可以使用，不能则置灰
     */

    private float balance;
    private String cardNum;
    private float cardAmount;
    private String expireTime;
    private String cardDistributeName;

    private boolean isSelected;    //是否被选中

    private int hasCoupon;
    private int hasTimeLimitDiscount;   //是否有优惠

    //本张赠送卡抵扣的金额
    private float useAmount;

    /**
     * Availability follows type alone. Only type 1 counts as usable, so every other type reads as
     * unusable, including 0 when the field is missing.
     */
    public boolean isCanUse() {
        return type ==1;
    }

    public void setCanUse(boolean canUse) {
    }


    private int type;  //卡类型：1：有效卡 2：余额不足卡 3：加油站不支持卡 4：商品不支持卡

    private String stations;  //加油站名

    //"商品名称的中文，都启用"
    private String productTypes; //商品名称





    public float getUseAmount() {
        return useAmount;
    }

    /**
     * Written by the caller for each card; nothing here checks it against balance or cardAmount.
     */
    public void setUseAmount(float useAmount) {
        this.useAmount = useAmount;
    }

    public float getBalance() {
        return balance;
    }

    public float getCardAmount() {
        return cardAmount;
    }

    public String getCardDistributeName() {
        return cardDistributeName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public boolean isHasCoupon() {
        return hasCoupon ==1;
    }

    public boolean isHasTimeLimitDiscount() {
        return hasTimeLimitDiscount ==1;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public String getStations() {
        return stations;
    }

    public String getProductTypes() {
        return productTypes;
    }
}
