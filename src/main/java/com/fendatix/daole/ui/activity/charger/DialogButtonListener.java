/*
 * Adapts a ChargingPileActivity to MaterialDialog's single-button callback: each button press
 * passes the activity, the dialog and the pressed DialogAction to the static handleDialogAction.
 * The private constructor leaves create as the factory.
 */
package com.fendatix.daole.ui.activity.charger;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DialogButtonListener implements MaterialDialog.SingleButtonCallback {
  private final ChargingPileActivity activity;

  private DialogButtonListener(ChargingPileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final MaterialDialog dialog, final DialogAction which) {
    ChargingPileActivity.handleDialogAction(activity, dialog, which);
  }

  public static MaterialDialog.SingleButtonCallback create(ChargingPileActivity activity) {
    return new DialogButtonListener(activity);
  }
}
