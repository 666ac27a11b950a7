/*
 * Wraps one private SharedPreferences file with a getter and setter for each setting. Each setter
 * saves its single key with apply(), while setLocationType writes its two keys in one edit. Each
 * getter supplies its own default for an unset key. clearUser removes only the listed user keys,
 * so device-level choices outlive a logout.
 */
package cn.gardarel.refuel.general;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 当前登录用户的设置，保存在SharedPreferences "config" 中；退出登录时clearUser清除用户部分。
 */
public class Config {
    /**
     * Every Config made with any Context reads and writes this same file, so a new instance sees
     * the values another one saved.
     */
    private static final String FILE_NAME = "config";
    /** clearUser() 清除的用户相关键 */
    private static final String[] USER_KEYS = {"userId", "userToken", "phoneNum", "nickName", "userAvatar",
            "tuyouUserId", "carNo", "alias", "password", "pwHaved", "pwMianHaved", "checkPassword",
            "registerOgrNo", "gradeConfigId", "createTime", "giftId", "giftGivingId", "activityId"};

    private final SharedPreferences mSp;

    public Config(Context context) {
        mSp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private String str(String key) {
        // An unset key reads as an empty string, so string getters give an empty string rather
        // than null.
        return mSp.getString(key, "");
    }

    private void put(String key, String value) {
        // apply() writes to disk in the background, but later reads see the new value at once.
        mSp.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    private void put(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    /** 已登录：保存了用户id */
    public boolean isLogged() {
        // Example: after clearUser removes userId, the getter returns an empty string and this is
        // false.
        return !TextUtils.isEmpty(getUserId());
    }

    public void clearUser() {
        // Removes every user key through one editor, so they are cleared together in a single
        // apply instead of one write per key.
        SharedPreferences.Editor editor = mSp.edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    public String getUserId() { return str("userId"); }
    public void setUserId(String userId) { put("userId", userId); }

    public String getUserToken() { return str("userToken"); }
    public void setUserToken(String token) { put("userToken", token); }

    public String getPhoneNum() { return str("phoneNum"); }
    public void setPhoneNum(String phoneNum) { put("phoneNum", phoneNum); }

    public String getNickName() { return str("nickName"); }
    public void setNickName(String nickName) { put("nickName", nickName); }

    public String getUserAvatar() { return str("userAvatar"); }
    public void setUserAvatar(String userAvatar) { put("userAvatar", userAvatar); }

    public String getTuyouUserId() { return str("tuyouUserId"); }
    public void setTuyouUserId(String tuyouUserId) { put("tuyouUserId", tuyouUserId); }

    public String getEnterpriseId() { return str("enterpriseId"); }
    public void setEnterpriseId(String enterpriseId) { put("enterpriseId", enterpriseId); }

    public String getStationId() { return str("stationId"); }
    public void setStationId(String stationId) { put("stationId", stationId); }

    public String getSelectStationId() { return str("selectStationId"); }
    public void setSelectStationId(String selectStationId) { put("selectStationId", selectStationId); }

    public String getRegisterOgrNo() { return str("registerOgrNo"); }
    public void setRegisterOgrNo(String registerOgrNo) { put("registerOgrNo", registerOgrNo); }

    /** 会员等级id */
    public int getGradeConfigId() { return mSp.getInt("gradeConfigId", 0); }
    public void setGradeConfigId(int gradeConfigId) { put("gradeConfigId", gradeConfigId); }

    /** 注册时间，格式 yyyy-MM-dd HH:mm:ss */
    public String getCreateTime() { return str("createTime"); }
    public void setCreateTime(String createTime) { put("createTime", createTime); }

    public String getCarNo() { return str("carNo"); }
    public void setCarNo(String carNo) { put("carNo", carNo); }

    public String getAlias() { return str("alias"); }
    public void setAlias(String alias) { put("alias", alias); }

    public String getUmonToken() { return str("umonToken"); }
    public void setUmonToken(String umonToken) { put("umonToken", umonToken); }

    public String getLat() { return str("lat"); }
    public void setLat(String lat) { put("lat", lat); }

    public String getLng() { return str("lng"); }
    public void setLng(String lng) { put("lng", lng); }

    /** 定位方式：true 自动定位，false 手动选择城市 */
    public boolean isAutoLocation() { return mSp.getBoolean("autoLocation", true); }
    public String getCity() { return str("city"); }
    public void setLocationType(boolean autoLocation, String city) {
        mSp.edit().putBoolean("autoLocation", autoLocation).putString("city", city).apply();
    }

    /** 是否设置了登录密码 */
    public boolean isSetPassword() { return mSp.getBoolean("password", false); }
    public void setPassword(boolean password) { put("password", password); }

    /** 是否设置了支付密码 */
    public boolean isPwHaved() { return mSp.getBoolean("pwHaved", false); }
    public void setPwHaved(boolean pwHaved) { put("pwHaved", pwHaved); }

    /** 是否开通了免密支付 */
    public boolean isPwMianHaved() { return mSp.getBoolean("pwMianHaved", false); }
    public void setPwMianHaved(boolean pwMianHaved) { put("pwMianHaved", pwMianHaved); }

    /** 支付时是否校验密码 */
    public boolean isCheckPassword() { return mSp.getBoolean("checkPassword", true); }
    public void setCheckPassword(boolean checkPassword) { put("checkPassword", checkPassword); }

    /**
     * Defaults to true, so AppApplication enables push on a fresh install. clearUser does not
     * touch it.
     */
    public boolean getNoticeState() { return mSp.getBoolean("noticeState", true); }
    public void setNoticeState(boolean noticeState) { put("noticeState", noticeState); }

    /** 用户协议已同意 */
    public boolean getAgreementStatu() { return mSp.getBoolean("agreementStatu", false); }
    public void setAgreementStatu(boolean agreementStatu) { put("agreementStatu", agreementStatu); }

    /** 第一次打开应用（引导页未看过） */
    public boolean isFirstIn() { return mSp.getBoolean("firstIn", true); }
    public void setFirstIn(boolean firstIn) { put("firstIn", firstIn); }

    /** "1" 必须更新 */
    public String getIsMustUpdate() { return str("isMustUpdate"); }
    public void setIsMustUpdate(String isMustUpdate) { put("isMustUpdate", isMustUpdate); }

    public String getTodayMark() { return str("todayMark"); }
    public void setTodayMark(String todayMark) { put("todayMark", todayMark); }

    public int getThemeId() { return mSp.getInt("themeId", -1); }
    public void setThemeId(int themeId) { put("themeId", themeId); }

    public boolean isApplets() { return mSp.getBoolean("applets", false); }
    public void setApplets(boolean applets) { put("applets", applets); }

    /**
     * Like giftId, reads -1 when never set or after clearUser.
     */
    public int getActivityId() { return mSp.getInt("activityId", -1); }
    public void setActivityId(int activityId) { put("activityId", activityId); }

    public int getGiftId() { return mSp.getInt("giftId", -1); }
    public void setGiftId(int giftId) { put("giftId", giftId); }

    public String getGiftGivingId() { return str("giftGivingId"); }
    public void setGiftGivingId(String giftGivingId) { put("giftGivingId", giftGivingId); }
}
