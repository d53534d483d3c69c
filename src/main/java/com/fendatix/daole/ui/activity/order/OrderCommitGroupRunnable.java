/*
 * Defers a call to updateDurationSelection on OrderCommitActivity for the RadioGroup captured at
 * construction. The update runs whenever the Runnable is executed, not when it is built.
 */
package com.fendatix.daole.ui.activity.order;

import android.widget.RadioGroup;

final class OrderCommitGroupRunnable implements Runnable {
    private final OrderCommitActivity activity;
    private final RadioGroup group;

    private OrderCommitGroupRunnable(OrderCommitActivity activity, RadioGroup group) {
        this.activity = activity;
        this.group = group;
    }

    public static Runnable newInstance(OrderCommitActivity activity, RadioGroup group) {
        return new OrderCommitGroupRunnable(activity, group);
    }

    private static Runnable create(OrderCommitActivity activity, RadioGroup group) {
        return new OrderCommitGroupRunnable(activity, group);
    }

    @Override
    public void run() {
        // Uses the stored group, not one looked up at run time.
        activity.updateDurationSelection(group);
    }
}
