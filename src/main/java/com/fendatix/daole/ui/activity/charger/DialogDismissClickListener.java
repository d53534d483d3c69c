/*
 * Click listener bound to one AlertDialog at creation; any click passes that dialog and the
 * clicked view to ChargingPileActivity's static dismissDialog.
 */
package com.fendatix.daole.ui.activity.charger;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
  private final AlertDialog dialog;

  private DialogDismissClickListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    ChargingPileActivity.dismissDialog(dialog, v);
  }

  public static View.OnClickListener create(AlertDialog dialog) {
    return new DialogDismissClickListener(dialog);
  }
}
