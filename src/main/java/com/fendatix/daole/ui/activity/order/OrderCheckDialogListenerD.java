package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Sends a dialog button press to onCreditRechargeClick. It behaves exactly like
 * OrderCheckDialogListenerC, so either can back a credit-recharge dialog.
 */
final class OrderCheckDialogListenerD implements MaterialDialog.SingleButtonCallback {
    private final OrderCheckActivity activity;

    private OrderCheckDialogListenerD(OrderCheckActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback newInstance(OrderCheckActivity activity) {
        return new OrderCheckDialogListenerD(activity);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderCheckActivity activity) {
        return new OrderCheckDialogListenerD(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        activity.onCreditRechargeClick(dialog, action);
    }
}
