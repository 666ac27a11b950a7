/*
 * Pairs a gift-giving id with the share texts for that transferred coupon.
 */
package cn.gardarel.refuel.ui.activity.model;

/**
 * 转赠优惠券信息及其分享文案.
 */
public class CouponGivingBean {

    private String giftGivingId;
    /**
     * This nested share type is distinct from TransferRecord's nested type of the same name; both
     * only extend ShareWordBean, so code that takes a ShareWordBean accepts either.
     */
    private GiftGivingCouponShareInfoVOBean giftGivingCouponShareInfoVO;

    public String getGiftGivingId() {
        return giftGivingId;
    }

    public void setGiftGivingId(String giftGivingId) {
        this.giftGivingId = giftGivingId;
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
