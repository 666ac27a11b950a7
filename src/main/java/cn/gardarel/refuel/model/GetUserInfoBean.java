package cn.gardarel.refuel.model;

/**
 * Reply of login and register: the member's id (uid) and session token; the profile query also
 * gives the stored gender code and birthday.
 */
public class GetUserInfoBean {

    private String uid;
    private String token;
    private String phoneNum;
    private String nickName;
    private String gender;
    private String birthday;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }
}
