package com.fendatix.daole.rxapp;

import android.app.Application;
import android.content.Context;

import com.fendatix.daole.R;
import com.fendatix.daole.bean.OrderDetailBean;

/**
 * The application: the one instance, the pending (unpaid) order detail once it has been loaded,
 * and the city the user chose.
 */
public class App extends Application {
    private static App instance;
    private OrderDetailBean pendingOrder;
    private String cityName;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public OrderDetailBean getPendingOrder() {
        return pendingOrder;
    }

    public void setOrderDetailBean(OrderDetailBean orderDetailBean) {
        this.pendingOrder = orderDetailBean;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getServiceNumber() {
        return getString(R.string.service_number);
    }
}
