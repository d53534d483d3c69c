/*
 * Connects OrderCheckActivity's annotated fields to the views of its inflated layout and routes
 * the confirm button's clicks back to the activity. bind looks up each view by id, casts it to the
 * field's type and assigns it directly, so none of the target fields can be private. unbind clears
 * the same fields. bind must run after the layout exists, and after unbind every bound field is
 * null.
 */
package com.fendatix.daole.ui.activity.order;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.daole.R;

public class OrderCheckActivity$$ViewBinder<T extends OrderCheckActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes the description string when the id is
        // absent, so a layout missing any of these ids fails here at bind time instead of later as
        // a null field.
        view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.coordinatorLayout, "field 'rootLayout'");
        view = finder.findRequiredView(source, R.id.checkout_cartype, "field 'tvCartype'");
        target.tvCartype = finder.castView(view, R.id.checkout_cartype, "field 'tvCartype'");
        view = finder.findRequiredView(source, R.id.checkout_carno, "field 'tvCarNo'");
        target.tvCarNo = finder.castView(view, R.id.checkout_carno, "field 'tvCarNo'");
        view = finder.findRequiredView(source, R.id.checkout_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.checkout_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.checkout_outlet, "field 'tvOutlet'");
        target.tvOutlet = finder.castView(view, R.id.checkout_outlet, "field 'tvOutlet'");
        view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_startTime, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_disclaimer, "field 'tvDisclaimer'");
        target.tvDisclaimer = finder.castView(view, R.id.tv_disclaimer, "field 'tvDisclaimer'");
        view = finder.findRequiredView(source, R.id.tv_disclaimer_time, "field 'tvDisclaimerTime'");
        target.tvDisclaimerTime = finder.castView(view, R.id.tv_disclaimer_time, "field 'tvDisclaimerTime'");
        view = finder.findRequiredView(source, R.id.tv_bail, "field 'tvBail'");
        target.tvBail = finder.castView(view, R.id.tv_bail, "field 'tvBail'");
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tvtotal'");
        target.tvtotal = finder.castView(view, R.id.tv_total, "field 'tvtotal'");
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap cannot call
        // onClick, and through it submitOrder, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the fields are cleared; the click listener set on the button view stays attached to
        // that view.
        target.rootLayout = null;
        target.tvCartype = null;
        target.tvCarNo = null;
        target.tvAddress = null;
        target.tvOutlet = null;
        target.tvStartTime = null;
        target.tvDisclaimer = null;
        target.tvDisclaimerTime = null;
        target.tvBail = null;
        target.tvtotal = null;
        target.btnSure = null;
    }
}
