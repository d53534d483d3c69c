/*
 * Passes a MaterialDialog button press to handleActionClick on OrderDetailActivity. It has the
 * same shape as OrderDetailConfirmDialogListener and OrderDetailDialogListener but is bound to a
 * different handler.
 */
package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderDetailActionDialogListener implements MaterialDialog.SingleButtonCallback {
    private final OrderDetailActivity activity;

    private OrderDetailActionDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback newInstance(OrderDetailActivity activity) {
        return new OrderDetailActionDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderDetailActivity activity) {
        return new OrderDetailActionDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // Dialog and action pass through unchanged, and the pressed button is not checked here.
        activity.handleActionClick(dialog, action);
    }
}
