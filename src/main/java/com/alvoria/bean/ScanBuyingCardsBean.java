/*
 * Carries three strings, type, couponId and merchantId, between Android components as a
 * Parcelable. It can be built empty and filled through setters, or built with all three values at
 * once. writeToParcel writes them in the order type, couponId, merchantId, and the Parcel
 * constructor reads them back in the same order.
 */
package com.alvoria.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanBuyingCardsBean implements Parcelable {

    public String type;
    public String couponId;
    public String merchantId;

    public String getCouponId() {
        return couponId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getType() {
        return type;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static final Creator<ScanBuyingCardsBean> CREATOR = new Creator<ScanBuyingCardsBean>() {
        public ScanBuyingCardsBean createFromParcel(Parcel source) {
            return new ScanBuyingCardsBean(source);
        }

        public ScanBuyingCardsBean[] newArray(int size) {
            return new ScanBuyingCardsBean[size];
        }
    };

    public ScanBuyingCardsBean() {

    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order matched to ScanBuyingCardsBean(Parcel), or couponId and merchantId would
        // come back swapped.
        dest.writeString(type);
        dest.writeString(couponId);
        dest.writeString(merchantId);
    }

    public ScanBuyingCardsBean(String type, String couponId, String merchantId) {
        this.type = type;
        this.couponId = couponId;
        this.merchantId = merchantId;
    }

    /**
     * CREATOR calls this when unparceling; fields written as null come back as null.
     */
    public ScanBuyingCardsBean(Parcel in) {
        type = in.readString();
        couponId = in.readString();
        merchantId = in.readString();
    }
}
