/*
 * Connects a MaterialDialog button to onCancelDialog on OrderCommitActivity, passing the dialog
 * and the pressed DialogAction through unchanged. The activity, not this class, decides what each
 * button does.
 */
package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderCommitCancelDialogListener implements MaterialDialog.SingleButtonCallback {
    private final OrderCommitActivity activity;

    private OrderCommitCancelDialogListener(OrderCommitActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback newInstance(OrderCommitActivity activity) {
        return new OrderCommitCancelDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderCommitActivity activity) {
        return new OrderCommitCancelDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // There is no filtering on the action, so every press this callback is registered for is
        // forwarded.
        activity.onCancelDialog(dialog, action);
    }
}
