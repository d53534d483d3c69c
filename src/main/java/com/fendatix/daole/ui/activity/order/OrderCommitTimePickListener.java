package com.fendatix.daole.ui.activity.order;

import android.widget.RadioGroup;

import com.fendatix.daole.widget.TimePicker2;

/**
 * Forwards a TimePicker2 selection to the commit screen with the RadioGroup fixed at construction.
 * It mirrors OrderContinueTimePickListener but targets OrderCommitActivity.
 */
final class OrderCommitTimePickListener implements TimePicker2.TimeSelectListener {
    private final OrderCommitActivity activity;
    private final RadioGroup group;

    private OrderCommitTimePickListener(OrderCommitActivity activity, RadioGroup group) {
        this.activity = activity;
        this.group = group;
    }

    public static TimePicker2.TimeSelectListener newInstance(OrderCommitActivity activity, RadioGroup group) {
        return new OrderCommitTimePickListener(activity, group);
    }

    private static TimePicker2.TimeSelectListener create(OrderCommitActivity activity, RadioGroup group) {
        return new OrderCommitTimePickListener(activity, group);
    }

    @Override
    public void onTimeSelected() {
        activity.applyHourSelection(group);
    }
}
