/*
 * Wraps an activity and an OrderDetailBean so that a later run() calls showUnpaidOrderDialog on
 * that activity with that bean. The bean reference is stored as given, with no check.
 */
package com.fendatix.daole.ui.activity.order;

import com.fendatix.daole.bean.OrderDetailBean;

/**
 * Deferred call that shows the unpaid-order dialog for the bean captured at construction.
 */
final class OrderCommitBeanRunnable implements Runnable {
    /**
     * Both references are final, so each instance always targets the same activity and bean.
     */
    private final OrderCommitActivity activity;
    private final OrderDetailBean bean;

    private OrderCommitBeanRunnable(OrderCommitActivity activity, OrderDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static Runnable newInstance(OrderCommitActivity activity, OrderDetailBean bean) {
        return new OrderCommitBeanRunnable(activity, bean);
    }

    private static Runnable create(OrderCommitActivity activity, OrderDetailBean bean) {
        return new OrderCommitBeanRunnable(activity, bean);
    }

    @Override
    public void run() {
        activity.showUnpaidOrderDialog(bean);
    }
}
