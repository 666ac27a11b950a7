/*
 * Plain holder for code, msg, sign, codeNo and userId strings, each null until set. It implements
 * neither Serializable nor Parcelable, so unlike the beans around it, it cannot be put into an
 * Intent extra or a Bundle as it is.
 */
package com.alvoria.bean;

public class PayMentBean {

    public String code;
    public String msg;
    public String sign;
    public String codeNo;
    public String userId;

    public String getCode() {
        return code;
    }

    public String getCodeNo() {
        return codeNo;
    }

    public String getMsg() {
        return msg;
    }

    public String getSign() {
        return sign;
    }

    public String getUserId() {
        return userId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeNo(String codeNo) {
        this.codeNo = codeNo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
