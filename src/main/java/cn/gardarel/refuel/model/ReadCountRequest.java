package cn.gardarel.refuel.model;

/**
 * Asks for the count of the user's unread comments.
 */
public class ReadCountRequest {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
