package com.fendatix.daole.ui.activity.order;

import android.widget.RadioGroup;

import com.fendatix.daole.widget.TimePicker;

/**
 * Forwards a TimePicker selection to the continue screen. It passes the RadioGroup fixed at
 * construction, so the activity updates that group, not whichever is checked now.
 */
final class OrderContinueTimePickListener implements TimePicker.TimeSelectListener {
    private final OrderContinueActivity activity;
    private final RadioGroup group;

    private OrderContinueTimePickListener(OrderContinueActivity activity, RadioGroup group) {
        this.activity = activity;
        this.group = group;
    }

    public static TimePicker.TimeSelectListener newInstance(OrderContinueActivity activity, RadioGroup group) {
        return new OrderContinueTimePickListener(activity, group);
    }

    private static TimePicker.TimeSelectListener create(OrderContinueActivity activity, RadioGroup group) {
        return new OrderContinueTimePickListener(activity, group);
    }

    /**
     * Holds a strong reference to the activity for as long as the picker keeps this listener.
     */
    @Override
    public void onTimeSelected() {
        activity.applyHourSelection(group);
    }
}
