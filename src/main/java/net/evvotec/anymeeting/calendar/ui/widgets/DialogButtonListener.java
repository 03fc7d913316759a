/*
 * Routes a dialog button click to one of several handlers, chosen by an integer fixed at
 * construction, so one listener class can serve many dialogs.
 */
package net.evvotec.anymeeting.calendar.ui.widgets;

import android.content.DialogInterface;

import net.evvotec.anymeeting.common.ui.PermissionsKt;
import net.evvotec.sip.ui.fragments.SearchCompanySmsContactsFragment;
import net.evvotec.sip.ui.fragments.contactcard.ContactCardFragment;
import net.evvotec.sip.ui.fragments.profile.callsettings.CallBlockingsFragment;
import net.evvotec.sip.ui.fragments.voicemail.VoicemailFragment;

/**
 * Shared dialog click listener; {@code action} selects which handler runs.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Codes 1 to 6 forward the dialog and the clicked button to a static handler on another
     * screen; 0 cancels, and 7 or any unknown code dismisses.
     */
    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // Unlike dismiss(), cancel() also makes Android notify the dialog's cancel
                // listener, so code 0 is the one to use where that listener must run.
                dialog.cancel();
                return;
            case 1:
                PermissionsKt.onPermissionDialogClick(dialog, which);
                return;
            case 2:
                SearchCompanySmsContactsFragment.onDialogClick(dialog, which);
                return;
            case 3:
                ContactCardFragment.onPhoneNumberDialogClick(dialog, which);
                return;
            case 4:
                ContactCardFragment.onBlockNumberDialogClick(dialog, which);
                return;
            case 5:
                CallBlockingsFragment.onDialogClick(dialog, which);
                return;
            case 6:
                VoicemailFragment.onDialogClick(dialog, which);
                return;
            case 7:
                dialog.dismiss();
                return;
            // An unmapped code, such as -1 or 8, gets the same dismiss as code 7 instead of
            // failing.
            default:
                dialog.dismiss();
                return;
        }
    }
}
