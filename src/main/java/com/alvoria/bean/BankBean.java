package com.alvoria.bean;

/**
 * Reply of the supported-bank list: data holds the bank list as a JSON string.
 */
public class BankBean {
    public String code;
    public String msg;
    public String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
