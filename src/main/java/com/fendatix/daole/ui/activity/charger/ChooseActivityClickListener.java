/*
 * Adapts a ChargingPileChooseActivity to View.OnClickListener, forwarding each clicked view to its
 * onViewClicked; instances come only from create, since the constructor is private.
 */
package com.fendatix.daole.ui.activity.charger;

import android.view.View;

final class ChooseActivityClickListener implements View.OnClickListener {
  private final ChargingPileChooseActivity activity;

  private ChooseActivityClickListener(ChargingPileChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onViewClicked(v);
  }

  public static View.OnClickListener create(ChargingPileChooseActivity activity) {
    return new ChooseActivityClickListener(activity);
  }
}
