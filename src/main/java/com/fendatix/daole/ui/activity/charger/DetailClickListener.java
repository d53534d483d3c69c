/*
 * Adapts a ChargingPileDetailActivity to View.OnClickListener by passing the activity and each
 * clicked view to the class's static handleViewClick; create is the only way to construct one.
 */
package com.fendatix.daole.ui.activity.charger;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {
  private final ChargingPileDetailActivity activity;

  private DetailClickListener(ChargingPileDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ChargingPileDetailActivity.handleViewClick(activity, v);
  }

  public static View.OnClickListener create(ChargingPileDetailActivity activity) {
    return new DetailClickListener(activity);
  }
}
