/*
 * Binds OrderOutletSelectActivity's views for Butter Knife. bind finds the area and outlet wheels,
 * the outlet info panel and its four text views, and assigns them to the activity's fields. unbind
 * sets the same seven fields back to null. No click handlers are attached here.
 */
package com.fendatix.daole.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.daole.R;

public class OrderOutletSelectActivity$$ViewBinder<T extends OrderOutletSelectActivity> implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each lookup throws, naming the quoted field, if the id is absent from the layout;
        // castView throws likewise if the view is not of the field's declared type, such as
        // BaseWheelView.
        view = finder.findRequiredView(source, R.id.wheel_view_area, "field 'wheelViewArea'");
        target.wheelViewArea = finder.castView(view, R.id.wheel_view_area, "field 'wheelViewArea'");
        view = finder.findRequiredView(source,
                                       R.id.wheel_view_outlet,
                                       "field 'wheelViewOutlet'");
        target.wheelViewOutlet = finder.castView(view,
                                                 R.id.wheel_view_outlet,
                                                 "field 'wheelViewOutlet'");
        view = finder.findRequiredView(source, R.id.outlet_wrap, "field 'outletWrap'");
        target.outletWrap = finder.castView(view, R.id.outlet_wrap, "field 'outletWrap'");
        view = finder.findRequiredView(source, R.id.outlet_address, "field 'outletAddress'");
        target.outletAddress = finder.castView(view, R.id.outlet_address, "field 'outletAddress'");
        view = finder.findRequiredView(source, R.id.outlet_details, "field 'outletDetails'");
        target.outletDetails = finder.castView(view, R.id.outlet_details, "field 'outletDetails'");
        view = finder.findRequiredView(source,
                                       R.id.outlet_doorTime,
                                       "field 'outletDoorTime'");
        target.outletDoorTime = finder.castView(view,
                                                R.id.outlet_doorTime,
                                                "field 'outletDoorTime'");
        view = finder.findRequiredView(source, R.id.outlet_space, "field 'outletSpace'");
        target.outletSpace = finder.castView(view, R.id.outlet_space, "field 'outletSpace'");
    }

    @Override
    public void unbind(T target) {

        // The fields cleared here match the ones bind sets, so a view added to bind must also be
        // cleared here, or the activity keeps it after unbinding.
        target.wheelViewArea = null;
        target.wheelViewOutlet = null;
        target.outletWrap = null;
        target.outletAddress = null;
        target.outletDetails = null;
        target.outletDoorTime = null;
        target.outletSpace = null;
    }

}
