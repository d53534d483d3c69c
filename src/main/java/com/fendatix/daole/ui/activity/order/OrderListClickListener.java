/*
 * Routes view clicks to closeActivity on OrderListActivity with the clicked view. It matches
 * OrderCheckClickListener except for the activity type.
 */
package com.fendatix.daole.ui.activity.order;

import android.view.View;

final class OrderListClickListener implements View.OnClickListener {
    private final OrderListActivity activity;

    private OrderListClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener newInstance(OrderListActivity activity) {
        return new OrderListClickListener(activity);
    }

    private static View.OnClickListener create(OrderListActivity activity) {
        return new OrderListClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The view is passed so the handler can see which view was clicked.
        activity.closeActivity(view);
    }
}
