/*
 * Carries seven string values: browserInfo, merchantNo, onlyUuid, overUrl, serviceToUrl, subCount
 * and mOrderNo. Its accessors store and return them unchanged, and it implements Serializable.
 */
package com.alvoria.bean;

import java.io.Serializable;

public class H5PayBean implements Serializable {
    public String browserInfo;
    public String merchantNo;
    public String onlyUuid;
    public String overUrl;
    public String serviceToUrl;
    /**
     * subCount is a String, so any numeric use needs parsing by the caller. No field has a
     * default, so each is null until set.
     */
    public String subCount;
    public String mOrderNo;

    public String getBrowserInfo() {
        return browserInfo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getOnlyUuid() {
        return onlyUuid;
    }

    public String getOverUrl() {
        return overUrl;
    }

    public String getServiceToUrl() {
        return serviceToUrl;
    }

    public String getSubCount() {
        return subCount;
    }

    /**
     * The accessor pair keeps the lowercase m, as getmOrderNo and setmOrderNo, which matters
     * wherever property names are derived from method names.
     */
    public String getmOrderNo() {
        return mOrderNo;
    }

    public void setBrowserInfo(String browserInfo) {
        this.browserInfo = browserInfo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setOnlyUuid(String onlyUuid) {
        this.onlyUuid = onlyUuid;
    }

    public void setOverUrl(String overUrl) {
        this.overUrl = overUrl;
    }

    public void setServiceToUrl(String serviceToUrl) {
        this.serviceToUrl = serviceToUrl;
    }

    public void setSubCount(String subCount) {
        this.subCount = subCount;
    }

    public void setmOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }
}
