/*
 * Holds a response wrapper, with code, msg and sign alongside list, sumList and total, all as
 * Strings with getters and setters.
 */
package com.alvoria.bean;

import java.io.Serializable;

//交易明细
public class TransactionDetailsItemBean implements Serializable {

    public String code;
    /**
     * list and sumList are plain Strings, not collections, so any rows they carry stay unparsed
     * text until a caller decodes them.
     */
    public String list;
    public String msg;
    public String sign;
    public String sumList;
    /**
     * total is text too and must be converted before any numeric comparison.
     */
    public String total;

    public String getCode() {
        return code;
    }

    public String getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public String getSign() {
        return sign;
    }

    public String getSumList() {
        return sumList;
    }

    public String getTotal() {
        return total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSumList(String sumList) {
        this.sumList = sumList;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
