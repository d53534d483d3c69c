/*
 * Carries charging pile data as a Parcelable and derives display text from it: the distance from a
 * given point and the counts of quick and slow chargers. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them.
 */
package com.fendatix.daole.bean;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * A charging pile as charger.list and charger.detail send it; it travels from the list to the
 * detail screen.
 */
public class ChargingPileBean implements Parcelable {
    private int id;
    private String name;
    private String address;
    private String supplierName;
    private int quick;
    private int slow;
    private double longitude;
    private double latitude;
    private String price;
    private String openTime;

    public ChargingPileBean() {
    }

    protected ChargingPileBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.address = in.readString();
        this.supplierName = in.readString();
        this.quick = in.readInt();
        this.slow = in.readInt();
        // Longitude comes before latitude, matching writeToParcel; swapping either side alone
        // would exchange the coordinates.
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.price = in.readString();
        this.openTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.supplierName);
        dest.writeInt(this.quick);
        dest.writeInt(this.slow);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.price);
        dest.writeString(this.openTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChargingPileBean> CREATOR = new Creator<ChargingPileBean>() {
        @Override
        public ChargingPileBean createFromParcel(Parcel source) {
            return new ChargingPileBean(source);
        }

        @Override
        public ChargingPileBean[] newArray(int size) {
            return new ChargingPileBean[size];
        }
    };

    /**
     * The straight-line distance from (lat, lng): metres below 1 km, else km with one decimal.
     */
    public String distanceFrom(double lat, double lng) {
        float[] results = new float[1];
        // Fills results[0] with the distance in metres from (lat, lng) to this pile's latitude and
        // longitude.
        Location.distanceBetween(lat, lng, latitude, longitude, results);
        // For example, 850.4 m gives "850m" and 1234 m gives "1.2km"; Locale.CHINA keeps '.' as
        // the decimal separator.
        return results[0] < 1000 ? Math.round(results[0]) + "m"
                : String.format(Locale.CHINA, "%.1fkm", results[0] / 1000);
    }

    public String getCountText() {
        // For example, quick 2 and slow 5 give "快充 2 个  慢充 5 个".
        return "快充 " + quick + " 个  慢充 " + slow + " 个";
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getPrice() {
        return price;
    }

    public String getOpenTime() {
        return openTime;
    }
}
