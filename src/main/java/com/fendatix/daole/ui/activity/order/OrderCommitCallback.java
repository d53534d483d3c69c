/*
 * Receives an OrderDetailBean from OrderDetailLoader and passes it straight to
 * scheduleUnpaidOrderDialog on OrderCommitActivity, so the loader's result reaches the commit
 * screen without this class inspecting it.
 */
package com.fendatix.daole.ui.activity.order;

import com.fendatix.daole.bean.OrderDetailBean;
import com.fendatix.daole.presenter.order.OrderDetailLoader;

final class OrderCommitCallback implements OrderDetailLoader.OrderDetailCallback {
    private final OrderCommitActivity activity;

    private OrderCommitCallback(OrderCommitActivity activity) {
        this.activity = activity;
    }

    public static OrderDetailLoader.OrderDetailCallback newInstance(OrderCommitActivity activity) {
        return new OrderCommitCallback(activity);
    }

    private static OrderDetailLoader.OrderDetailCallback create(OrderCommitActivity activity) {
        return new OrderCommitCallback(activity);
    }

    @Override
    public void onOrderDetail(OrderDetailBean bean) {
        // Any bean the loader delivers, null included, is passed on unchecked.
        activity.scheduleUnpaidOrderDialog(bean);
    }
}
