/*
 * Holds one account transaction record with amounts, bank card data, order and user identifiers,
 * and numeric type codes. Besides the plain getters and setters, getPayTypeStr and getTradeTypeStr
 * turn the payType and tradeType codes into display labels. Both return an empty string for null
 * or for any code outside the known set. Amounts are BigDecimal and tradeTime is a Long, while the
 * start and end bounds are Strings.
 */
package com.alvoria.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class FinancingAccountDetail implements Serializable {
    public BigDecimal balance;     //余额
    public String bankCode;    //银行编号
    public String bankName;    //银行名称
    public String cardNo;      //卡号
    /**
     * The bounds endTradeTime and startTradeTime are Strings, unlike the Long tradeTime. No method
     * in this class converts between them.
     */
    public String endTradeTime;    //截止日期
    public Long id;            //交易id
    public Long infoId;        //用户资金账户信息表id
    public BigDecimal money;   //转入或转出的金额
    public Integer moneyType;  //资金账户类型
    public String orderNo;     //订单号
    public Integer payType;    //收支类型 1:收入 2:支出
    public String startTradeTime;     //起始日期
    public Long tradeTime;     //交易时间
    public Integer tradeType;  //交易类型 1:账户余额转入 2:银行卡转入 3:收益到账 4:转出到账户余额 5:转出到银行卡
    public Long userId;        //用户id
    public String userName;    //用户名

    public BigDecimal getBalance() {
        return balance;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getEndTradeTime() {
        return endTradeTime;
    }

    public Long getId() {
        return id;
    }

    public Long getInfoId() {
        return infoId;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public Integer getMoneyType() {
        return moneyType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getPayType() {
        return payType;
    }

    /**
     * Returns the label for payType: 1 gives "收入" and 2 gives "支出". Null or any other value, such
     * as 3, gives an empty string, so callers can print the result without a null check.
     */
    public String getPayTypeStr() {
        // The null check must come before the switch, because switching on a null Integer unboxes
        // it and throws NullPointerException.
        if (payType == null) return "";
        switch (payType) {
            case 1:
                return "收入";
            case 2:
                return "支出";
            default:
                return "";
        }
    }

    public String getStartTradeTime() {
        return startTradeTime;
    }

    public Long getTradeTime() {
        return tradeTime;
    }

    public Integer getTradeType() {
        return tradeType;
    }

    /**
     * Maps tradeType 1 through 5 to labels in the same order as the field comment; for example, 4
     * yields "转出到账户余额". Null, 0 or 6 yield an empty string.
     */
    public String getTradeTypeStr() {
        // Same guard as in getPayTypeStr: without it, a null tradeType would throw when the switch
        // unboxes it.
        if (tradeType == null) return "";
        switch (tradeType) {
            case 1:
                return "账户余额转入";
            case 2:
                return "银行卡转入";
            case 3:
                return "收益到账";
            case 4:
                return "转出到账户余额";
            case 5:
                return "转出到银行卡";
            default:
                return "";
        }
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setEndTradeTime(String endTradeTime) {
        this.endTradeTime = endTradeTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInfoId(Long infoId) {
        this.infoId = infoId;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setMoneyType(Integer moneyType) {
        this.moneyType = moneyType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setStartTradeTime(String startTradeTime) {
        this.startTradeTime = startTradeTime;
    }

    public void setTradeTime(Long tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTradeType(Integer tradeType) {
        this.tradeType = tradeType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
