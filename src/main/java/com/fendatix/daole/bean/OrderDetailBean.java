/*
 * Carries the details of one order (amounts, car, outlets, times and a list of product line items)
 * as a plain data object that Android can pass between components through a Parcel. writeToParcel
 * flattens the line-item list first and then each scalar field in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that sequence. The three fields
 * declared further down (creditCard, marginNeed, endurance) are parceled last. Getters and setters
 * read or replace fields with no checks, so any string or the list may be null and each long stays
 * 0 until set.
 */
package com.fendatix.daole.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetailBean implements Parcelable {
    /**
     * Written with writeTypedList, which flattens each element through its own writeToParcel
     * without storing a class name, so reading it back needs OrderProductItemBean.CREATOR; a null
     * list is written as a -1 count and comes back as null.
     */
    private List<OrderProductItemBean> orderProductItemBeen;
    private String orderId;
    private String status;
    private String freeHours;
    private String payNeed;
    private String payReal;
    private String payMoney;
    private String payCoupon;
    private String payCoin;
    private String payTimeout;
    private String authCode;
    private String evcardNumber;
    private String retOutlets;
    /**
     * These four times are primitives, so a bean that never had them set parcels and reports 0
     * rather than null.
     */
    private long retTime;
    private long finishTime;
    private long takeTime;
    private long startTime;
    private String takeOutlets;
    private String carModel;
    private String carNo;
    private String carId;
    private String billStatus;
    private String payRent;
    private String payElecKM;
    private String payOilKM;
    private String predictKM;
    private String payInusrance;

    /**
     * Accessors for creditCard, marginNeed and endurance sit above their fields, but those fields
     * still take part in parceling, after payInusrance.
     */
    public String getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    private String creditCard;

    public String getMarginNeed() {
        return marginNeed;
    }

    public void setMarginNeed(String marginNeed) {
        this.marginNeed = marginNeed;
    }

    private String marginNeed;

    public String getEndurance() {
        return endurance;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
    }

    private String endurance;

    /**
     * Leaves every string and the list null and every long 0; callers fill the bean through the
     * setters.
     */
    public OrderDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.orderProductItemBeen);
        dest.writeString(this.orderId);
        dest.writeString(this.status);
        dest.writeString(this.freeHours);
        dest.writeString(this.payNeed);
        dest.writeString(this.payReal);
        dest.writeString(this.payMoney);
        dest.writeString(this.payCoupon);
        dest.writeString(this.payCoin);
        dest.writeString(this.payTimeout);
        dest.writeString(this.authCode);
        dest.writeString(this.evcardNumber);
        dest.writeString(this.retOutlets);
        // Longs are interleaved with strings here, so readLong in the constructor must sit at the
        // same position, between retOutlets and takeOutlets.
        dest.writeLong(this.retTime);
        dest.writeLong(this.finishTime);
        dest.writeLong(this.takeTime);
        dest.writeLong(this.startTime);
        dest.writeString(this.takeOutlets);
        dest.writeString(this.carModel);
        dest.writeString(this.carNo);
        dest.writeString(this.carId);
        dest.writeString(this.billStatus);
        dest.writeString(this.payRent);
        dest.writeString(this.payElecKM);
        dest.writeString(this.payOilKM);
        dest.writeString(this.predictKM);
        dest.writeString(this.payInusrance);
        // creditCard, marginNeed and endurance are appended at the end; any new field added later
        // should likewise go after endurance in both methods.
        dest.writeString(this.creditCard);
        dest.writeString(this.marginNeed);
        dest.writeString(this.endurance);
    }

    /**
     * Mirrors writeToParcel step for step; it is protected, so the usual way in is
     * CREATOR.createFromParcel.
     */
    protected OrderDetailBean(Parcel in) {
        // Rebuilds the list as an ArrayList by calling OrderProductItemBean.CREATOR once per
        // written element; a written count of -1 yields null.
        this.orderProductItemBeen = in.createTypedArrayList(OrderProductItemBean.CREATOR);
        this.orderId = in.readString();
        this.status = in.readString();
        this.freeHours = in.readString();
        this.payNeed = in.readString();
        this.payReal = in.readString();
        this.payMoney = in.readString();
        this.payCoupon = in.readString();
        this.payCoin = in.readString();
        this.payTimeout = in.readString();
        this.authCode = in.readString();
        this.evcardNumber = in.readString();
        this.retOutlets = in.readString();
        this.retTime = in.readLong();
        this.finishTime = in.readLong();
        this.takeTime = in.readLong();
        this.startTime = in.readLong();
        this.takeOutlets = in.readString();
        this.carModel = in.readString();
        this.carNo = in.readString();
        this.carId = in.readString();
        this.billStatus = in.readString();
        this.payRent = in.readString();
        this.payElecKM = in.readString();
        this.payOilKM = in.readString();
        this.predictKM = in.readString();
        this.payInusrance = in.readString();
        this.creditCard = in.readString();
        this.marginNeed = in.readString();
        // endurance is the final value read, matching the final writeString above.
        this.endurance=in.readString();
    }

    /**
     * The framework looks this field up by its exact name and needs it public static final to
     * rebuild the bean from a Parcel.
     */
    public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel source) {
            return new OrderDetailBean(source);
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            return new OrderDetailBean[size];
        }
    };

    public String getAuthCode() {
        return authCode;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getEvcardNumber() {
        return evcardNumber;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public String getFreeHours() {
        return freeHours;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this bean too.
     */
    public List<OrderProductItemBean> getOrderProductItemBeen() {
        return orderProductItemBeen;
    }

    public String getPayCoin() {
        return payCoin;
    }

    public String getPayCoupon() {
        return payCoupon;
    }

    public String getPayElecKM() {
        return payElecKM;
    }

    public String getPayInusrance() {
        return payInusrance;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPayNeed() {
        return payNeed;
    }

    public String getPayOilKM() {
        return payOilKM;
    }

    public String getPayReal() {
        return payReal;
    }

    public String getPayRent() {
        return payRent;
    }

    public String getPayTimeout() {
        return payTimeout;
    }

    public String getPredictKM() {
        return predictKM;
    }

    public String getRetOutlets() {
        return retOutlets;
    }

    public long getRetTime() {
        return retTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTakeOutlets() {
        return takeOutlets;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setEvcardNumber(String evcardNumber) {
        this.evcardNumber = evcardNumber;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setFreeHours(String freeHours) {
        this.freeHours = freeHours;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderProductItemBeen(List<OrderProductItemBean> orderProductItemBeen) {
        this.orderProductItemBeen = orderProductItemBeen;
    }

    public void setPayCoin(String payCoin) {
        this.payCoin = payCoin;
    }

    public void setPayCoupon(String payCoupon) {
        this.payCoupon = payCoupon;
    }

    public void setPayElecKM(String payElecKM) {
        this.payElecKM = payElecKM;
    }

    public void setPayInusrance(String payInusrance) {
        this.payInusrance = payInusrance;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayNeed(String payNeed) {
        this.payNeed = payNeed;
    }

    public void setPayOilKM(String payOilKM) {
        this.payOilKM = payOilKM;
    }

    public void setPayReal(String payReal) {
        this.payReal = payReal;
    }

    public void setPayRent(String payRent) {
        this.payRent = payRent;
    }

    public void setPayTimeout(String payTimeout) {
        this.payTimeout = payTimeout;
    }

    public void setPredictKM(String predictKM) {
        this.predictKM = predictKM;
    }

    public void setRetOutlets(String retOutlets) {
        this.retOutlets = retOutlets;
    }

    public void setRetTime(long retTime) {
        this.retTime = retTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTakeOutlets(String takeOutlets) {
        this.takeOutlets = takeOutlets;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }

    @Override
    public String toString() {
        return "OrderDetailBean{" +
                "orderProductItemBeen=" + orderProductItemBeen +
                ", orderId='" + orderId + '\'' +
                ", status='" + status + '\'' +
                ", freeHours='" + freeHours + '\'' +
                ", payNeed='" + payNeed + '\'' +
                ", payReal='" + payReal + '\'' +
                ", payMoney='" + payMoney + '\'' +
                ", payCoupon='" + payCoupon + '\'' +
                ", payCoin='" + payCoin + '\'' +
                ", payTimeout='" + payTimeout + '\'' +
                ", authCode='" + authCode + '\'' +
                ", evcardNumber='" + evcardNumber + '\'' +
                ", retOutlets='" + retOutlets + '\'' +
                ", retTime=" + retTime +
                ", finishTime=" + finishTime +
                ", takeTime=" + takeTime +
                ", startTime=" + startTime +
                ", takeOutlets='" + takeOutlets + '\'' +
                ", carModel='" + carModel + '\'' +
                ", carNo='" + carNo + '\'' +
                ", carId='" + carId + '\'' +
                ", billStatus='" + billStatus + '\'' +
                ", payRent='" + payRent + '\'' +
                ", payElecKM='" + payElecKM + '\'' +
                ", payOilKM='" + payOilKM + '\'' +
                ", predictKM='" + predictKM + '\'' +
                ", payInusrance='" + payInusrance + '\'' +
                ", creditCard='" + creditCard + '\'' +
                ", marginNeed='" + marginNeed + '\'' +
                '}';
    }
}
