/*
 * Holds one member's forum profile summary for display, with plain getters and setters and no
 * derived values.
 */
package cn.gardarel.refuel.model;

/**
 * 论坛个人中心：头像、昵称、关注/粉丝/文章数；attentionFlag 1 为已关注.
 */
public class ForumUserCenter {

    /**
     * A long id that sits alongside the string userId; these are separate fields and cannot be
     * used in place of each other.
     */
    private long id;
    private String userId;
    private String nickName;
    private String userAvatar;
    /**
     * The three counters are longs and are stored as given; this class never updates them itself,
     * so fansCount stays the same after a follow until it is set again.
     */
    private long attentionCount;
    private long fansCount;
    private long articleCount;
    /**
     * An int, unlike the string attentionStatus in ForumDetailsBean, so the followed state is
     * tested as the number 1; it is 0 when never set.
     */
    private int attentionFlag;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public long getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(long attentionCount) {
        this.attentionCount = attentionCount;
    }

    public long getFansCount() {
        return fansCount;
    }

    public void setFansCount(long fansCount) {
        this.fansCount = fansCount;
    }

    public long getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(long articleCount) {
        this.articleCount = articleCount;
    }

    public int getAttentionFlag() {
        return attentionFlag;
    }

    public void setAttentionFlag(int attentionFlag) {
        this.attentionFlag = attentionFlag;
    }
}
