package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Sends a dialog button press to onCreditRechargeClick, the only listener here that reaches that
 * handler. Dialog and action pass through unchanged.
 */
final class OrderCheckCreditRechargeListener implements MaterialDialog.SingleButtonCallback {
    private final OrderCheckActivity activity;

    private OrderCheckCreditRechargeListener(OrderCheckActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback newInstance(OrderCheckActivity activity) {
        return new OrderCheckCreditRechargeListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderCheckActivity activity) {
        return new OrderCheckCreditRechargeListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        activity.onCreditRechargeClick(dialog, action);
    }
}
