/*
 * Relays a MaterialDialog button press to handleDialogClick on OrderDetailActivity. It differs
 * from OrderDetailActionDialogListener and OrderDetailConfirmDialogListener only in the handler it
 * calls.
 */
package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderDetailDialogListener implements MaterialDialog.SingleButtonCallback {
    private final OrderDetailActivity activity;

    private OrderDetailDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback newInstance(OrderDetailActivity activity) {
        return new OrderDetailDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderDetailActivity activity) {
        return new OrderDetailDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // Dialog and action are forwarded exactly as the library supplied them.
        activity.handleDialogClick(dialog, action);
    }
}
