/*
 * Adapts a MaterialDialog button callback to OrderContinueActivity: each press calls
 * onDurationDialogConfirm with the dialog and the pressed action. Instances come only from create,
 * and each one holds the activity it was given.
 */
package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 将对话框按钮点击交给OrderContinueActivity处理
 */
final class OrderContinueDialogListener implements MaterialDialog.SingleButtonCallback {

    private final OrderContinueActivity activity;

    private OrderContinueDialogListener(OrderContinueActivity activity) {

        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(OrderContinueActivity activity) {

        return new OrderContinueDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {

        activity.onDurationDialogConfirm(dialog, which);
    }
}
