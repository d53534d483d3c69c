/*
 * Holds an OrderDetailBean and, when run, calls showUnpaidDialog on OrderOperationActivity with
 * it, so showing the dialog can be deferred as a task.
 */
package com.fendatix.daole.ui.activity.order;

import com.fendatix.daole.bean.OrderDetailBean;

final class OrderOperationBeanRunnable implements Runnable {
    private final OrderOperationActivity activity;
    private final OrderDetailBean bean;

    private OrderOperationBeanRunnable(OrderOperationActivity activity, OrderDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static Runnable newInstance(OrderOperationActivity activity, OrderDetailBean bean) {
        return new OrderOperationBeanRunnable(activity, bean);
    }

    private static Runnable create(OrderOperationActivity activity, OrderDetailBean bean) {
        return new OrderOperationBeanRunnable(activity, bean);
    }

    @Override
    public void run() {
        // Uses the bean captured at construction, even if the activity has newer data by the time
        // this runs.
        activity.showUnpaidDialog(bean);
    }
}
