/*
 * Holds the result of an account-opening status query as a Serializable object.
 * OpenWalletVerifyActivity reads only appStatus from it: 1 or 2 routes to the processing result, 4
 * shows the success dialog, and any other value routes to the failure result. The other fields are
 * stored but not read in the shown code.
 */
package cn.gardarel.refuel.ui.wallet.model;

import java.io.Serializable;

public class OpenAccountQuery implements Serializable {

    /**
     * accStatus is a String, while the other status fields are ints that read 0 when unset.
     */
    private String accStatus;
    /**
     * A missing value stays 0, which the activity's status switch treats as a failed opening.
     */
    private int appStatus;
    private String idVerResult;
    private String identifyResult;
    private int identifyStatus;
    private int imgUploadStatus;
    private int mobileVerStatus;
    private int onlineVerStatus;
    private String telephoneVerResult;

    public String getAccStatus() {
        return accStatus;
    }

    public void setAccStatus(String accStatus) {
        this.accStatus = accStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public String getIdVerResult() {
        return idVerResult;
    }

    public void setIdVerResult(String idVerResult) {
        this.idVerResult = idVerResult;
    }

    public String getIdentifyResult() {
        return identifyResult;
    }

    public void setIdentifyResult(String identifyResult) {
        this.identifyResult = identifyResult;
    }

    public int getIdentifyStatus() {
        return identifyStatus;
    }

    public void setIdentifyStatus(int identifyStatus) {
        this.identifyStatus = identifyStatus;
    }

    public int getImgUploadStatus() {
        return imgUploadStatus;
    }

    public void setImgUploadStatus(int imgUploadStatus) {
        this.imgUploadStatus = imgUploadStatus;
    }

    public int getMobileVerStatus() {
        return mobileVerStatus;
    }

    public void setMobileVerStatus(int mobileVerStatus) {
        this.mobileVerStatus = mobileVerStatus;
    }

    public int getOnlineVerStatus() {
        return onlineVerStatus;
    }

    public void setOnlineVerStatus(int onlineVerStatus) {
        this.onlineVerStatus = onlineVerStatus;
    }

    public String getTelephoneVerResult() {
        return telephoneVerResult;
    }

    public void setTelephoneVerResult(String telephoneVerResult) {
        this.telephoneVerResult = telephoneVerResult;
    }
}
