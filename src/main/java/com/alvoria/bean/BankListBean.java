/*
 * Carries one bank's code and name together with four Long values in daifu and quick pairs, each
 * split into Cc and Dc. The getters return the fields unchanged.
 */
package com.alvoria.bean;

public class BankListBean {
    public String bankCode;
    public String bankName;
    /**
     * These four fields are boxed Long, so each stays null until set. Callers that unbox to long
     * must check for null first.
     */
    public Long daifuCc;
    public Long daifuDc;
    public Long quickCc;
    public Long quickDc;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public Long getDaifuCc() {
        return daifuCc;
    }

    public Long getDaifuDc() {
        return daifuDc;
    }

    public Long getQuickCc() {
        return quickCc;
    }

    public Long getQuickDc() {
        return quickDc;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDaifuCc(Long daifuCc) {
        this.daifuCc = daifuCc;
    }

    public void setDaifuDc(Long daifuDc) {
        this.daifuDc = daifuDc;
    }

    public void setQuickCc(Long quickCc) {
        this.quickCc = quickCc;
    }

    public void setQuickDc(Long quickDc) {
        this.quickDc = quickDc;
    }
}
