/*
 * Defers updateDurationSelection on OrderContinueActivity for a fixed RadioGroup. It mirrors
 * OrderCommitGroupRunnable but targets the continue screen.
 */
package com.fendatix.daole.ui.activity.order;

import android.widget.RadioGroup;

final class OrderContinueGroupRunnable implements Runnable {
    private final OrderContinueActivity activity;
    private final RadioGroup group;

    private OrderContinueGroupRunnable(OrderContinueActivity activity, RadioGroup group) {
        this.activity = activity;
        this.group = group;
    }

    public static Runnable newInstance(OrderContinueActivity activity, RadioGroup group) {
        return new OrderContinueGroupRunnable(activity, group);
    }

    private static Runnable create(OrderContinueActivity activity, RadioGroup group) {
        return new OrderContinueGroupRunnable(activity, group);
    }

    @Override
    public void run() {
        // The group is the one given at construction, so if the activity replaces its groups
        // later, this still updates the old one.
        activity.updateDurationSelection(group);
    }
}
