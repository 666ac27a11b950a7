/*
 * Carries the fourteen string fields of a quick-payment request between Android components as a
 * Parcelable. Callers create it with the no-argument constructor and fill it through setters.
 * writeToParcel then flattens the fields in declaration order, and CREATOR rebuilds a copy through
 * the Parcel constructor, which reads them back in that same order. Every field starts null, and
 * nothing checks that fields are filled before the bean is parceled.
 */
package com.alvoria.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickpayBean implements Parcelable {

    /**
     * The amount is text, not a number, so it is parceled exactly as set, with no parsing or
     * validation here.
     */
    public String rechargeAmt;
    public String mOrderNo;
    public String orgNo;
    public String merchantOrgNo;
    public String merchantOrgName;
    public String userId;//用户id
    public String payUserId;//支付人id
    public String bankCardNo;//银行卡号
    public String orderName;//商品名称
    public String payType;
    public String payChannelCode;
    public String orderSource;  //订单来源
    public String private_key;
    public String public_key;

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getMerchantOrgName() {
        return merchantOrgName;
    }

    public String getMerchantOrgNo() {
        return merchantOrgNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayUserId() {
        return payUserId;
    }

    public String getPrivate_key() {
        return private_key;
    }

    public String getPublic_key() {
        return public_key;
    }

    public String getRechargeAmt() {
        return rechargeAmt;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Accessor names for mOrderNo keep the lowercase m, giving getmOrderNo and setmOrderNo, so
     * bean tools that derive property names from accessors see a property called mOrderNo.
     */
    public String getmOrderNo() {
        return mOrderNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setMerchantOrgName(String merchantOrgName) {
        this.merchantOrgName = merchantOrgName;
    }

    public void setMerchantOrgNo(String merchantOrgNo) {
        this.merchantOrgNo = merchantOrgNo;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }

    public void setPrivate_key(String private_key) {
        this.private_key = private_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }

    public void setRechargeAmt(String rechargeAmt) {
        this.rechargeAmt = rechargeAmt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setmOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }
    /**
     * Android looks up this public static CREATOR to unparcel instances; newArray only allocates
     * an array of nulls.
     */
    public static final Creator<QuickpayBean> CREATOR = new Creator<QuickpayBean>() {
        public QuickpayBean createFromParcel(Parcel source) {
            return new QuickpayBean(source);
        }

        public QuickpayBean[] newArray(int size) {
            return new QuickpayBean[size];
        }
    };

    /**
     * Leaves every field null until the setters fill it.
     */
    public QuickpayBean() {

    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These fourteen writes must stay in the same order as the reads in QuickpayBean(Parcel).
        // A new field has to be added at the same position in both places, or every later field is
        // read into the wrong slot.
        dest.writeString(rechargeAmt);
        dest.writeString(mOrderNo);
        dest.writeString(orgNo);
        dest.writeString(merchantOrgNo);
        dest.writeString(merchantOrgName);
        dest.writeString(userId);
        dest.writeString(payUserId);
        dest.writeString(bankCardNo);
        dest.writeString(orderName);
        dest.writeString(payType);
        dest.writeString(payChannelCode);
        dest.writeString(orderSource);
        dest.writeString(private_key);
        dest.writeString(public_key);
    }

    /**
     * Reads in write order; a field written as null comes back as null, so unset fields stay null
     * in the copy.
     */
    public QuickpayBean(Parcel in) {
        rechargeAmt = in.readString();
        mOrderNo = in.readString();
        orgNo = in.readString();
        merchantOrgNo = in.readString();
        merchantOrgName = in.readString();
        userId = in.readString();
        payUserId = in.readString();
        bankCardNo = in.readString();
        orderName = in.readString();
        payType = in.readString();
        payChannelCode = in.readString();
        orderSource = in.readString();
        private_key = in.readString();
        public_key = in.readString();
    }
}
