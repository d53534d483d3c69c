/*
 * Forwards every click on the view it is attached to to
 * OperationableOrderListActivity.closeActivity, passing the clicked view along; since the
 * constructor is private, instances come only from create.
 */
package com.fendatix.daole.ui.activity.order;

import android.view.View;

/**
 * 将点击交给OperationableOrderListActivity处理
 */
final class OperationableOrderListClickListener implements View.OnClickListener {

    private final OperationableOrderListActivity activity;

    private OperationableOrderListClickListener(OperationableOrderListActivity activity) {

        this.activity = activity;
    }

    public static View.OnClickListener create(OperationableOrderListActivity activity) {

        return new OperationableOrderListClickListener(activity);
    }

    @Override
    public void onClick(View v) {

        activity.closeActivity(v);
    }
}
