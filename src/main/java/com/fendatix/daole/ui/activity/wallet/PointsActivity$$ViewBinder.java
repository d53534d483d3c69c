/*
 * Extends the list-screen binder for PointsActivity. super.bind binds the base list views first,
 * then this binder adds the points counter and routes the purchase button to target.onClick.
 * unbind clears the counter after the base fields.
 */
package com.fendatix.daole.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.daole.R;
import com.fendatix.daole.rxapp.RxLceeListActivity$$ViewBinder;

public class PointsActivity$$ViewBinder<T extends PointsActivity> extends RxLceeListActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.id_txt_cash_coupon, "field 'mTxtPoints'");
    target.mTxtPoints = finder.castView(view, R.id.id_txt_cash_coupon, "field 'mTxtPoints'");
    // The purchase button is click-only, so no field is kept for it.
    view = finder.findRequiredView(source, R.id.id_btn_purchase_points, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTxtPoints = null;
  }
}
