/*
 * Ties a WheelView to a MaterialDialog button. On a press it hands the wheel, the dialog and the
 * action to onWheelDialogConfirm on OrderCommitActivity, so the handler gets the wheel captured at
 * construction alongside the press.
 */
package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.daole.widget.WheelView;

final class OrderCommitWheelDialogListener implements MaterialDialog.SingleButtonCallback {
    private final OrderCommitActivity activity;
    /**
     * This is stored as a reference, so the handler sees the wheel's state at press time, not at
     * construction.
     */
    private final WheelView wheelView;

    private OrderCommitWheelDialogListener(OrderCommitActivity activity, WheelView wheelView) {
        this.activity = activity;
        this.wheelView = wheelView;
    }

    public static MaterialDialog.SingleButtonCallback newInstance(OrderCommitActivity activity, WheelView wheelView) {
        return new OrderCommitWheelDialogListener(activity, wheelView);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderCommitActivity activity, WheelView wheelView) {
        return new OrderCommitWheelDialogListener(activity, wheelView);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        activity.onWheelDialogConfirm(wheelView, dialog, action);
    }
}
