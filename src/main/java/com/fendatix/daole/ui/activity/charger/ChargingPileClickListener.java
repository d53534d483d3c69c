/*
 * Adapts a ChargingPileActivity to View.OnClickListener by passing the activity and each clicked
 * view to the class's static handleViewClick; the private constructor leaves create as the only
 * factory.
 */
package com.fendatix.daole.ui.activity.charger;

import android.view.View;

final class ChargingPileClickListener implements View.OnClickListener {
  private final ChargingPileActivity activity;

  private ChargingPileClickListener(ChargingPileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ChargingPileActivity.handleViewClick(activity, v);
  }

  public static View.OnClickListener create(ChargingPileActivity activity) {
    return new ChargingPileClickListener(activity);
  }
}
