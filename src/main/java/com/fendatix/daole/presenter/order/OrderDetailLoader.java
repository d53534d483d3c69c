/*
 * Fetches the account's pending order on the io scheduler and delivers it on the main thread. It
 * does not use a presenter; it stores the result in App and then calls an optional callback.
 */
package com.fendatix.daole.presenter.order;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.daole.api.OrderApi;
import com.fendatix.daole.bean.OrderDetailBean;
import com.fendatix.daole.rxapp.App;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 加载账户的待支付订单，存入 App；有待支付订单时才回调
 */
public class OrderDetailLoader {

    public interface OrderDetailCallback {
        void onOrderDetail(OrderDetailBean bean);
    }

    /**
     * Optional; it may be set or replaced at any time before the answer arrives.
     */
    private OrderDetailCallback callback;

    public void setCallback(OrderDetailCallback callback) {
        this.callback = callback;
    }

    public void load(Map<String, Object> params) {
        ManagerFactory.getFactory().getManager(OrderApi.class)
                .pendingOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An unsuccessful answer stores null, which clears any pending order App held
                    // before.
                    OrderDetailBean bean = result.getSuccess() ? result.getData() : null;
                    App.getInstance().setOrderDetailBean(bean);
                    // The callback fires only when a callback is set and a bean was found.
                    if (bean != null && callback != null) {
                        callback.onOrderDetail(bean);
                    }
                }, e -> {
                });
    }
}
