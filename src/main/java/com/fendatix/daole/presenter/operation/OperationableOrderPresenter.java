/*
 * Requests the orders that can be operated on and feeds them to the view through a PageSubscriber.
 */
package com.fendatix.daole.presenter.operation;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.PageSubscriber;
import com.fendatix.daole.api.OrderApi;
import com.fendatix.daole.rxapp.RxLceeListActivity;
import com.fendatix.daole.view.operation.OperationableOrderListView;

import java.util.Map;

/**
 * 可操作订单：服务端一次返回全部，每次加载都替换列表
 */
public class OperationableOrderPresenter extends BasePresenter<OperationableOrderListView> {

    public void loadOrders(boolean isRefresh, Map<String, Object> params) {
        // Only a non-refresh load switches the view to its loading state.
        if (!isRefresh) {
            getView().onLoadStateChanged(RxLceeListActivity.STATE_LOADING);
        }
        // The refresh flag is the constant true, not isRefresh, so every response goes to
        // PageSubscriber as a refresh.
        subscribe(ManagerFactory.getFactory().getManager(OrderApi.class).operableOrders(params),
                  new PageSubscriber<>(getView(), true));
    }
}
