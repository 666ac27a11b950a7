/*
 * Adapts a wash-car coupon record to the BaseCouponBean contract so it can be shown beside other
 * coupon kinds. The flags are stored as ints and read as booleans. The station list is joined into
 * a single name string, and the validity text is chosen by receiveType. Face value, use condition
 * and use range carry no data here.
 */
package cn.gardarel.refuel.model;

import android.text.TextUtils;

import java.util.List;

public class WashCarCouponDetailsBean extends BaseCouponBean{
    /**
     beginTime":"开始使用时间,规则有效期类型0的时候，有值",
     "endTime":"结束使用时间,规则有效期类型0的时候，有值",
     "hasTransfer":"是否可以转赠：1-是，0-否,
     "receiveDayValid":3,
     "receiveType":"规则有效期类型，0-固定 1-领取，
     "stationDetailsList":[{"stationName": "加油站名称"}],
     "washCarCouponName":"洗车券名称"
     *
     */

    private String beginTime;
    private String endTime;
    private int hasTransfer;
    private int hasUseDiscounts;
    private int receiveDayValid;
    private int receiveType;
    private List<WashCarStation> stationDetailsList;
    private int type;
    private String washCarCouponName;

    @Override
    public int getCouponType() {
        return type;
    }

    @Override
    public boolean hasUseDiscounts() {
        // True only when the stored value is exactly 1; 0, 2 or any other value gives false.
        return hasUseDiscounts == 1 ? true:false;
    }

    @Override
    public String couponName() {
        return washCarCouponName;
    }

    @Override
    public float faceValue() {
        // Fixed at 0 together with useCondition, and useRange returns null, so callers must cope
        // with these fixed values.
        return 0;
    }

    @Override
    public float useCondition() {
        return 0;
    }

    @Override
    public String useRange() {
        return null;
    }

    @Override
    public boolean hasTransfer() {
        return hasTransfer ==1?true:false;
    }

    @Override
    public String useStationName() {
        if(stationDetailsList!=null&&stationDetailsList.size()>0){
            StringBuffer stringBuffer = new StringBuffer();
            for(WashCarStation station:stationDetailsList){
                stringBuffer.append(station.stationName).append("、");
            }
            // The separator is appended after every name, so the last character is cut off:
            // stations A and B give "A、B、", then "A、B".
            return stringBuffer.toString().substring(0,stringBuffer.toString().length()-1);
        }else {
            return "";
        }
    }

    @Override
    public String useTime() {
        // Type 0 uses fixed start and end times. Any other value counts from receipt, using
        // receiveDayValid.
        if(receiveType==0){
            if(TextUtils.isEmpty(beginTime)||TextUtils.isEmpty(endTime)){
                return "";
            }
           // Keeps only the text before the first space of each time, so "X Y" becomes "X".
           return  beginTime.split(" ")[0]+" 至 "+endTime.split(" ")[0];
        }else{
            return "领取日期"+receiveDayValid+"天内有效";
        }
    }

    @Override
    public int couponKind() {
        // Always 2 for this coupon kind.
        return 2;
    }

    private class WashCarStation{
        private String stationName;

    }
}
