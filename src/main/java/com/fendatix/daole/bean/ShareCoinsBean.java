/*
 * Pairs a city with the coin count held there, and travels between components as a Parcelable.
 * writeToParcel writes coin and then city, and the Parcel constructor reads them back in that
 * order.
 */
package com.fendatix.daole.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Community coins held in one city.
 */
public class ShareCoinsBean implements Parcelable {
    private String coin;
    private String city;

    public ShareCoinsBean() {
    }

    /**
     * Reads in the order writeToParcel writes, coin first and then city; swapping either side
     * would mix up the two strings.
     */
    protected ShareCoinsBean(Parcel in) {
        this.coin = in.readString();
        this.city = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coin);
        dest.writeString(this.city);
    }

    public static final Creator<ShareCoinsBean> CREATOR = new Creator<ShareCoinsBean>() {
        @Override
        public ShareCoinsBean createFromParcel(Parcel source) {
            return new ShareCoinsBean(source);
        }

        @Override
        public ShareCoinsBean[] newArray(int size) {
            return new ShareCoinsBean[size];
        }
    };

    public String getCoin() {
        return coin;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        // Joins the two values as city:coin, so a city A holding 12 gives A:12.
        return city + ":" + coin;
    }
}
