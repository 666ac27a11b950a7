/*
 * Plain holder for code, msg, sign and codeUrl strings, each null until set and passed through its
 * getter and setter unchanged; it implements neither Serializable nor Parcelable.
 */
package com.alvoria.bean;

public class RechargeBean {

    public String code;
    public String msg;
    public String sign;
    public String codeUrl;

    public String getCode() {
        return code;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getSign() {
        return sign;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
