/*
 * Describes one selectable payment option: a display name and id, two int icon values, a
 * right-side type flag, bank card details and a token key. The accessors pass values through
 * unchanged. Only tokenKey starts as an empty string; the other strings start null, the ints start
 * at 0 and the flag starts false.
 */
package com.alvoria.bean;

public class PayWayBean {

    public String name;
    public int id;
    /**
     * Both icon fields store whatever int they are given and read 0 when never set.
     */
    public int drawableLeftIcon;
    public int drawableRightIcon;
    public boolean isRightType;
    public String bankCode;
    public String bankName;
    public String bankCardType;
    public String bankCardNo;
    public String tokenKey = "";

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public int getDrawableLeftIcon() {
        return drawableLeftIcon;
    }

    public int getDrawableRightIcon() {
        return drawableRightIcon;
    }

    public int  getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    /**
     * Boolean getter naming for the isRightType field gives isRightType() and setRightType(), not
     * setIsRightType(), so bean tools that derive property names from accessors see a property
     * called rightType.
     */
    public boolean isRightType() {
        return isRightType;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDrawableLeftIcon(int drawableLeftIcon) {
        this.drawableLeftIcon = drawableLeftIcon;
    }

    public void setDrawableRightIcon(int drawableRightIcon) {
        this.drawableRightIcon = drawableRightIcon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRightType(boolean rightType) {
        isRightType = rightType;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }
}
