/*
 * Carries a car between screens as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and Android rebuilds the object through CREATOR.
 */
package com.fendatix.daole.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆：id、车牌、车型、所属城市与取车网点
 */
public class CarBean implements Parcelable {
    private int id;
    private String carNo;
    private String modelName;
    private int host;
    private OutletsBean outlets;

    public CarBean() {
    }

    /**
     * Reads int, String, String, int, Parcelable in the order writeToParcel wrote them; an added
     * field must go at the same place in both.
     */
    protected CarBean(Parcel in) {
        this.id = in.readInt();
        this.carNo = in.readString();
        this.modelName = in.readString();
        this.host = in.readInt();
        // OutletsBean's class loader lets readParcelable find that type's CREATOR.
        this.outlets = in.readParcelable(OutletsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.carNo);
        dest.writeString(this.modelName);
        dest.writeInt(this.host);
        dest.writeParcelable(this.outlets, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<CarBean> CREATOR = new Creator<CarBean>() {
        @Override
        public CarBean createFromParcel(Parcel source) {
            return new CarBean(source);
        }

        @Override
        public CarBean[] newArray(int size) {
            return new CarBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getModelName() {
        return modelName;
    }

    public int getHost() {
        return host;
    }

    public OutletsBean getOutlets() {
        return outlets;
    }
}
