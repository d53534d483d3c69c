/*
 * Receives the OrderDetailBean from OrderDetailLoader and passes it to onPendingOrderLoaded on
 * OrderOperationActivity. It plays the same role for the operation screen that OrderCommitCallback
 * plays for the commit screen.
 */
package com.fendatix.daole.ui.activity.order;

import com.fendatix.daole.bean.OrderDetailBean;
import com.fendatix.daole.presenter.order.OrderDetailLoader;

final class OrderOperationCallback implements OrderDetailLoader.OrderDetailCallback {
    private final OrderOperationActivity activity;

    private OrderOperationCallback(OrderOperationActivity activity) {
        this.activity = activity;
    }

    public static OrderDetailLoader.OrderDetailCallback newInstance(OrderOperationActivity activity) {
        return new OrderOperationCallback(activity);
    }

    private static OrderDetailLoader.OrderDetailCallback create(OrderOperationActivity activity) {
        return new OrderOperationCallback(activity);
    }

    @Override
    public void onOrderDetail(OrderDetailBean bean) {
        // The bean is forwarded unchecked, so the handler decides what a null or empty bean means.
        activity.onPendingOrderLoaded(bean);
    }
}
