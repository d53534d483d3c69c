/*
 * Sends a MaterialDialog button press to onDialogConfirm on OrderCommitActivity. It is one of
 * several near-identical dialog callbacks in this package, each bound to a different activity
 * handler.
 */
package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderCommitDialogListener implements MaterialDialog.SingleButtonCallback {
    private final OrderCommitActivity activity;

    private OrderCommitDialogListener(OrderCommitActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback newInstance(OrderCommitActivity activity) {
        return new OrderCommitDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderCommitActivity activity) {
        return new OrderCommitDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // Dialog and action pass through unchanged, and choosing among buttons is left to the
        // handler.
        activity.onDialogConfirm(dialog, action);
    }
}
