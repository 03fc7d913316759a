/*
 * Submit-style dialog listener shared by two dialogs. Type 0 passes the EditText and its
 * EditTextDialogFragment to the positive-button handler. Any other type passes them to the
 * password submit handler.
 */
package net.evvotec.anymeeting.common.ui.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

public final class EditTextDialogClickListener implements DialogInterface.OnClickListener {
  public final int type;

  public final EditText editText;
  public final DialogFragment dialogFragment;

  public EditTextDialogClickListener(EditText editText, DialogFragment dialogFragment, int type) {
    this.type = type;
    this.editText = editText;
    this.dialogFragment = dialogFragment;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // dialogFragment is stored as a plain DialogFragment and narrowed only here, so its real class
    // must match the type chosen at construction.
    switch (this.type) {
      case 0:
        EditTextDialogFragment.onPositiveButtonClick(this.editText, (EditTextDialogFragment) this.dialogFragment, dialogInterface, which);
        break;
      default:
        PasswordDialogFragment.submitPassword(this.editText, (PasswordDialogFragment) this.dialogFragment, dialogInterface, which);
        break;
    }
  }
}
