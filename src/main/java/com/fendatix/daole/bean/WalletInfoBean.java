/*
 * Holds seven balance and allowance strings plus a list of ShareCoinsBean entries, and flattens
 * them into an Android Parcel, strings first in a fixed order and the list last. The Parcel
 * constructor reads back in the same order and rebuilds the list through ShareCoinsBean.CREATOR.
 * No value is parsed or checked here.
 */
package com.fendatix.daole.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WalletInfoBean implements Parcelable {

    /**
     * Money, points and hour values are all kept as text; callers parse them as needed.
     */
    private String canUseMoney;
    private String remainCharge;
    private String remainCoupon;
    private String freezeMoney;
    private String integral;
    private String remainMargin;
    private String canUseFreeHour;
    /**
     * May be null, and a null list comes back as null after a parcel round trip. Any other list
     * comes back as a new ArrayList holding freshly created entries.
     */
    private List<ShareCoinsBean> coins;

    /**
     * Reads the seven strings in write order, then the list. The list must stay last on both
     * sides, because createTypedArrayList consumes the count and every element that writeTypedList
     * wrote.
     */
    protected WalletInfoBean(Parcel in) {
        this.canUseMoney = in.readString();
        this.remainCharge = in.readString();
        this.remainCoupon = in.readString();
        this.freezeMoney = in.readString();
        this.integral = in.readString();
        this.remainMargin = in.readString();
        this.canUseFreeHour = in.readString();
        this.coins = in.createTypedArrayList(ShareCoinsBean.CREATOR);
    }

    public WalletInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCanUseFreeHour() {
        return canUseFreeHour;
    }

    public String getCanUseMoney() {
        return canUseMoney;
    }

    public List<ShareCoinsBean> getCoins() {
        return coins;
    }

    public String getFreezeMoney() {
        return freezeMoney;
    }

    public String getIntegral() {
        return integral;
    }

    public String getRemainCharge() {
        return remainCharge;
    }

    public String getRemainCoupon() {
        return remainCoupon;
    }

    public String getRemainMargin() {
        return remainMargin;
    }

    public void setCanUseFreeHour(String canUseFreeHour) {
        this.canUseFreeHour = canUseFreeHour;
    }

    public void setCanUseMoney(String canUseMoney) {
        this.canUseMoney = canUseMoney;
    }

    public void setCoins(List<ShareCoinsBean> coins) {
        this.coins = coins;
    }

    public void setFreezeMoney(String freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setRemainCharge(String remainCharge) {
        this.remainCharge = remainCharge;
    }

    public void setRemainCoupon(String remainCoupon) {
        this.remainCoupon = remainCoupon;
    }

    public void setRemainMargin(String remainMargin) {
        this.remainMargin = remainMargin;
    }

    @Override
    public String toString() {
        // coins is printed through the list's own toString, so each entry's text depends on
        // ShareCoinsBean.
        return "WalletInfoBean{" +
                "canUseMoney='" + canUseMoney + '\'' +
                ", remainCharge='" + remainCharge + '\'' +
                ", remainCoupon='" + remainCoupon + '\'' +
                ", freezeMoney='" + freezeMoney + '\'' +
                ", integral='" + integral + '\'' +
                ", remainMargin='" + remainMargin + '\'' +
                ", canUseFreeHour='" + canUseFreeHour + '\'' +
                ", coins=" + coins +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.canUseMoney);
        dest.writeString(this.remainCharge);
        dest.writeString(this.remainCoupon);
        dest.writeString(this.freezeMoney);
        dest.writeString(this.integral);
        dest.writeString(this.remainMargin);
        dest.writeString(this.canUseFreeHour);
        // writeTypedList writes the size, or a null marker for a null list, then each element with
        // a presence flag, so null entries also read back as null.
        dest.writeTypedList(this.coins);
    }

    /**
     * Parcel finds this CREATOR by reflection. newArray returns an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<WalletInfoBean> CREATOR = new Parcelable.Creator<WalletInfoBean>() {
        @Override
        public WalletInfoBean createFromParcel(Parcel source) {
            return new WalletInfoBean(source);
        }

        @Override
        public WalletInfoBean[] newArray(int size) {
            return new WalletInfoBean[size];
        }
    };
}
