package com.alvoria.bean;

/**
 * Reply of a batch pay order (withdrawal).
 */
public class BatchPayOrderBean {
    public String code;
    public String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
