/*
 * Adapts a ChargingPileChooseActivity to MaterialDialog's single-choice list callback: each
 * selection, with dialog, item view, index and text, goes to onItemSelected, whose boolean result
 * is returned to the dialog unchanged.
 */
package com.fendatix.daole.ui.activity.charger;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class ChooseItemSelectListener implements MaterialDialog.ListCallbackSingleChoice {
  private final ChargingPileChooseActivity activity;

  private ChooseItemSelectListener(ChargingPileChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
    return activity.onItemSelected(dialog, itemView, which, text);
  }

  public static MaterialDialog.ListCallbackSingleChoice create(ChargingPileChooseActivity activity) {
    return new ChooseItemSelectListener(activity);
  }
}
