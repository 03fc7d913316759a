/*
 * Routes a dialog button click back to an AlertDialogFragment. The type code fixed at construction
 * picks the positive, neutral or negative handler.
 */
package net.evvotec.anymeeting.common.ui.dialog;

import android.content.DialogInterface;

public final class AlertDialogClickListener implements DialogInterface.OnClickListener {
  public final int type;

  public final AlertDialogFragment fragment;

  public AlertDialogClickListener(AlertDialogFragment alertDialogFragment, int type) {
    this.type = type;
    this.fragment = alertDialogFragment;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    int buttonType = this.type;
    AlertDialogFragment alertDialogFragment = this.fragment;
    // Type 0 is positive and 1 is neutral. Any other value, not just 2, falls through to the
    // negative handler.
    switch (buttonType) {
      case 0:
        AlertDialogFragment.onPositiveClick(alertDialogFragment, dialogInterface, which);
        break;
      case 1:
        AlertDialogFragment.onNeutralClick(alertDialogFragment, dialogInterface, which);
        break;
      default:
        AlertDialogFragment.onNegativeClick(alertDialogFragment, dialogInterface, which);
        break;
    }
  }
}
