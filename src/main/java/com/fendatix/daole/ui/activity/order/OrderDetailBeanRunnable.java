/*
 * Captures an OrderDetailBean and, when run, calls showOrderDetail on OrderDetailActivity with it,
 * so the display step can be queued as a task.
 */
package com.fendatix.daole.ui.activity.order;

import com.fendatix.daole.bean.OrderDetailBean;

final class OrderDetailBeanRunnable implements Runnable {
    private final OrderDetailActivity activity;
    private final OrderDetailBean bean;

    private OrderDetailBeanRunnable(OrderDetailActivity activity, OrderDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static Runnable newInstance(OrderDetailActivity activity, OrderDetailBean bean) {
        return new OrderDetailBeanRunnable(activity, bean);
    }

    private static Runnable create(OrderDetailActivity activity, OrderDetailBean bean) {
        return new OrderDetailBeanRunnable(activity, bean);
    }

    @Override
    public void run() {
        // This runs whenever the Runnable is executed, using the captured bean rather than a
        // reloaded one.
        activity.showOrderDetail(bean);
    }
}
