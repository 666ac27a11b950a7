/*
 * Serializable holder for a user id, phone, org number and ID-card name, all strings that start
 * null. Unlike getIdCardName in MerchUserInfoBean, this getter returns the name unmasked, exactly
 * as it was set.
 */
package com.alvoria.bean;

import java.io.Serializable;

public class OtherPayBean implements Serializable {
    public String userId;
    public String phone;
    public String orgNo;
    public String idCardName;


    public String getIdCardName() {
        return idCardName;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
