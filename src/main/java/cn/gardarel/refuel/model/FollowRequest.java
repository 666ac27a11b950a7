/*
 * Plain request body of three strings with a getter and setter each; nothing here checks that
 * userId and attentionUserId differ or that type is a known action.
 */
package cn.gardarel.refuel.model;

/**
 * Follows or unfollows attentionUserId on behalf of userId; type is the action.
 */
public class FollowRequest {

    private String userId;
    private String attentionUserId;
    private String type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAttentionUserId() {
        return attentionUserId;
    }

    public void setAttentionUserId(String attentionUserId) {
        this.attentionUserId = attentionUserId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
