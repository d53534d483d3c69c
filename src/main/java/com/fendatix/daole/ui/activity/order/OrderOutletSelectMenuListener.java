/*
 * Hands toolbar menu item clicks to onConfirmMenuClick on OrderOutletSelectActivity and returns
 * its result unchanged.
 */
package com.fendatix.daole.ui.activity.order;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class OrderOutletSelectMenuListener implements Toolbar.OnMenuItemClickListener {
    private final OrderOutletSelectActivity activity;

    private OrderOutletSelectMenuListener(OrderOutletSelectActivity activity) {
        this.activity = activity;
    }

    public static Toolbar.OnMenuItemClickListener newInstance(OrderOutletSelectActivity activity) {
        return new OrderOutletSelectMenuListener(activity);
    }

    private static Toolbar.OnMenuItemClickListener create(OrderOutletSelectActivity activity) {
        return new OrderOutletSelectMenuListener(activity);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The returned boolean goes back to the Toolbar. Under Android's contract, true marks the
        // click as handled and false lets it propagate.
        return activity.onConfirmMenuClick(item);
    }
}
