/*
 * Acts as the show listener of one BottomSheetDialog and, each time that dialog is shown, sets the
 * state of the dialog's bottom sheet behavior.
 */
package net.evvotec.sip.ui.fragments;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // Expand the sheet fully once shown
        this.dialog.getBehavior().setState(3);
    }
}
