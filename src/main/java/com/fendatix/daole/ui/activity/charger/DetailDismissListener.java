/*
 * Popup dismiss listener for ChargingPileDetailActivity that calls onPopupDismiss with the
 * suppliers array given at creation. The array reference is stored, not copied, so changes made to
 * it before dismissal are what the activity receives.
 */
package com.fendatix.daole.ui.activity.charger;

import android.widget.PopupWindow;

final class DetailDismissListener implements PopupWindow.OnDismissListener {
  private final ChargingPileDetailActivity activity;
  private final String[] suppliers;

  private DetailDismissListener(ChargingPileDetailActivity activity, String[] suppliers) {
    this.activity = activity;
    this.suppliers = suppliers;
  }

  @Override
  public void onDismiss() {
    activity.onPopupDismiss(suppliers);
  }

  public static PopupWindow.OnDismissListener create(ChargingPileDetailActivity activity, String[] suppliers) {
    return new DetailDismissListener(activity, suppliers);
  }
}
