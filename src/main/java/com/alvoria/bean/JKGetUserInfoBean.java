/*
 * Bundles whom to look up (user id, phone, org number) with the caller's public and private key
 * strings; the constructor sets all five public fields at once and each getter reads one back,
 * with no checks, so null arguments pass through unchanged.
 */
package com.alvoria.bean;

/**
 * Input of the user info query: who is asked about, and the caller's key pair.
 */
public class JKGetUserInfoBean {
    public String userId;
    public String phone;
    public String publicKey;
    public String privateKey;
    public String orgNo;

    public JKGetUserInfoBean(String userId, String phone, String publicKey, String privateKey, String orgNo) {
        this.userId = userId;
        this.phone = phone;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        this.orgNo = orgNo;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getOrgNo() {
        return orgNo;
    }
}
