package com.alvoria.bean;

/**
 * Reply of the user's bank card list: bankCardList holds the cards as a JSON string.
 */
public class BankCardBean {
    public String code;
    public String msg;
    public String bankCardList;

    public String getBankCardList() {
        return bankCardList;
    }
}
