/*
 * Popup dismiss listener for ChargingPileActivity that hands the suppliers array captured at
 * creation to onPopupDismiss. The reference is kept as is, so the activity sees the array's
 * contents at dismissal time.
 */
package com.fendatix.daole.ui.activity.charger;

import android.widget.PopupWindow;

final class FilterDismissListener implements PopupWindow.OnDismissListener {
  private final ChargingPileActivity activity;
  private final String[] suppliers;

  private FilterDismissListener(ChargingPileActivity activity, String[] suppliers) {
    this.activity = activity;
    this.suppliers = suppliers;
  }

  @Override
  public void onDismiss() {
    activity.onPopupDismiss(suppliers);
  }

  public static PopupWindow.OnDismissListener create(ChargingPileActivity activity, String[] suppliers) {
    return new FilterDismissListener(activity, suppliers);
  }
}
