package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Sends a dialog button press to onBalanceRechargeClick. It behaves exactly like
 * OrderCheckDialogListenerB, so swapping one for the other changes nothing.
 */
final class OrderCheckDialogListenerE implements MaterialDialog.SingleButtonCallback {
    private final OrderCheckActivity activity;

    private OrderCheckDialogListenerE(OrderCheckActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback newInstance(OrderCheckActivity activity) {
        return new OrderCheckDialogListenerE(activity);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderCheckActivity activity) {
        return new OrderCheckDialogListenerE(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        activity.onBalanceRechargeClick(dialog, action);
    }
}
