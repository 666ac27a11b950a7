/*
 * Describes one prize in a draw pool and defines integer codes for activity, currency, coupon and
 * prize types. Getters expose the values read-only. setPrizeTypeName turns an activity-type
 * position into a pool label. equals compares prize type, name and count, while hashCode uses only
 * type and name. Equal prizes therefore still share a hash, and prizes that differ only in count
 * collide.
 */
package cn.gardarel.refuel.model;

import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Objects;

public class PrizeBean {

    public static final int ACTIVITY_TYPE_NORMAL = 0;
    public static final int ACTIVITY_TYPE_HIGH_NORMAL = 1;
    public static final int ACTIVITY_TYPE_HIGH = 2;

    /**
     * Stands outside the 0 to 2 activity codes above; nothing in this class reads it.
     */
    public static final int COLLECT_WORDS = 4;

    /**
     * 0、谢谢参与；1、商品；2、优惠券；3、虚拟币
     */
    public static final int CURRENCY_TYPE_THANKS_PARTICIPATE = 0;
    public static final int CURRENCY_TYPE_GOODS = 1;
    public static final int CURRENCY_TYPE_COUPON = 2;
    public static final int CURRENCY_TYPE_VIRTUAL_COIN = 3;

    /**
     * 优惠券对应的类型
     * 0、谢谢参与；1、汽油优惠券；2、洗车劵；3、非油品优惠券
     */
    public static final int COUPON_TYPE_THANKS_PARTICIPATE = 0;
    public static final int COUPON_TYPE_OIL = 1;
    public static final int COUPON_TYPE_WASH = 2;
    public static final int COUPON_TYPE_NO_OIL = 3;



    /**
     * 奖品类型
     * 0、谢谢参与；1、商品；2、积分；3、优惠券；4、现金；5、鼓励金
     */
    public static final int PRIZE_TYPE_THANKS_PARTICIPATE = 0;
    public static final int PRIZE_TYPE_GOODS = 1;
    public static final int PRIZE_TYPE_INTEGRAL = 2;
    public static final int PRIZE_TYPE_COUPON = 3;
    public static final int PRIZE_TYPE_CASH = 4;
    public static final int PRIZE_TYPE_ENCOURAGE_MONEY = 5;


    private int prizePoolId;
    /**
     * 奖池名字（普通、高级）
     */
    private String prizeTypeName;
    private int type;
    private int prizeIndex;
    /**
     * Starts empty rather than null, so equals() can call prizeName.equals with no null check
     * while this default holds.
     */
    private String prizeName = "";
    /**
     * 0、谢谢参与；1、商品；2、积分；3、优惠券；4、现金；5、鼓励金
     */
    private int prizeType;
    private int currencyType;
    private float currencyCount;
    private int prizeCount;
    private int prizeRealCount;
    /**
     * 奖品对应外键的类型
     */
    private int foreignType;
    /**
     * Also defaults to empty rather than null.
     */
    private String foreignKey = "";
    private int receiveTime;
    /**
     * （中奖概率）
     */
    private float prizeRate;


    public float getCurrencyCount() {
        return currencyCount;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public String getForeignKey() {
        return foreignKey;
    }

    public int getForeignType() {
        return foreignType;
    }

    public int getPrizeIndex() {
        return prizeIndex;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getPrizeCount() {
        return prizeCount;
    }

    public int getPrizePoolId() {
        return prizePoolId;
    }

    public float getPrizeRate() {
        return prizeRate;
    }

    public int getPrizeRealCount() {
        return prizeRealCount;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public int getReceiveTime() {
        return receiveTime;
    }

    public int getType() {
        return type;
    }

    /**
     * Positions 0 and 1 both give the normal-pool label and 2 gives the high-tier label. Any other
     * value leaves prizeTypeName unchanged, which is null if it was never set.
     */
    public void setPrizeTypeName(int position) {
        switch (position) {
            case ACTIVITY_TYPE_NORMAL:
                prizeTypeName = "普通奖池:";
                break;
            case ACTIVITY_TYPE_HIGH_NORMAL:
                prizeTypeName = "普通奖池:";
                break;
            case ACTIVITY_TYPE_HIGH:
                prizeTypeName = "高级奖池:";
                break;
        }

    }

    public String getPrizeTypeName() {
        return prizeTypeName;
    }

    /**
     * Objects.hash needs API level 19, which the annotation records. It combines only type and
     * name, a subset of what equals() checks, so equal beans always hash alike.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        return Objects.hash(prizeType, prizeName);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        // Compares getClass() rather than using instanceof, so a subclass instance never equals a
        // plain PrizeBean.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PrizeBean prizeBean = (PrizeBean) obj;

        // For example, two beans of prize type 3 with the same name but prizeCount 1 and 2 are
        // unequal, yet they hash alike.
        return prizeType == prizeBean.prizeType &&
                prizeName.equals(prizeBean.prizeName) &&
                prizeCount == prizeBean.prizeCount;
    }
}
