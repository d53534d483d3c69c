package com.fendatix.daole.ui.activity.charger;

import android.widget.PopupWindow;

/**
 * Dismiss listener that passes its suppliers array to activity.onPopupDismiss. The array is held
 * by reference, not copied.
 */
final class SupplierDismissListener implements PopupWindow.OnDismissListener {
  private final ChargingPileActivity activity;
  private final String[] suppliers;

  private SupplierDismissListener(ChargingPileActivity activity, String[] suppliers) {
    this.activity = activity;
    this.suppliers = suppliers;
  }

  @Override
  public void onDismiss() {
    activity.onPopupDismiss(suppliers);
  }

  public static PopupWindow.OnDismissListener create(ChargingPileActivity activity, String[] suppliers) {
    return new SupplierDismissListener(activity, suppliers);
  }
}
