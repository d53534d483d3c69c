package com.fendatix.daole.ui.activity.charger;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Forwards the dialog and the pressed action to ChargingPileActivity.handleDialogAction, the same
 * target as DialogButtonListener. Instances come only through create.
 */
final class DialogConfirmListener implements MaterialDialog.SingleButtonCallback {
  private final ChargingPileActivity activity;

  private DialogConfirmListener(ChargingPileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    ChargingPileActivity.handleDialogAction(activity, dialog, which);
  }

  public static MaterialDialog.SingleButtonCallback create(ChargingPileActivity activity) {
    return new DialogConfirmListener(activity);
  }
}
