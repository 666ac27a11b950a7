/*
 * Holds one user row of a follow, fan or search list: a numeric id beside a string userId, the
 * display name and avatar, and two follow markers, with plain getters and setters.
 */
package cn.gardarel.refuel.model;

/**
 * 关注、粉丝、搜索结果里的用户；attentionFlag 1 已关注, attentionStatus "1" 已关注.
 */
public class UserByFollowedBean {

    /**
     * id is a long and is separate from the string userId; nothing here ties the two together.
     */
    private long id;
    private String userId;
    private String nickName;
    private String userAvatar;
    /**
     * The int flag and the string status are set independently, so a row can carry one without the
     * other; an absent flag reads 0.
     */
    private int attentionFlag;
    private String attentionStatus;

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

    public int getAttentionFlag() {
        return attentionFlag;
    }

    public void setAttentionFlag(int attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public String getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(String attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
