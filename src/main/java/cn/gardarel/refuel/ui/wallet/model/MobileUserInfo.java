/*
 * Holds a wallet user's identity, medium, account and status data as a Serializable object that
 * can be passed in an Intent or Bundle. Most fields are Strings with plain getters and setters.
 * The int fields default to 0 when unset. The one derived value is isSetPayPwd, which reads a flag
 * that has no getter or setter of its own.
 */
package cn.gardarel.refuel.ui.wallet.model;

import java.io.Serializable;

public class MobileUserInfo implements Serializable {

    /**
     * Balance and the time fields are kept as Strings, so no parsing, rounding or time-zone
     * handling happens in this class.
     */
    private String balance;
    private String bindMedium;
    private String certNo;
    private String certType;
    private String corpMediumId;
    private String corpNo;
    private String createTime;
    private String custName;
    private String foreverFlag;
    /**
     * hasOpenEpay and hasOpenPayment are raw ints with no boolean helper, unlike setPayPass;
     * callers compare the numbers themselves.
     */
    private int hasOpenEpay;
    private int hasOpenPayment;
    private String icbcId;
    private int id;
    private String mediumId;
    /**
     * mobileNo and mobilePhone are separate fields with separate accessors; setting one does not
     * change the other.
     */
    private String mobileNo;
    private String mobilePhone;
    private String mobileUserId;
    private String occupation;
    private String signNo;
    private String updateTime;
    private String userName;
    private int userStatus;
    /**
     * No setter or getter touches this field, so the shown code only reads it through isSetPayPwd;
     * a new instance holds 0.
     */
    private int setPayPass;

    /**
     * True only when setPayPass is exactly 1. The default 0, or any other value such as 2, gives
     * false.
     */
    public boolean isSetPayPwd(){
        return setPayPass == 1;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBindMedium() {
        return bindMedium;
    }

    public void setBindMedium(String bindMedium) {
        this.bindMedium = bindMedium;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCorpMediumId() {
        return corpMediumId;
    }

    public void setCorpMediumId(String corpMediumId) {
        this.corpMediumId = corpMediumId;
    }

    public String getCorpNo() {
        return corpNo;
    }

    public void setCorpNo(String corpNo) {
        this.corpNo = corpNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getForeverFlag() {
        return foreverFlag;
    }

    public void setForeverFlag(String foreverFlag) {
        this.foreverFlag = foreverFlag;
    }

    public int getHasOpenEpay() {
        return hasOpenEpay;
    }

    public void setHasOpenEpay(int hasOpenEpay) {
        this.hasOpenEpay = hasOpenEpay;
    }

    public int getHasOpenPayment() {
        return hasOpenPayment;
    }

    public void setHasOpenPayment(int hasOpenPayment) {
        this.hasOpenPayment = hasOpenPayment;
    }

    public String getIcbcId() {
        return icbcId;
    }

    public void setIcbcId(String icbcId) {
        this.icbcId = icbcId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMediumId() {
        return mediumId;
    }

    public void setMediumId(String mediumId) {
        this.mediumId = mediumId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMobileUserId() {
        return mobileUserId;
    }

    public void setMobileUserId(String mobileUserId) {
        this.mobileUserId = mobileUserId;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
