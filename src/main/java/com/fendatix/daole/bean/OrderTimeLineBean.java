/*
 * Holds a start and a finish value as longs and parcels them as two longs, start first;
 * createFromParcel makes a bean with the no-argument constructor and reads them back in that
 * order, so an unset value travels as 0.
 */
package com.fendatix.daole.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderTimeLineBean implements Parcelable {
    private long start;
    private long finish;

    public OrderTimeLineBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.start);
        dest.writeLong(this.finish);
    }

    public static final Creator<OrderTimeLineBean> CREATOR = new Creator<OrderTimeLineBean>() {
        @Override
        public OrderTimeLineBean createFromParcel(Parcel in) {
            OrderTimeLineBean lineBean=new OrderTimeLineBean();
            lineBean.start=in.readLong();
            lineBean.finish=in.readLong();
            return lineBean;
        }

        @Override
        public OrderTimeLineBean[] newArray(int size) {
            return new OrderTimeLineBean[size];
        }
    };

    public long getFinish() {
        return finish;
    }

    public long getStart() {
        return start;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
