package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Sends a dialog button press to onMarginRechargeClick.
 */
final class OrderCheckDialogListenerC implements MaterialDialog.SingleButtonCallback {
    private final OrderCheckActivity activity;

    private OrderCheckDialogListenerC(OrderCheckActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback newInstance(OrderCheckActivity activity) {
        return new OrderCheckDialogListenerC(activity);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderCheckActivity activity) {
        return new OrderCheckDialogListenerC(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        activity.onMarginRechargeClick(dialog, action);
    }
}
