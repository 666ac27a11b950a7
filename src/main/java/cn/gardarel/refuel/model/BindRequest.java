/*
 * Plain request body with a getter and setter per field; nothing here checks that the fields are
 * filled or that type is one of the three kinds.
 */
package cn.gardarel.refuel.model;

/**
 * Binds a third-party account (type 1 微博, 2 QQ, 3 微信) to userId.
 */
public class BindRequest {

    private String userId;
    private String uid;
    private String nickName;
    /**
     * An int, so a type that is never set stays 0, which matches none of the three kinds.
     */
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
