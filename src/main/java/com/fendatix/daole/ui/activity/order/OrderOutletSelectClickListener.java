/*
 * Turns a view click into a call to onBackClick on OrderOutletSelectActivity, passing the clicked
 * view. The listener carries only the activity reference.
 */
package com.fendatix.daole.ui.activity.order;

import android.view.View;

final class OrderOutletSelectClickListener implements View.OnClickListener {
    private final OrderOutletSelectActivity activity;

    private OrderOutletSelectClickListener(OrderOutletSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * This public factory is the only way to get an instance, since the constructor is private.
     */
    public static View.OnClickListener newInstance(OrderOutletSelectActivity activity) {
        return new OrderOutletSelectClickListener(activity);
    }

    private static View.OnClickListener create(OrderOutletSelectActivity activity) {
        return new OrderOutletSelectClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
