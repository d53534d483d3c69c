/*
 * Click listener for a ChargingPileActivity popup item that fixes the activity, the popup window
 * and a LatLng at creation. Each click forwards all three, plus the clicked view, to the static
 * handleWindowItemClick, so the same location is passed on every click.
 */
package com.fendatix.daole.ui.activity.charger;

import android.view.View;
import android.widget.PopupWindow;

import com.amap.api.maps.model.LatLng;

final class PileListPopupClickListener implements View.OnClickListener {
  private final ChargingPileActivity activity;
  private final PopupWindow window;
  private final LatLng latLng;

  private PileListPopupClickListener(ChargingPileActivity activity, PopupWindow window, LatLng latLng) {
    this.activity = activity;
    this.window = window;
    this.latLng = latLng;
  }

  @Override
  public void onClick(View v) {
    ChargingPileActivity.handleWindowItemClick(activity, window, latLng, v);
  }

  public static View.OnClickListener create(ChargingPileActivity activity, PopupWindow window,
      LatLng latLng) {
    return new PileListPopupClickListener(activity, window, latLng);
  }
}
