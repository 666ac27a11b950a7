/*
 * Holds the texts and links for sharing a transferred gift: one text for a friend chat, a title
 * and a body for the friend circle, an image and an optional link. The nested share types of
 * CouponGivingBean and TransferRecord extend it without adding fields.
 */
package cn.gardarel.refuel.ui.activity.model;

/**
 * 转赠字或券后的分享文案：giftType 礼品类型, giftId 礼品, shareUrl 为空时由页面拼链接.
 */
public class ShareWordBean {

    /**
     * giftId and giftType are ints, so absent values read 0, while activityId is a string and
     * reads null.
     */
    private int giftId;
    private int giftType;
    private String activityId;
    private String shareUrl;
    private String shareImageUrl;
    /**
     * friendShareContent is the text for a single chat; the two friendCircle fields give a
     * separate title and body for the friend-circle share.
     */
    private String friendShareContent;
    private String friendCircleShareTitle;
    private String friendCircleShareContent;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getFriendShareContent() {
        return friendShareContent;
    }

    public void setFriendShareContent(String friendShareContent) {
        this.friendShareContent = friendShareContent;
    }

    public String getFriendCircleShareTitle() {
        return friendCircleShareTitle;
    }

    public void setFriendCircleShareTitle(String friendCircleShareTitle) {
        this.friendCircleShareTitle = friendCircleShareTitle;
    }

    public String getFriendCircleShareContent() {
        return friendCircleShareContent;
    }

    public void setFriendCircleShareContent(String friendCircleShareContent) {
        this.friendCircleShareContent = friendCircleShareContent;
    }
}
