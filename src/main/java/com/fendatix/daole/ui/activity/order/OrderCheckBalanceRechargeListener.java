/*
 * Adapts the MaterialDialog single-button callback to OrderCheckActivity. An instance holds the
 * activity it was made for and forwards each press to it, and newInstance is the public way to
 * make one.
 */
package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Sends a dialog button press to onBalanceRechargeClick.
 */
final class OrderCheckBalanceRechargeListener implements MaterialDialog.SingleButtonCallback {
    private final OrderCheckActivity activity;

    private OrderCheckBalanceRechargeListener(OrderCheckActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback newInstance(OrderCheckActivity activity) {
        return new OrderCheckBalanceRechargeListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderCheckActivity activity) {
        return new OrderCheckBalanceRechargeListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The button is not checked here; the activity's handler receives the action and decides.
        activity.onBalanceRechargeClick(dialog, action);
    }
}
