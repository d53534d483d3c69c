/*
 * Relays RadioGroup check changes to onHourChecked on OrderCommitActivity, passing the group and
 * the newly checked id.
 */
package com.fendatix.daole.ui.activity.order;

import android.widget.RadioGroup;

final class OrderCommitCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final OrderCommitActivity activity;

    private OrderCommitCheckedChangeListener(OrderCommitActivity activity) {
        this.activity = activity;
    }

    public static RadioGroup.OnCheckedChangeListener newInstance(OrderCommitActivity activity) {
        return new OrderCommitCheckedChangeListener(activity);
    }

    private static RadioGroup.OnCheckedChangeListener create(OrderCommitActivity activity) {
        return new OrderCommitCheckedChangeListener(activity);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is forwarded as is. Under the Android contract it is -1 when the selection is
        // cleared, so the handler must cope with that value.
        activity.onHourChecked(group, checkedId);
    }
}
