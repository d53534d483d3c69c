/*
 * Holds one record with id, order number, score, money, times and other text as strings, plus
 * three nested Parcelable objects of types HostBean, CarBean and OrderBean, and moves it through a
 * Parcel. writeToParcel writes the nested objects with writeParcelable, which stores the class
 * name with their data, and the Parcel constructor reads them back using each class's own loader.
 * The parcel sequence is not the field declaration sequence: Order goes right after orderNo and
 * Car right after car, so any change must be made at the same spot in both methods.
 */
package com.fendatix.daole.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PeccancyBean implements Parcelable {
    private String id;
    /**
     * A string host and a HostBean Host coexist, told apart only by letter case; the overloaded
     * setHost methods pick which one is set by argument type.
     */
    private String host;
    private HostBean Host;
    private String orderNo;
    private String score;
    private String car;
    private String decipt;
    private String cutoffTime;
    private String money;
    private String happenTime;
    private String branch;
    private String type;
    private String status;
    /**
     * Car and Order also have string or id counterparts (car, orderNo) that are stored and
     * parceled separately.
     */
    private CarBean Car;
    private OrderBean Order;

    public PeccancyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.host);
        // A null Host is written as a null marker, and readParcelable gives null back, so the
        // nested objects may be absent.
        dest.writeParcelable(this.Host, flags);
        dest.writeString(this.orderNo);
        // Written here, between orderNo and score, not where Order is declared; the constructor
        // reads it at the same position.
        dest.writeParcelable(this.Order, flags);
        dest.writeString(this.score);
        dest.writeString(this.car);
        dest.writeParcelable(this.Car, flags);
        dest.writeString(this.decipt);
        dest.writeString(this.cutoffTime);
        dest.writeString(this.money);
        dest.writeString(this.happenTime);
        dest.writeString(this.branch);
        dest.writeString(this.type);
        dest.writeString(this.status);
    }

    /**
     * Follows writeToParcel step for step, including the out-of-declaration positions of Order and
     * Car.
     */
    protected PeccancyBean(Parcel in) {
        this.id = in.readString();
        this.host = in.readString();
        // The HostBean class loader lets the framework load the class named in the parcel;
        // OrderBean and CarBean below work the same way.
        this.Host = in.readParcelable(HostBean.class.getClassLoader());
        this.orderNo = in.readString();
        // Read right after orderNo to match its write position.
        this.Order = in.readParcelable(OrderBean.class.getClassLoader());
        this.score = in.readString();
        this.car = in.readString();
        this.Car = in.readParcelable(CarBean.class.getClassLoader());
        this.decipt = in.readString();
        this.cutoffTime = in.readString();
        this.money = in.readString();
        this.happenTime = in.readString();
        this.branch = in.readString();
        this.type = in.readString();
        this.status = in.readString();
    }

    public static final Creator<PeccancyBean> CREATOR = new Creator<PeccancyBean>() {
        @Override
        public PeccancyBean createFromParcel(Parcel source) {
            return new PeccancyBean(source);
        }

        @Override
        public PeccancyBean[] newArray(int size) {
            return new PeccancyBean[size];
        }
    };

    public String getBranch() {
        return branch;
    }

    public String getCar() {
        return car;
    }

    public String getCutoffTime() {
        return cutoffTime;
    }

    public String getDecipt() {
        return decipt;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public String getHost() {
        return host;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public OrderBean getOrder() {
        return Order;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    /**
     * Sets the CarBean object, while setCar(String) sets the string field; calling setCar with a
     * bare null literal would not compile because both overloads match.
     */
    public void setCar(CarBean car) {
        Car = car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setCutoffTime(String cutoffTime) {
        this.cutoffTime = cutoffTime;
    }

    public void setDecipt(String decipt) {
        this.decipt = decipt;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    /**
     * Sets the HostBean object; setHost(String) below sets the string field, and a bare null
     * argument is ambiguous between them.
     */
    public void setHost(HostBean host) {
        Host = host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Replaces the nested OrderBean that getOrder returns and that is parceled right after
     * orderNo.
     */
    public void setOrder(OrderBean order) {
        Order = order;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
