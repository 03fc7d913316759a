/*
 * Click listener that dismisses its ReleaseNotesDialog. It stores an index named which and
 * switches on it, but both branches only call dismiss().
 */
package net.evvotec.sip.ui.dialogs;

import android.view.View;

public final class ReleaseNotesDismissListener implements View.OnClickListener {
    public final int which;
    public final ReleaseNotesDialog dialog;

    public ReleaseNotesDismissListener(ReleaseNotesDialog releaseNotesDialog, int i) {
        this.which = i;
        this.dialog = releaseNotesDialog;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 and every other value run the same dismiss() call, so which does not change the
        // result.
        switch (this.which) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
