/*
 * Forwards a platform DialogInterface click to onReturnConfirmed on OrderOperationActivity. Unlike
 * the MaterialDialog callbacks in this package, it passes the button as an int.
 */
package com.fendatix.daole.ui.activity.order;

import android.content.DialogInterface;

final class OrderOperationDialogListener implements DialogInterface.OnClickListener {
    private final OrderOperationActivity activity;

    private OrderOperationDialogListener(OrderOperationActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener newInstance(OrderOperationActivity activity) {
        return new OrderOperationDialogListener(activity);
    }

    private static DialogInterface.OnClickListener create(OrderOperationActivity activity) {
        return new OrderOperationDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is an Android button constant such as DialogInterface.BUTTON_POSITIVE, or a list
        // index, as the platform defines.
        activity.onReturnConfirmed(dialog, which);
    }
}
