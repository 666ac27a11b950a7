/*
 * Holds an oil coupon's details and adapts them to the BaseCouponBean accessors, turning integer
 * flags into booleans and joining product and station lists into display strings. The list-joining
 * methods and useTime build text from the fields, and the other overrides return a field directly.
 * The class has no setters, so all of its state is set outside this code.
 */
package cn.gardarel.refuel.model;

import android.text.TextUtils;

import java.util.List;

public class OilCouponDetailsBean extends BaseCouponBean {

    private List<UseOil> oilList;
    private List<OilUseStation> stationList;
    private float amount;
    private String couponName;
    private String beginTime;
    private String endTime;
    private float amountCondition;
    private int type;
    /**
     * hasUseDiscounts() maps exactly 1 to true and every other value, 0 included, to false.
     */
    private int hasUseDiscounts;
    private int hasTransfer;

    /**
     * 0 selects the fixed begin-to-end date range in useTime(); any other value selects the
     * relative text built from receiveDayValid.
     */
    private int receiveType;
    private int receiveDayValid;

    @Override
    public boolean hasUseDiscounts() {
        return hasUseDiscounts == 1;
    }

    @Override
    public int getCouponType() {
        return type;
    }

    @Override
    public String couponName() {
        return couponName;
    }

    @Override
    public float faceValue() {
        return amount;
    }

    @Override
    public float useCondition() {
        return amountCondition;
    }

    @Override
    public String useRange() {
        // Joins product type names with 、 and then drops the one trailing separator; names A and B
        // give "A、B、", then "A、B". A null or empty list returns an empty string.
        if (oilList != null && oilList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (UseOil bean : oilList) {
                stringBuffer.append(bean.getProductTypeName());
                stringBuffer.append("、");
            }
            return stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        }
        return "";
    }

    @Override
    public String useStationName() {
        if (stationList != null && stationList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (OilUseStation bean : stationList) {
                stringBuffer.append(bean.getStationName());
                stringBuffer.append("、");
            }
            return stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        }
        return "";
    }

    @Override
    public String useTime() {
        // Only the part before the first space of each time is kept, so "day time" becomes "day";
        // a value with no space is kept whole. For other receive types, receiveDayValid 7 yields
        // 领取日期7天内有效.
        if (receiveType == 0) {
            if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) return "";

            return beginTime.split(" ")[0] + " 至 " + endTime.split(" ")[0];
        } else {
            return "领取日期" + receiveDayValid + "天内有效";
        }
    }

    @Override
    public int couponKind() {
        // Always 1 for this class, whatever the field values.
        return 1;
    }

    @Override
    public boolean hasTransfer() {
        return hasTransfer == 1;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing OilCouponDetailsBean.
     */
    public class UseOil {
        private String productTypeName;

        public String getProductTypeName() {
            return productTypeName;
        }
    }

    public class OilUseStation {
        private String stationName;

        public String getStationName() {
            return stationName;
        }
    }
}
