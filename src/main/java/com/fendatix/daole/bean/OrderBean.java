/*
 * Carries an order between Android components as a Parcelable. The outer class and its nested car
 * model each write their fields to a Parcel, and a protected Parcel constructor reads them back in
 * the same order. The static CREATOR calls that constructor when the framework rebuilds an object.
 * The model and outlets go in as nested parcelables, so each one records its own class for
 * reading. Apart from the Parcel constructor, host is the only field with a setter; all other
 * fields are exposed through getters only.
 */
package com.fendatix.daole.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单。status: 0 已预订, 1 使用中, 2 待支付, 3 已完成, 4 已取消 (R.array.order_status)。
 */
public class OrderBean implements Parcelable {
    /**
     * Named codes for two of the status values, compared against getStatus().
     */
    public static final int STATUS_IN_USE = 1;
    public static final int STATUS_UNPAID = 2;

    private String id;
    private String carNo;
    /**
     * The only field that can be changed after construction, through setHost.
     */
    private int host;
    private ModelBean model;
    private OutletsBean outlets;
    private String endurance;
    private int status;
    private long start;
    private long finish;

    public OrderBean() {
    }

    /**
     * 车型
     */
    public static class ModelBean implements Parcelable {
        private String name;

        public ModelBean() {
        }

        /**
         * Reads the single string that writeToParcel writes; the two must stay in step if fields
         * are added.
         */
        protected ModelBean(Parcel in) {
            this.name = in.readString();
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
        }

        /**
         * The framework uses this to rebuild a ModelBean when OrderBean reads it back with
         * readParcelable.
         */
        public static final Creator<ModelBean> CREATOR = new Creator<ModelBean>() {
            @Override
            public ModelBean createFromParcel(Parcel source) {
                return new ModelBean(source);
            }

            @Override
            public ModelBean[] newArray(int size) {
                return new ModelBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field. Swapping two writes of the same type would put values into the wrong fields
        // without any error.
        dest.writeString(this.id);
        dest.writeString(this.carNo);
        dest.writeInt(this.host);
        // writeParcelable stores the class name before the content, and the reading side needs it
        // to find the matching CREATOR.
        dest.writeParcelable(this.model, flags);
        dest.writeParcelable(this.outlets, flags);
        dest.writeString(this.endurance);
        dest.writeInt(this.status);
        dest.writeLong(this.start);
        dest.writeLong(this.finish);
    }

    protected OrderBean(Parcel in) {
        this.id = in.readString();
        this.carNo = in.readString();
        this.host = in.readInt();
        // The class loader is passed so readParcelable can resolve the stored class name to
        // ModelBean.
        this.model = in.readParcelable(ModelBean.class.getClassLoader());
        this.outlets = in.readParcelable(OutletsBean.class.getClassLoader());
        this.endurance = in.readString();
        this.status = in.readInt();
        this.start = in.readLong();
        this.finish = in.readLong();
    }

    /**
     * Required by Parcelable; without this field the framework cannot recreate an OrderBean from a
     * Parcel.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getCarNo() {
        return carNo;
    }

    public int getHost() {
        return host;
    }

    public void setHost(int host) {
        this.host = host;
    }

    public ModelBean getModel() {
        return model;
    }

    public OutletsBean getOutlets() {
        return outlets;
    }

    public String getEndurance() {
        return endurance;
    }

    public int getStatus() {
        return status;
    }

    public long getStart() {
        return start;
    }

    public long getFinish() {
        return finish;
    }
}
