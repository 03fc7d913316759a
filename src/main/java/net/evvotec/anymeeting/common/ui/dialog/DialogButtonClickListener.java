/*
 * Dialog button listener whose single target is cast per type. Type 0 takes an EditText for the
 * edit-text dialog's negative button, and type 1 an EditText for the password dialog's keyboard
 * hiding. Any other type takes a no-argument callback for the voicemail accept action.
 */
package net.evvotec.anymeeting.common.ui.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.jvm.functions.Function0;

import net.evvotec.sip.ui.fragments.voicemail.VoicemailFragment;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
  public final int type;

  public final Object target;

  public DialogButtonClickListener(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    switch (this.type) {
      case 0:
        EditTextDialogFragment.onNegativeButtonClick((EditText) this.target, dialogInterface, which);
        break;
      case 1:
        PasswordDialogFragment.hideKeyboard((EditText) this.target, dialogInterface, which);
        break;
      // Any type other than 0 or 1 lands here, so the target must then be a Function0 or the cast
      // fails on click.
      default:
        VoicemailFragment.invokeOnAccept((Function0) this.target, dialogInterface, which);
        break;
    }
  }
}
