/*
 * Read-only coupon entry with a type code, name, image URL, giveNum count and id; the constants
 * name type codes 1 to 3.
 */
package cn.gardarel.refuel.model;

public class ProductCouponBean {
    public static final int COUPON_TYPE_OIL = 1;
    public static final int COUPON_TYPE_WASH = 2;
    public static final int COUPON_TYPE_NOOIL = 3;

    private int type;
    private String couponName;
    private String imgUrl;
    private int giveNum;
    private String couponId;

    public int getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getGiveNum() {
        return giveNum;
    }

    public String getCouponId() {
        return couponId;
    }
}
