/*
 * Forwards a MaterialDialog button press on the continue screen to onSubmitDialogConfirm on
 * OrderContinueActivity, with the dialog and action unchanged. The listener holds no state besides
 * the activity.
 */
package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderContinueSubmitDialogListener implements MaterialDialog.SingleButtonCallback {
    private final OrderContinueActivity activity;

    private OrderContinueSubmitDialogListener(OrderContinueActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback newInstance(OrderContinueActivity activity) {
        return new OrderContinueSubmitDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderContinueActivity activity) {
        return new OrderContinueSubmitDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The handler receives the action, so it can tell which button fired.
        activity.onSubmitDialogConfirm(dialog, action);
    }
}
