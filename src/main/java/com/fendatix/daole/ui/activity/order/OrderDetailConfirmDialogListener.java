/*
 * Sends a MaterialDialog button press to handleConfirmClick on OrderDetailActivity, keeping the
 * dialog and the pressed action as received.
 */
package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderDetailConfirmDialogListener implements MaterialDialog.SingleButtonCallback {
    private final OrderDetailActivity activity;

    private OrderDetailConfirmDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the only way to build one, since the private constructor blocks direct construction.
     */
    public static MaterialDialog.SingleButtonCallback newInstance(OrderDetailActivity activity) {
        return new OrderDetailConfirmDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderDetailActivity activity) {
        return new OrderDetailConfirmDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // No check of the action happens here, so the handler sees every press this callback is
        // registered for.
        activity.handleConfirmClick(dialog, action);
    }
}
