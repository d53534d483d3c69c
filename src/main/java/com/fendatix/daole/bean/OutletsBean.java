/*
 * Describes one outlet (numeric id and area, name, coordinates and several text fields) and moves
 * it through a Parcel. writeToParcel writes the ints and strings in a fixed interleaved sequence
 * that the protected Parcel constructor, reached through CREATOR, reads back in the same sequence.
 * It also implements PickerItem by returning the name as the text and the id, turned into a
 * decimal string, as the value. Accessors do no checks, so strings may be null and ints default to
 * 0.
 */
package com.fendatix.daole.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendatix.daole.widget.PickerItem;

public class OutletsBean implements Parcelable,PickerItem {
    private int id;
    private String name;
    private int area;
    /**
     * Coordinates are stored and parceled as strings; no numeric parsing or range check happens in
     * this class.
     */
    private String longitude;
    private String latitude;
    private String address;
    private String space;
    private String details;
    private String doorTime;
    private String describe;

    public OutletsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.area);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.address);
        dest.writeString(this.space);
        dest.writeString(this.details);
        dest.writeString(this.doorTime);
        dest.writeString(this.describe);
    }

    /**
     * Mirrors writeToParcel step for step; it is protected, so beans normally come from
     * CREATOR.createFromParcel.
     */
    protected OutletsBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.area = in.readInt();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.address = in.readString();
        this.space = in.readString();
        this.details = in.readString();
        this.doorTime = in.readString();
        this.describe = in.readString();
    }

    public static final Creator<OutletsBean> CREATOR = new Creator<OutletsBean>() {
        @Override
        public OutletsBean createFromParcel(Parcel source) {
            return new OutletsBean(source);
        }

        @Override
        public OutletsBean[] newArray(int size) {
            return new OutletsBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public int getArea() {
        return area;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDetails() {
        return details;
    }

    public String getDoorTime() {
        return doorTime;
    }

    public int getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getSpace() {
        return space;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDoorTime(String doorTime) {
        this.doorTime = doorTime;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    @Override
    public String toString() {
        return "OutletsBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", area=" + area +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", address='" + address + '\'' +
                ", space='" + space + '\'' +
                ", details='" + details + '\'' +
                ", doorTime='" + doorTime + '\'' +
                ", describe='" + describe + '\'' +
                '}';
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public String getValue() {
        return String.valueOf(id);
    }
}
