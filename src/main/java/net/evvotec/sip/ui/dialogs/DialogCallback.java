/*
 * Host callbacks for MessageDialog; each receives the dialog and its numeric dialog id, and
 * MessageDialog ignores the returned booleans.
 */
package net.evvotec.sip.ui.dialogs;

import androidx.fragment.app.DialogFragment;

public interface DialogCallback {
    boolean onDismiss(DialogFragment dialog, int i);

    boolean onNegativeButton(DialogFragment dialog, int i);

    boolean onPositiveButton(DialogFragment dialog, int i);
}
