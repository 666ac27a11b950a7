/*
 * Bundles eight string fields, code, msg and sign alongside balance, profitTenThousand, rate,
 * totalIncome and yesterdayIncome. Its getters and setters pass values through unchanged, and it
 * implements Serializable.
 */
package com.alvoria.bean;

import java.io.Serializable;

public class FinancingDetialBean implements Serializable {

    public String code;
    public String msg;
    public String sign;
    /**
     * All the numeric-looking values, balance through yesterdayIncome, are Strings, so this class
     * does no parsing, rounding or formatting. An unset field is null, so callers must convert and
     * check before doing arithmetic.
     */
    public String balance;
    public String profitTenThousand;
    public String rate;
    public String totalIncome;
    public String yesterdayIncome;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSign() {
        return sign;
    }

    public String getBalance() {
        return balance;
    }

    public String getProfitTenThousand() {
        return profitTenThousand;
    }

    public String getRate() {
        return rate;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setProfitTenThousand(String profitTenThousand) {
        this.profitTenThousand = profitTenThousand;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }
}
