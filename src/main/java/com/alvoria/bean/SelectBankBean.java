package com.alvoria.bean;

/**
 * One selectable bank: its code and its name.
 */
public class SelectBankBean {
    public String code;
    public String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
