/*
 * Forwards each click on the views it is set on to onCommitClick on OrderCommitActivity, passing
 * the clicked view along.
 */
package com.fendatix.daole.ui.activity.order;

import android.view.View;

final class OrderCommitClickListener implements View.OnClickListener {
    private final OrderCommitActivity activity;

    private OrderCommitClickListener(OrderCommitActivity activity) {
        this.activity = activity;
    }

    /**
     * Callers get the listener here, since the constructor is private.
     */
    public static View.OnClickListener newInstance(OrderCommitActivity activity) {
        return new OrderCommitClickListener(activity);
    }

    private static View.OnClickListener create(OrderCommitActivity activity) {
        return new OrderCommitClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onCommitClick(view);
    }
}
