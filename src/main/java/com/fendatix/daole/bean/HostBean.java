/*
 * A Parcelable host with an id, a name and two limits. The Parcel constructor reads int, String,
 * int, int in the order writeToParcel writes them, so a new field must go at the same place in
 * both.
 */
package com.fendatix.daole.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city the service runs in (a host), with its booking limits.
 */
public class HostBean implements Parcelable {
    private int id;
    private String name;
    private int limit2;
    private int limit3;

    public HostBean() {
    }

    /**
     * Must mirror writeToParcel exactly; reading limit3 before limit2 would swap their values.
     */
    protected HostBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.limit2 = in.readInt();
        this.limit3 = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.limit2);
        dest.writeInt(this.limit3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the object through CREATOR; newArray creates the typed array used for
     * parcelled arrays of hosts.
     */
    public static final Creator<HostBean> CREATOR = new Creator<HostBean>() {
        @Override
        public HostBean createFromParcel(Parcel source) {
            return new HostBean(source);
        }

        @Override
        public HostBean[] newArray(int size) {
            return new HostBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLimit2() {
        return limit2;
    }

    public int getLimit3() {
        return limit3;
    }
}
