/*
 * Binds one OrderDetailBean to a dialog button callback. When the button is pressed, it hands that
 * bean, together with the dialog and the pressed action, to onBeanDialogConfirm on
 * OrderCommitActivity. The bean is fixed when the listener is built.
 */
package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.daole.bean.OrderDetailBean;

final class OrderCommitBeanDialogListener implements MaterialDialog.SingleButtonCallback {
    private final OrderCommitActivity activity;
    private final OrderDetailBean bean;

    private OrderCommitBeanDialogListener(OrderCommitActivity activity, OrderDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static MaterialDialog.SingleButtonCallback newInstance(OrderCommitActivity activity, OrderDetailBean bean) {
        return new OrderCommitBeanDialogListener(activity, bean);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderCommitActivity activity, OrderDetailBean bean) {
        return new OrderCommitBeanDialogListener(activity, bean);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The captured bean comes first, ahead of the dialog and action that the library supplies.
        activity.onBeanDialogConfirm(bean, dialog, action);
    }
}
