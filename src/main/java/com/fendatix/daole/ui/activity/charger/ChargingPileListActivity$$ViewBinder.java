/*
 * Wires ChargingPileListActivity's three bound views after the superclass binder has done its own
 * binding. The order and choose views get ButterKnife debouncing listeners that both call the
 * activity's single onClick, which tells them apart by view id; the top layout is bound as a field
 * only. unbind lets the superclass clear its part first and then nulls the three fields, so they
 * no longer point into a released view tree.
 */
package com.fendatix.daole.ui.activity.charger;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.daole.R;
import com.fendatix.daole.rxapp.RxLceeListActivity$$ViewBinder;

public class ChargingPileListActivity$$ViewBinder<T extends ChargingPileListActivity>
    extends RxLceeListActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a missing
    // view shows up at bind time instead of as a later null field.
    view = finder.findRequiredView(source, R.id.id_charging_pile_list_order,
        "field 'mOrder' and method 'onClick'");
    target.mOrder = finder.castView(view, R.id.id_charging_pile_list_order, "field 'mOrder'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_charging_pile_list_choose,
        "field 'mChoose' and method 'onClick'");
    target.mChoose = finder.castView(view, R.id.id_charging_pile_list_choose, "field 'mChoose'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.id_rl_top, "field 'mRlTop'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mOrder = null;
    target.mChoose = null;
    target.mRlTop = null;
  }
}
