/*
 * Holds one product line of an order as twelve string fields and makes it Parcelable so
 * OrderDetailBean can write and read a list of them. writeToParcel writes the twelve strings in a
 * fixed sequence, and CREATOR.createFromParcel builds a bean with the no-argument constructor and
 * assigns the private fields directly in the same sequence. There is no Parcel constructor; the
 * read logic lives entirely in CREATOR. Accessors do no checks, so any field may be null.
 */
package com.fendatix.daole.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderProductItemBean implements Parcelable {
    private String goodsName;
    private String csodStart;
    private String csodEnd;
    private String csodPrice;
    private String csodRealPrice;
    private String amountType;
    private String amount;
    private String csodRemark;
    private String mealText;
    private String csodCountReal;
    private String csodTotalReal;

    public String getEndurance() {
        return endurance;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
    }

    /**
     * Declared after its accessors but parceled last, after csodTotalReal, in both the write and
     * the read.
     */
    private String endurance;

    public OrderProductItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsName);
        dest.writeString(this.csodStart);
        dest.writeString(this.csodEnd);
        dest.writeString(this.csodPrice);
        dest.writeString(this.csodRealPrice);
        dest.writeString(this.amountType);
        dest.writeString(this.amount);
        dest.writeString(this.csodRemark);
        dest.writeString(this.mealText);
        dest.writeString(this.csodCountReal);
        dest.writeString(this.csodTotalReal);
        dest.writeString(this.endurance);

    }

    public static final Creator<OrderProductItemBean> CREATOR = new Creator<OrderProductItemBean>() {
        @Override
        public OrderProductItemBean createFromParcel(Parcel in) {
            OrderProductItemBean itemBean=new OrderProductItemBean();
            itemBean.goodsName=in.readString();
            itemBean.csodStart=in.readString();
            itemBean.csodEnd=in.readString();
            itemBean.csodPrice=in.readString();
            itemBean.csodRealPrice=in.readString();
            itemBean.amountType=in.readString();
            itemBean.amount=in.readString();
            itemBean.csodRemark=in.readString();
            itemBean.mealText=in.readString();
            itemBean.csodCountReal=in.readString();
            itemBean.csodTotalReal=in.readString();
            // Last read, matching the last writeString, so a parcel of these items stays aligned
            // for the next element in a typed list.
            itemBean.endurance=in.readString();
            return itemBean;
        }

        @Override
        public OrderProductItemBean[] newArray(int size) {
            return new OrderProductItemBean[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    public String getAmountType() {
        return amountType;
    }

    public String getCsodCountReal() {
        return csodCountReal;
    }

    public String getCsodEnd() {
        return csodEnd;
    }

    public String getCsodPrice() {
        return csodPrice;
    }

    public String getCsodRealPrice() {
        return csodRealPrice;
    }

    public String getCsodRemark() {
        return csodRemark;
    }

    public String getCsodStart() {
        return csodStart;
    }

    public String getCsodTotalReal() {
        return csodTotalReal;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMealText() {
        return mealText;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }

    public void setCsodCountReal(String csodCountReal) {
        this.csodCountReal = csodCountReal;
    }

    public void setCsodEnd(String csodEnd) {
        this.csodEnd = csodEnd;
    }

    public void setCsodPrice(String csodPrice) {
        this.csodPrice = csodPrice;
    }

    public void setCsodRealPrice(String csodRealPrice) {
        this.csodRealPrice = csodRealPrice;
    }

    public void setCsodRemark(String csodRemark) {
        this.csodRemark = csodRemark;
    }

    public void setCsodStart(String csodStart) {
        this.csodStart = csodStart;
    }

    public void setCsodTotalReal(String csodTotalReal) {
        this.csodTotalReal = csodTotalReal;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setMealText(String mealText) {
        this.mealText = mealText;
    }


}
