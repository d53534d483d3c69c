/*
 * Looks up each view of an OrderContinueActivity in the given source, casts it to the field's
 * declared type and stores it on the target. Clicks on the finish-time text, the continue button
 * and the two day buttons are routed to the activity's single onClick. unbind sets the same fields
 * back to null.
 */
package com.fendatix.daole.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.daole.R;

public class OrderContinueActivity$$ViewBinder<T extends OrderContinueActivity> implements ButterKnife.ViewBinder<T>  {

    /**
     * findRequiredView throws, naming the quoted field, when the id is not in the source, so every
     * view listed here must exist in the layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rootLayout= finder.castView(finder.findRequiredView(source, R.id.coordinatorLayout, "field 'rootLayout'"), R.id.coordinatorLayout, "field 'rootLayout'");
        target.tvcarId = finder.castView(finder.findRequiredView(source, R.id.carId, "field 'tvcarId'"), R.id.carId, "field 'tvcarId'");
        target.tvcarType = finder.castView(finder.findRequiredView(source, R.id.carType, "field 'tvcarType'"), R.id.carType, "field 'tvcarType'");
        target.tvRetOutlets = finder.castView(finder.findRequiredView(source, R.id.retOutlets, "field 'tvRetOutlets'"),R.id.retOutlets, "field 'tvRetOutlets'");
        target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.startTime, "field 'tvStartTime'"), R.id.startTime, "field 'tvStartTime'");

        target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.endTime, "field 'tvEndTime'"),R.id.endTime, "field 'tvEndTime'");
        View view;
        // The found view is kept in view so that one instance gets both the field and the click
        // listener.
        view = finder.findRequiredView(source, R.id.finishTime, "field 'tvFinishTime' and method 'onClick'");
        target.tvFinishTime = finder.castView(view, R.id.finishTime, "field 'tvFinishTime'");

        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });

        // All four clickable views forward to the same onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
        target.btnContinue = finder.castView(view, R.id.btn_continue, "field 'btnContinue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });

        target.hourGroup = finder.castView(finder.findRequiredView(source, R.id.hour_radiogroup, "field 'hourGroup'"), R.id.hour_radiogroup, "field 'hourGroup'");

        target.timeLine = finder.castView(finder.findRequiredView(source, R.id.timeline, "field 'timeLine'"), R.id.timeline, "field 'timeLine'");

        view = finder.findRequiredView(source, R.id.btn_time_pre, "field 'btnPre' and method 'onClick'");
        target.btnPre = finder.castView(view, R.id.btn_time_pre, "field 'btnPre'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });

        view = finder.findRequiredView(source, R.id.btn_time_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btn_time_next, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });

        target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_time_order, "field 'tvOrderTime'"), R.id.tv_time_order, "field 'tvOrderTime'");
    }

    /**
     * Called with the same target that bind filled.
     */
    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay on the views.
        target.rootLayout=null;
        target.tvcarId = null;
        target.tvcarType=null;
        target.tvRetOutlets=null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvFinishTime = null;
        target.btnContinue = null;
        target.hourGroup = null;
        target.timeLine = null;
        target.btnPre = null;
        target.btnNext = null;
        target.tvOrderTime = null;
    }
}
