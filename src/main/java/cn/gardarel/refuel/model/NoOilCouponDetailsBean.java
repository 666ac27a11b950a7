/*
 * Maps a non-fuel goods coupon's raw fields onto the display methods of BaseCouponBean. Each
 * override either returns a field, turns a 0/1 flag into a boolean, or builds text: the list of
 * usable goods, the validity period, and the threshold chosen by couponType. couponKind returns
 * the fixed value 3 for every instance.
 */
package cn.gardarel.refuel.model;

import android.text.TextUtils;

import java.util.List;

public class NoOilCouponDetailsBean extends BaseCouponBean {
    /**
     * goodsCouponName : 现金券
     * type : 0
     * stationName : 测试大酒店加油站
     * beginTime : 20190521000000
     * singleFullReduction : 0.01
     * attentGoods : [{"goodsName":"中百"}]
     * endTime : 20190608000000
     * receiveType : 1
     * allFullReduction : 0.1
     * amount : 0.0
     * hasTransfer : 1
     */

    private String goodsCouponName;
    private int type;
    private String stationName;
    private String beginTime;

    private float singleFullReduction;
    private String endTime;

    private int receiveType; //0:表示使用特定的时间段；1:表示领取优惠券当天起向以后推算多少天有效
    private int receiveDayValid;//领取天数（领取优惠券当天起向以后推算多少天有效）

    private float allFullReduction;
    private float amount;
    private int hasTransfer;
    private int hasUseDiscounts;
    private int couponType;

    private List<GoodsCoupon> attentGoods;

    @Override
    public boolean hasUseDiscounts() {
        // True only for 1; 0 from a missing field gives false, as does hasTransfer below.
        return hasUseDiscounts ==1;
    }

    @Override
    public int getCouponType() {
        // Returns the type field; the separate couponType field is read only by useCondition and
        // useRange.
        return type;
    }

    @Override
    public boolean hasTransfer() {
        return hasTransfer ==1;
    }

    @Override
    public String couponName() {
        return goodsCouponName;
    }

    @Override
    public float faceValue() {
        return amount;
    }

    @Override
    public float useCondition() {
        // couponType 0 selects singleFullReduction; any other value, 1 included, selects
        // allFullReduction.
        return couponType == 0 ? singleFullReduction : allFullReduction;
    }

    /**
     * couponType 1 gives "全部商品". Otherwise the attentGoods names are joined with "、", so goods A
     * and B give "A、B". A null or empty list gives "".
     */
    @Override
    public String useRange() {
        if(couponType ==1){
            return "全部商品";
        }else if(attentGoods !=null && attentGoods.size() > 0){
            StringBuffer stringBuffer = new StringBuffer();
            for(GoodsCoupon goodsCoupon : attentGoods){
                stringBuffer.append(goodsCoupon.goodsName);
                stringBuffer.append("、");
            }

            return  stringBuffer.toString().substring(0,stringBuffer.toString().length()-1);
        }else {
            return "";
        }
    }

    @Override
    public String useStationName() {
        return stationName;
    }

    /**
     * receiveType 0 shows the text before the first space of beginTime and endTime as "begin 至
     * end", or "" if either is missing. A time with no space, like the sample, is kept whole. Any
     * other receiveType shows the relative validity, so receiveDayValid 30 gives "领取日期30天内有效".
     */
    @Override
    public String useTime() {
        if(receiveType ==0){
            if(TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)){
                return  "";
            }else {
                String begin = beginTime.split(" ")[0];
                String end  = endTime.split(" ")[0];
                return  begin+" 至 "+end;
            }
        }else {
            return "领取日期"+receiveDayValid+"天内有效";
        }
    }

    @Override
    public int couponKind() {
        return 3;
    }


    /**
     * Private inner class; useRange reads its private goodsName directly, which Java allows inside
     * the enclosing class.
     */
    private class GoodsCoupon {
        private String goodsName;
    }
}
