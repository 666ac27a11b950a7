package com.alvoria.bean;

/**
 * Common reply of the payment server: the result code ("10000" is success) and its message.
 */
public class MainBean {
    public String code;
    public String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
