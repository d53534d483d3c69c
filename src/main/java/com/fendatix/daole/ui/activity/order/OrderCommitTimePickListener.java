package com.fendatix.daole.ui.activity.order;

import android.widget.RadioGroup;

import com.fendatix.daole.widget.TimePicker;

/**
 * Forwards a TimePicker selection to the commit screen with the RadioGroup fixed at construction.
 * It mirrors OrderContinueTimePickListener but targets OrderCommitActivity.
 */
final class OrderCommitTimePickListener implements TimePicker.TimeSelectListener {
    private final OrderCommitActivity activity;
    private final RadioGroup group;

    private OrderCommitTimePickListener(OrderCommitActivity activity, RadioGroup group) {
        this.activity = activity;
        this.group = group;
    }

    public static TimePicker.TimeSelectListener newInstance(OrderCommitActivity activity, RadioGroup group) {
        return new OrderCommitTimePickListener(activity, group);
    }

    private static TimePicker.TimeSelectListener create(OrderCommitActivity activity, RadioGroup group) {
        return new OrderCommitTimePickListener(activity, group);
    }

    @Override
    public void onTimeSelected() {
        activity.applyHourSelection(group);
    }
}
