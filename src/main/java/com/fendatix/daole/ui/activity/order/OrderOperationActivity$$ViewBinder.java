/*
 * Binds OrderOperationActivity's views for Butter Knife. bind looks up the car type, plate number
 * and three range-digit text views and stores them in the activity's fields. It then attaches a
 * debounced click listener to six buttons, and each listener calls the activity's single onClick,
 * which tells them apart by view id. unbind clears only the five view fields; the click listeners
 * stay on the views.
 */
package com.fendatix.daole.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.daole.R;

public class OrderOperationActivity$$ViewBinder<T extends OrderOperationActivity> implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws an exception carrying the quoted field description when the id
        // is missing from the layout. castView does the same when the view is not of the field's
        // type.
        view = finder.findRequiredView(source, R.id.carType, "field 'tvCartype'");
        target.tvCartype = finder.castView(view, R.id.carType, "field 'tvCartype'");
        view = finder.findRequiredView(source, R.id.tv_car_no, "field 'tvCarNo'");
        target.tvCarNo = finder.castView(view, R.id.tv_car_no, "field 'tvCarNo'");
        view = finder.findRequiredView(source, R.id.tv_endurance1, "field 'tvEndurance1'");
        target.tvEndurance1 = finder.castView(view, R.id.tv_endurance1, "field " + "'tvEndurance1'");
        view = finder.findRequiredView(source, R.id.tv_endurance2, "field 'tvEndurance2'");
        target.tvEndurance2 = finder.castView(view, R.id.tv_endurance2, "field " + "'tvEndurance2'");
        view = finder.findRequiredView(source, R.id.tv_endurance3, "field 'tvEndurance3'");
        target.tvEndurance3 = finder.castView(view, R.id.tv_endurance3, "field " + "'tvEndurance3'");
        view = finder.findRequiredView(source, R.id.btn_continue, "method 'onClick'");
        // A DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled, so a quick double tap sends one command rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_operate_open, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_operate_lock, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_opeartor_search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_opeartor_voice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_return, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Nulling the fields drops the activity's references to the views once it is unbound.
        target.tvCartype = null;
        target.tvCarNo = null;
        target.tvEndurance1 = null;
        target.tvEndurance2 = null;
        target.tvEndurance3 = null;
    }

}
