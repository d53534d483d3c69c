/*
 * Loads pricing details for the order screen through loadContent, and submits the booking with its
 * own subscriber.
 */
package com.fendatix.daole.presenter.order;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.api.BookingApi;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.view.order.OrderCheckView;

import java.util.Map;

import rx.observers.Subscribers;

/**
 * 订单确认：计价信息与提交预定
 */
public class OrderCheckPresenter extends BasePresenter<OrderCheckView> {

    public void loadCheckInfo(Map<String, Object> params, boolean isRefresh) {
        loadContent(getView(), ManagerFactory.getFactory().getManager(BookingApi.class).checkInfo(params), isRefresh, result -> result);
    }

    public void submitOrder(Map<String, Object> params) {
        // The view is read once here, and both callbacks use this reference.
        OrderCheckView view = getView();
        subscribe(ManagerFactory.getFactory().getManager(BookingApi.class).submitOrder(params),
                  Subscribers.create(view::onOrderSubmitted, e -> {
                      BaseResult result = new BaseResult();
                      result.setMessage("网络错误，预定失败");
                      view.onOrderSubmitted(result);
                  }));
    }
}
