/*
 * Carries a profile update for the user named by userId: nickname, avatar, gender, birthday and
 * plate number, each a plain string with a getter and a setter and no checks.
 */
package cn.gardarel.refuel.model;

/**
 * The profile fields to change; fields left null are not changed.
 */
public class UpLoadUserRequest {

    /**
     * Every field starts null and only its setter changes it; no format of gender, birthday or
     * carNo is checked here.
     */
    private String userId;
    private String nickName;
    private String userAvatar;
    private String gender;
    private String birthday;
    private String carNo;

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }
}
