package com.fendatix.daole.ui.activity.charger;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Implements MaterialDialog.g and passes every a call, unchanged, to onItemLongClicked. It returns
 * that method's boolean result.
 */
final class ChooseItemLongClickListener implements MaterialDialog.g {
  private final ChargingPileChooseActivity activity;

  private ChooseItemLongClickListener(ChargingPileChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean a(final MaterialDialog dialog, final View view, final int which,
      final CharSequence text) {
    return activity.onItemLongClicked(dialog, view, which, text);
  }

  public static MaterialDialog.g create(ChargingPileChooseActivity activity) {
    return new ChooseItemLongClickListener(activity);
  }
}
