/*
 * Holds one row of the coupon transfer history: the coupon name, when it was sent, who claimed it,
 * whether it can be shared again, and the share texts to reuse for that.
 */
package cn.gardarel.refuel.ui.activity.model;

/**
 * 转赠记录：giftUserId 大于 0 表示已被 giftUserName 领取；showButton 为 true 时可再次分享.
 */
public class TransferRecord {

    private String couponName;
    private String createTime;
    /**
     * An int that reads 0 when absent, which by the class rule counts as not yet claimed;
     * giftUserName only means something when this is above 0.
     */
    private int giftUserId;
    private String giftUserName;
    /**
     * A boolean that reads false when absent, so the share button stays hidden by default.
     */
    private boolean showButton;
    /**
     * Its own nested type, not CouponGivingBean's, though both extend ShareWordBean.
     */
    private GiftGivingCouponShareInfoVOBean giftGivingCouponShareInfoVO;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGiftUserId() {
        return giftUserId;
    }

    public void setGiftUserId(int giftUserId) {
        this.giftUserId = giftUserId;
    }

    public String getGiftUserName() {
        return giftUserName;
    }

    public void setGiftUserName(String giftUserName) {
        this.giftUserName = giftUserName;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public GiftGivingCouponShareInfoVOBean getGiftGivingCouponShareInfoVO() {
        return giftGivingCouponShareInfoVO;
    }

    public void setGiftGivingCouponShareInfoVO(GiftGivingCouponShareInfoVOBean giftGivingCouponShareInfoVO) {
        this.giftGivingCouponShareInfoVO = giftGivingCouponShareInfoVO;
    }

    /**
     * 转赠的分享文案.
     */
    public static class GiftGivingCouponShareInfoVOBean extends ShareWordBean {
    }
}
