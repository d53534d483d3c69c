/*
 * A single shared MaterialDialog button callback that hands every press to the static
 * OrderContinueActivity.dismissDialog. It holds no activity, so any dialog can reuse the one
 * instance returned by getInstance.
 */
package com.fendatix.daole.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 将对话框按钮点击交给OrderContinueActivity的静态方法处理
 */
final class OrderContinueStaticDialogListener implements MaterialDialog.SingleButtonCallback {

    private static final OrderContinueStaticDialogListener INSTANCE = new OrderContinueStaticDialogListener();

    private OrderContinueStaticDialogListener() {

    }

    public static MaterialDialog.SingleButtonCallback getInstance() {

        return INSTANCE;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {

        OrderContinueActivity.dismissDialog(dialog, which);
    }
}
