/*
 * Turns a view click into a call to closeActivity on the OrderCheckActivity given at construction,
 * passing the clicked view along unchanged.
 */
package com.fendatix.daole.ui.activity.order;

import android.view.View;

final class OrderCheckClickListener implements View.OnClickListener {
    private final OrderCheckActivity activity;

    private OrderCheckClickListener(OrderCheckActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the only public way to build one, since the constructor is private.
     */
    public static View.OnClickListener newInstance(OrderCheckActivity activity) {
        return new OrderCheckClickListener(activity);
    }

    private static View.OnClickListener create(OrderCheckActivity activity) {
        return new OrderCheckClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity(view);
    }
}
