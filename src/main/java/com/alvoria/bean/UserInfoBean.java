/*
 * Holds a user's profile, identity-card fields and merchant link together with a response code,
 * msg and sign. Most fields are plain storage, but getIdCardName masks the stored name in place on
 * first read and saves the unmasked value in temp, so that getter changes state and later reads
 * return the masked form. Several String fields start as empty strings and the rest start as null.
 */
package com.alvoria.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    public String email;
    public String idCardName = "";
    public String idCardNo = "";
    public String merUserId = "";
    public String payPwd;
    public String phone;
    public String userId;
    public String userType;
    public String userName = "";
    public String businessName = "";
    public String businessOrgNo = "";
    public String status = "";
    public String code;
    public String msg;
    public String sign;
    public String temp;
    public String tempUserName;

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

    //姓名保密
    public String getIdCardName() {
        // Masks only a non-empty name that has no asterisk yet, so repeat calls return the stored
        // mask unchanged. For "abcd" (length 4) the result is "**d", for "ab" it is "*b", and a
        // one-character "a" becomes "*a". The field must not be null, because setIdCardName(null)
        // followed by this getter throws NullPointerException at equals. A name that already
        // contains '*' is never masked.
        if (!idCardName.equals("") && !idCardName.contains("*")) {
            // temp keeps the unmasked name before the field is overwritten; getTemp returns it
            // afterwards, and masking a new name later replaces it.
            temp = idCardName;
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

    public String getStatus() {
        return status;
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
     * Storing a new name resets the masking: the next getIdCardName call masks it and overwrites
     * temp.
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

    public void setStatus(String status) {
        this.status = status;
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
