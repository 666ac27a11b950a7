/*
 * Serializable holder for a user id and three business strings, each starting empty instead of
 * null and read and written through plain accessors.
 */
package com.alvoria.bean;

import java.io.Serializable;

public class MerchantUserInfoBean implements Serializable {

    public String userId = "";
    public String businessName = "";
    public String businessOrgId = "";
    public String businessOrgNo = "";

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessOrgId() {
        return businessOrgId;
    }

    public String getBusinessOrgNo() {
        return businessOrgNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessOrgId(String businessOrgId) {
        this.businessOrgId = businessOrgId;
    }

    public void setBusinessOrgNo(String businessOrgNo) {
        this.businessOrgNo = businessOrgNo;
    }

    /**
     * Any argument, null included, replaces the empty default, so code that relies on empty
     * strings must not pass null.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
