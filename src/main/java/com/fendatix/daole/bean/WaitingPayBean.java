/*
 * Holds 26 string values about a car, its take and return times and outlets, payment amounts and
 * statuses, with a getter and a setter for each. Its main work is flattening those values into an
 * Android Parcel and back. writeToParcel and the Parcel constructor walk the fields in one fixed
 * order, and that order is the whole format: nothing marks which string belongs to which field. No
 * value is parsed or checked, so amounts, kilometres and times stay exactly as set, and any of
 * them may be null. Beans are built empty and filled through setters, or rebuilt through CREATOR.
 */
package com.fendatix.daole.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WaitingPayBean implements Parcelable {

    /**
     * Every field is a String, including amounts, hours and kilometres, so a value such as "12.50"
     * stays text and callers must parse it before doing arithmetic or comparisons.
     */
    private String carId;
    private String carNo;
    private String carModel;
    private String startTime;
    private String takeTime;
    private String finishTime;
    private String retTime;
    private String takeOutlets;
    private String retOutlets;
    private String evcardNumber;
    private String authCode;
    private String freeHours;
    /**
     * payReal, payMoney, payCoupon and payCoin are four separate values; nothing here sums them or
     * checks that they agree.
     */
    private String payReal;
    private String payMoney;
    private String payCoupon;
    private String payCoin;
    private String predictKM;
    private String marginNeed;
    private String payElecKM;
    /**
     * 加油里程
     */
    private String payOilKM;
    /**
     * 租金
     */
    private String payRent;
    /**
     * 保险
     */
    private String payInusrance;
    /**
     * Like the rest, payTimeout and status are free text; no set of allowed status values is
     * enforced here.
     */
    private String payTimeout;
    private String status;

    /**
     * billStatus is separate from status and is written directly after it in the parcel.
     */
    private String billStatus;
    /**
     * 信誉卡
     */
    private String creditCard;

    /**
     * Leaves all 26 fields null, so toString on a fresh bean prints 'null' for each.
     */
    public WaitingPayBean() {
    }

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

    public String getCreditCard() {
        return creditCard;
    }

    public String getEvcardNumber() {
        return evcardNumber;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getFreeHours() {
        return freeHours;
    }

    public String getMarginNeed() {
        return marginNeed;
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

    public String getRetTime() {
        return retTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTakeOutlets() {
        return takeOutlets;
    }

    public String getTakeTime() {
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

    public void setCreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    public void setEvcardNumber(String evcardNumber) {
        this.evcardNumber = evcardNumber;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setFreeHours(String freeHours) {
        this.freeHours = freeHours;
    }

    public void setMarginNeed(String marginNeed) {
        this.marginNeed = marginNeed;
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

    public void setRetTime(String retTime) {
        this.retTime = retTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTakeOutlets(String takeOutlets) {
        this.takeOutlets = takeOutlets;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    @Override
    public String toString() {
        // Lists all 26 fields in declaration order with values in single quotes, and null prints
        // as 'null'. A new field must be added here as well, or it will not appear in this output.
        return "WaitingPayBean{" +
                "carId='" + carId + '\'' +
                ", carNo='" + carNo + '\'' +
                ", carModel='" + carModel + '\'' +
                ", startTime='" + startTime + '\'' +
                ", takeTime='" + takeTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", retTime='" + retTime + '\'' +
                ", takeOutlets='" + takeOutlets + '\'' +
                ", retOutlets='" + retOutlets + '\'' +
                ", evcardNumber='" + evcardNumber + '\'' +
                ", authCode='" + authCode + '\'' +
                ", freeHours='" + freeHours + '\'' +
                ", payReal='" + payReal + '\'' +
                ", payMoney='" + payMoney + '\'' +
                ", payCoupon='" + payCoupon + '\'' +
                ", payCoin='" + payCoin + '\'' +
                ", predictKM='" + predictKM + '\'' +
                ", marginNeed='" + marginNeed + '\'' +
                ", payElecKM='" + payElecKM + '\'' +
                ", payOilKM='" + payOilKM + '\'' +
                ", payRent='" + payRent + '\'' +
                ", payInusrance='" + payInusrance + '\'' +
                ", payTimeout='" + payTimeout + '\'' +
                ", status='" + status + '\'' +
                ", billStatus='" + billStatus + '\'' +
                ", creditCard='" + creditCard + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carId);
        dest.writeString(this.carNo);
        dest.writeString(this.carModel);
        dest.writeString(this.startTime);
        dest.writeString(this.takeTime);
        dest.writeString(this.finishTime);
        dest.writeString(this.retTime);
        dest.writeString(this.takeOutlets);
        dest.writeString(this.retOutlets);
        dest.writeString(this.evcardNumber);
        dest.writeString(this.authCode);
        dest.writeString(this.freeHours);
        dest.writeString(this.payReal);
        dest.writeString(this.payMoney);
        dest.writeString(this.payCoupon);
        dest.writeString(this.payCoin);
        dest.writeString(this.predictKM);
        dest.writeString(this.marginNeed);
        dest.writeString(this.payElecKM);
        dest.writeString(this.payOilKM);
        dest.writeString(this.payRent);
        dest.writeString(this.payInusrance);
        dest.writeString(this.payTimeout);
        dest.writeString(this.status);
        // billStatus and creditCard come last here and last in the constructor. Appending a new
        // field after creditCard on both sides leaves every earlier position unchanged.
        dest.writeString(this.billStatus);
        dest.writeString(this.creditCard);
    }

    /**
     * Rebuilds the bean by reading the strings back in write order. Suppose a new field were
     * written after carNo but not read: carModel would receive that value, every later field would
     * shift by one, and creditCard would receive the text written for billStatus.
     */
    protected WaitingPayBean(Parcel in) {
        this.carId = in.readString();
        this.carNo = in.readString();
        this.carModel = in.readString();
        this.startTime = in.readString();
        this.takeTime = in.readString();
        this.finishTime = in.readString();
        this.retTime = in.readString();
        this.takeOutlets = in.readString();
        this.retOutlets = in.readString();
        this.evcardNumber = in.readString();
        this.authCode = in.readString();
        this.freeHours = in.readString();
        this.payReal = in.readString();
        this.payMoney = in.readString();
        this.payCoupon = in.readString();
        this.payCoin = in.readString();
        this.predictKM = in.readString();
        this.marginNeed = in.readString();
        this.payElecKM = in.readString();
        this.payOilKM = in.readString();
        this.payRent = in.readString();
        this.payInusrance = in.readString();
        this.payTimeout = in.readString();
        this.status = in.readString();
        this.billStatus = in.readString();
        this.creditCard = in.readString();
    }

    /**
     * Parcel finds this public static CREATOR by reflection. createFromParcel runs the positional
     * constructor, and newArray returns an array of nulls of the requested size for Parcel to
     * fill.
     */
    public static final Parcelable.Creator<WaitingPayBean> CREATOR = new Parcelable.Creator<WaitingPayBean>() {
        @Override
        public WaitingPayBean createFromParcel(Parcel source) {
            return new WaitingPayBean(source);
        }

        @Override
        public WaitingPayBean[] newArray(int size) {
            return new WaitingPayBean[size];
        }
    };
}
