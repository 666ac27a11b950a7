/*
 * Serializable record of a user's account and merchant details held in public fields. Every getter
 * returns its field unchanged except getIdCardName, which masks the stored name in place on its
 * first call and keeps the unmasked value in temp. Some strings start empty and the rest start
 * null.
 */
package com.alvoria.bean;

import java.io.Serializable;

public class MerchUserInfoBean implements Serializable {

    public String code;
    public String msg;
    public String sign;
    public String payPwd;
    public String userName = "";
    public String idCardNo = "";
    public String phone;
    public String idCardName = "";
    /**
     * After getIdCardName has masked the name, this holds the unmasked value, unless setTemp
     * overwrites it.
     */
    public String temp;
    public String email;
    public String businessName = "";
    public String tempUserName;
    public String businessOrgNo = "";

    public String merUserId = "";
    public String userType;
    public String userId;

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessOrgNo() {
        return businessOrgNo;
    }

    public String getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Replaces all but the last character with asterisks and writes the result back into
     * idCardName, so later calls return the same masked text.
     */
    public String getIdCardName() {
        // An empty name, or one already containing an asterisk, is returned as is; the asterisk
        // test stops repeat calls from masking again and overwriting temp. A null name throws
        // NullPointerException here.
        if (!idCardName.equals("") && !idCardName.contains("*")) {
            temp = idCardName;
            // A name of three or more characters becomes two asterisks plus its last character, so
            // ABCDE gives **E. Shorter names get one asterisk, so AB gives *B and A gives *A.
            if (temp.length() >= 3) {
                idCardName = "**" + idCardName.substring(idCardName.length() - 1);
            } else {
                idCardName = "*" + idCardName.substring(idCardName.length() - 1);
            }
        }
        return idCardName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getMerUserId() {
        return merUserId;
    }

    public String getMsg() {
        return msg;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getSign() {
        return sign;
    }

    public String getTemp() {
        return temp;
    }

    public String getTempUserName() {
        return tempUserName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessOrgNo(String businessOrgNo) {
        this.businessOrgNo = businessOrgNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * A new name is stored unmasked; the next getIdCardName call masks it and replaces temp.
     */
    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setMerUserId(String merUserId) {
        this.merUserId = merUserId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTempUserName(String tempUserName) {
        this.tempUserName = tempUserName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
