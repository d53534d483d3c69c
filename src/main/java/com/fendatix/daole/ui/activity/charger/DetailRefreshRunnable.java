/*
 * Runnable that calls refresh on the given ChargingPileDetailActivity, on whatever thread runs it;
 * built only through create.
 */
package com.fendatix.daole.ui.activity.charger;

final class DetailRefreshRunnable implements Runnable {
  private final ChargingPileDetailActivity activity;

  private DetailRefreshRunnable(ChargingPileDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.refresh();
  }

  public static Runnable create(ChargingPileDetailActivity activity) {
    return new DetailRefreshRunnable(activity);
  }
}
