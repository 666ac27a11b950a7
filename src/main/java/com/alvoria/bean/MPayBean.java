/*
 * Carries eight payment strings between Android components as a Parcelable. A caller builds it
 * with the eight-argument constructor. writeToParcel flattens the fields in a fixed order, and
 * CREATOR rebuilds the object through the Parcel constructor, which must read them back in that
 * same order.
 */
package com.alvoria.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MPayBean implements Parcelable {
    public String orgNo = "";  //付款机构编号
    public String payUserId = ""; //付款人ID
    public String receivablesUserId = "";//收款人ID
    public String private_Key = "";
    public String public_Key = "";
    public String mOrderNo = "";   //订单号
    public String rechargeAmt = "";     //充值金额
    public String orderName = "";      //订单标题
    /**
     * Android looks up this public static final CREATOR to rebuild instances from a Parcel;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<MPayBean> CREATOR = new Creator<MPayBean>() {
        public MPayBean createFromParcel(Parcel source) {
            return new MPayBean(source);
        }

        public MPayBean[] newArray(int size) {
            return new MPayBean[size];
        }
    };

    /**
     * Every argument replaces the empty-string default, so passing null leaves that field null
     * rather than empty.
     */
    public MPayBean(String orgNo, String payUserId, String receivablesUserId, String private_Key, String public_Key, String mOrderNo, String rechargeAmt, String orderName) {

        this.orgNo = orgNo;
        this.payUserId = payUserId;
        this.receivablesUserId = receivablesUserId;
        this.private_Key = private_Key;
        this.public_Key = public_Key;
        this.mOrderNo = mOrderNo;
        this.rechargeAmt = rechargeAmt;
        this.orderName = orderName;
    }

    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in MPayBean(Parcel) one for one; swapping two lines
        // would silently swap those two values in the rebuilt copy.
        dest.writeString(orgNo);
        dest.writeString(payUserId);
        dest.writeString(receivablesUserId);
        dest.writeString(private_Key);
        dest.writeString(public_Key);
        dest.writeString(mOrderNo);
        dest.writeString(rechargeAmt);
        dest.writeString(orderName);
    }

    /**
     * Reads in the order writeToParcel wrote; readString returns null for a field written as null,
     * so the empty defaults do not survive a null.
     */
    public MPayBean(Parcel in) {
        orgNo = in.readString();
        payUserId = in.readString();
        receivablesUserId = in.readString();
        private_Key = in.readString();
        public_Key = in.readString();
        mOrderNo = in.readString();
        rechargeAmt = in.readString();
        orderName = in.readString();
    }
}
