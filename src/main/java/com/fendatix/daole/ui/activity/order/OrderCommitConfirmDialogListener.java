/*
 * Routes a MaterialDialog button press to onConfirmDialog on OrderCommitActivity with the same
 * dialog and action. It holds only the activity, so one instance carries no per-dialog state.
 */
package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderCommitConfirmDialogListener implements MaterialDialog.SingleButtonCallback {
    private final OrderCommitActivity activity;

    private OrderCommitConfirmDialogListener(OrderCommitActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback newInstance(OrderCommitActivity activity) {
        return new OrderCommitConfirmDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderCommitActivity activity) {
        return new OrderCommitConfirmDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The action tells the activity which button was pressed.
        activity.onConfirmDialog(dialog, action);
    }
}
