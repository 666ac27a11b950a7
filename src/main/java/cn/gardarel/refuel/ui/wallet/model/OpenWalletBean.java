/*
 * Holds the form values for opening a wallet account as plain fields with getters and setters.
 * OpenWalletPresenter.openAccount reads each request field back out into a parameter map, so the
 * bean itself does no checking or conversion. It implements Serializable, and every field is a
 * String, an int or a boolean.
 */
package cn.gardarel.refuel.ui.wallet.model;

import java.io.Serializable;

public class OpenWalletBean implements Serializable{

    /**
     * String fields start as null. openAccount puts them into its map unchanged, so a field that
     * was never set is sent as a null value.
     */
    private String address;
    private String bindMedium;
    private String certNo;
    private String custName;
    /**
     * This int is sent under the key foreverFlag. If it is never set, it stays at 0.
     */
    private int foreverFlag;
    private String mobileNo;
    /**
     * This is separate from mobileNo. openAccount sends both under their own keys, so each must be
     * set on its own.
     */
    private String mobilePhone;
    private String mobileUserId;
    /**
     * Sent as the occupation id. OpenWalletPresenter.getOccupationList uses ids 1 to 13. An unset
     * value stays 0 and matches none of them.
     */
    private int occupation;
    private String signDate;
    private String userName;
    private String validityPeriod;
    /**
     * Sent as an int under the key gender. If it is never set, it stays at 0.
     */
    private int gender;
    /**
     * frontSucc and backSucc start false and are not put into the openAccount request. Only their
     * own accessors read or write them.
     */
    private boolean frontSucc = false;
    private boolean backSucc = false;

    /**
     * 地址
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 银行卡号
     */
    public String getBindMedium() {
        return bindMedium;
    }

    public void setBindMedium(String bindMedium) {
        this.bindMedium = bindMedium;
    }

    /**
     * 身份证号码
     */
    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    /**
     * 姓名或公司名称
     */
    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    /**
     * 是否为永久有效
     */
    public int getForeverFlag() {
        return foreverFlag;
    }

    public void setForeverFlag(int foreverFlag) {
        this.foreverFlag = foreverFlag;
    }

    /**
     * 手机号
     */
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * 手机号
     */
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

    /**
     * 职业ID
     */
    public int getOccupation() {
        return occupation;
    }

    public void setOccupation(int occupation) {
        this.occupation = occupation;
    }

    /**
     * 开户时间
     */
    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    /**
     * 姓名
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 身份证有效期
     */
    public String getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(String validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isFrontSucc() {
        return frontSucc;
    }

    public void setFrontSucc(boolean frontSucc) {
        this.frontSucc = frontSucc;
    }

    public boolean isBackSucc() {
        return backSucc;
    }

    public void setBackSucc(boolean backSucc) {
        this.backSucc = backSucc;
    }
}
