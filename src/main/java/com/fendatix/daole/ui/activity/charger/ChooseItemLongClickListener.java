/*
 * Binds a single ChargingPileChooseActivity at creation and keeps that reference for as long as
 * the dialog holds this callback.
 */
package com.fendatix.daole.ui.activity.charger;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Implements MaterialDialog.ListLongCallback and passes every onLongSelection call, unchanged, to
 * onItemLongClicked. It returns that method's boolean result.
 */
final class ChooseItemLongClickListener implements MaterialDialog.ListLongCallback {
  private final ChargingPileChooseActivity activity;

  private ChooseItemLongClickListener(ChargingPileChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onLongSelection(final MaterialDialog dialog, final View view, final int which,
      final CharSequence text) {
    return activity.onItemLongClicked(dialog, view, which, text);
  }

  /**
   * The private constructor leaves this factory as the way to build one; each call yields a new
   * instance tied to the given activity.
   */
  public static MaterialDialog.ListLongCallback create(ChargingPileChooseActivity activity) {
    return new ChooseItemLongClickListener(activity);
  }
}
