/*
 * A Runnable that calls submitOrder on the OrderCommitActivity it was built with, so the
 * submission can be posted or scheduled as a task. It carries no other data.
 */
package com.fendatix.daole.ui.activity.order;

final class OrderCommitSubmitRunnable implements Runnable {
    private final OrderCommitActivity activity;

    private OrderCommitSubmitRunnable(OrderCommitActivity activity) {
        this.activity = activity;
    }

    public static Runnable newInstance(OrderCommitActivity activity) {
        return new OrderCommitSubmitRunnable(activity);
    }

    private static Runnable create(OrderCommitActivity activity) {
        return new OrderCommitSubmitRunnable(activity);
    }

    @Override
    public void run() {
        activity.submitOrder();
    }
}
