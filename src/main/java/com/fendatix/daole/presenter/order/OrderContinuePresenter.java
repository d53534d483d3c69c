/*
 * Loads the order detail through loadContent, and handles the car's time bar and the continue
 * request with their own subscribers.
 */
package com.fendatix.daole.presenter.order;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.daole.api.BookingApi;
import com.fendatix.daole.api.OrderApi;
import com.fendatix.daole.bean.BaseResult;
import com.fendatix.daole.view.order.OrderContinueView;

import java.util.Map;

import rx.observers.Subscribers;

/**
 * 续订：订单详情、车辆时间轴与续订提交
 */
public class OrderContinuePresenter extends BasePresenter<OrderContinueView> {

    public void loadOrderDetail(Map<String, Object> params, boolean pull) {
        // BaseResult::getData maps the response, so the view receives only its data part.
        loadContent(getView(), ManagerFactory.getFactory().getManager(OrderApi.class).orderDetail(params), pull, BaseResult::getData);
    }

    public void loadTimeBar(Map<String, Object> params) {
        OrderContinueView view = getView();
        // On failure the view is called with null, so onTimeBarReceived must handle a missing time
        // bar.
        subscribe(ManagerFactory.getFactory().getManager(BookingApi.class).timeBar(params),
                  Subscribers.create(result -> view.onTimeBarReceived(result.getData()), e -> view.onTimeBarReceived(null)));
    }

    public void continueOrder(Map<String, Object> params) {
        OrderContinueView view = getView();
        // Only the success flag reaches the view, and a failed call counts as false.
        subscribe(ManagerFactory.getFactory().getManager(BookingApi.class).continueOrder(params),
                  Subscribers.create(result -> view.onContinueResult(result.getSuccess()), e -> view.onContinueResult(false)));
    }
}
