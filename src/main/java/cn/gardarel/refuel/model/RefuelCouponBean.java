/*
 * Holds one fuel coupon with its applicable products and shops, builds display text from those
 * lists and maps integer flags to booleans. The join methods and useTime derive strings. Selection
 * is the only state with a setter. Each nested class carries a single name.
 */
package cn.gardarel.refuel.model;

import android.text.TextUtils;

import java.util.List;

public class RefuelCouponBean {

    /**
     * couponName : 油券名称
     * couponDesc : 油券说明
     * validityBeginTime : 有效期开始时间
     * validityEndTime : 有效期结束时间
     * couponFaceValue: 面额
     */
    private int couponOverlap = 1; //1-可叠加
    private List<CouponUseOils> products;
    private List<CouponUseStations> shops;
    private String couponName;
    private String couponNo;
    private String couponDesc;
    private String validityBeginTime;
    private String validityEndTime;
    /**
     * isEnabled() treats exactly 1 as enabled and every other status as not enabled.
     */
    private int couponStatus;
    private long couponFaceValue;
    private String stationsName;

    private boolean isSelected;

    public String getOilsName() {
        StringBuffer stringBuffer = new StringBuffer();
        // products must be non-null, since the loop has no guard. An empty list leaves the buffer
        // empty and returns an empty string.
        for (CouponUseOils bean : products) {
            stringBuffer.append(bean.getProductName());
            stringBuffer.append("、");
        }
        // Drops the single trailing 、, so names A and B give "A、B".
        return TextUtils.isEmpty(stringBuffer.toString()) ? "" : stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
    }

    public String getStationsName() {
        StringBuffer stringBuffer = new StringBuffer();
        for (CouponUseStations bean : shops) {
            stringBuffer.append(bean.getShopName());
            stringBuffer.append("、");
        }
        // An empty shop list yields the fixed label 全部站点 instead of an empty string; shops must be
        // non-null for the loop.
        return TextUtils.isEmpty(stringBuffer.toString()) ? "全部站点" : stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public boolean getCouponOverlap() {
        return couponOverlap == 1;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isEnabled() {
        return couponStatus == 1;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public String getCouponName() {
        return couponName;
    }

    public long getCouponFaceValue() {
        return couponFaceValue;
    }

    public static class CouponUseOils {
        private String productName;

        public String getProductName() {
            return productName;
        }
    }

    public static class CouponUseStations {
        private String shopName;

        public String getShopName() {
            return shopName;
        }
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String useTime() {
        // Both ends must be non-empty. Only the part before the first space of each end is kept,
        // joined by " 至 ".
        if (TextUtils.isEmpty(validityBeginTime) || TextUtils.isEmpty(validityEndTime)) return "";

        return validityBeginTime.split(" ")[0] + " 至 " + validityEndTime.split(" ")[0];
    }
}
