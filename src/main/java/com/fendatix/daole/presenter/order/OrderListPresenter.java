/*
 * Requests order pages with the caller's params and delivers them to the view through a
 * PageSubscriber.
 */
package com.fendatix.daole.presenter.order;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.PageSubscriber;
import com.fendatix.daole.api.OrderApi;
import com.fendatix.daole.rxapp.RxLceeListActivity;
import com.fendatix.daole.view.order.OrderListView;

import java.util.Map;

/**
 * 订单列表
 */
public class OrderListPresenter extends BasePresenter<OrderListView> {

    public void loadOrders(boolean isRefresh, Map<String, Object> params) {
        // Set the loading state only for a load that is not a refresh, because a refresh shows its
        // own indicator. The refresh flag is also passed to PageSubscriber.
        if (!isRefresh) {
            getView().onLoadStateChanged(RxLceeListActivity.STATE_LOADING);
        }
        subscribe(ManagerFactory.getFactory().getManager(OrderApi.class).orderList(params),
                  new PageSubscriber<>(getView(), isRefresh));
    }
}
