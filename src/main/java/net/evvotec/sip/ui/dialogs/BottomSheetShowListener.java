/*
 * Runs when a bottom-sheet dialog is shown, and the type decides what the target is. For types 0
 * to 4 the target is a BottomSheetDialog whose behavior is set to state 3 on every show. For any
 * other type the target is a ChatsChooserDialog. The listener finds the sheet's FrameLayout in the
 * shown dialog, gives its BottomSheetBehavior (or null) to the chooser, and installs a
 * ChatsChooserSheetCallback built with the behavior's current state.
 */
package net.evvotec.sip.ui.dialogs;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import net.evvotec.sip.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final Object target;

    public BottomSheetShowListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetBehavior bottomSheetBehavior = null;
        switch (this.type) {
            case 0:
                ((BottomSheetDialog) this.target).getBehavior().setState(3);
                return;
            case 1:
                ((BottomSheetDialog) this.target).getBehavior().setState(3);
                return;
            case 2:
                ((BottomSheetDialog) this.target).getBehavior().setState(3);
                return;
            case 3:
                String str = EmergencyServiceDialog.Companion.getTAG();
                ((BottomSheetDialog) this.target).getBehavior().setState(3);
                return;
            case 4:
                ((BottomSheetDialog) this.target).getBehavior().setState(3);
                return;
            default:
                ChatsChooserDialog.Companion companion = ChatsChooserDialog.Companion;
                // Only a BottomSheetDialog is searched for the design_bottom_sheet container. Any
                // other DialogInterface leaves the behavior null.
                AppCompatDialog appCompatDialog = dialogInterface instanceof BottomSheetDialog ? (BottomSheetDialog) dialogInterface : null;
                FrameLayout bottomSheet = null;
                if (appCompatDialog != null) {
                    bottomSheet = (FrameLayout) appCompatDialog.findViewById(R.id.design_bottom_sheet);
                }
                if (bottomSheet != null) {
                    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                }
                ChatsChooserDialog chatsChooserDialog = (ChatsChooserDialog) this.target;
                // The chooser receives null when no sheet view was found, so its code has to
                // handle a missing behavior.
                chatsChooserDialog.setBottomSheetBehavior(bottomSheetBehavior);
                if (bottomSheetBehavior != null) {
                    // The callback is created with the state read at the moment the dialog is
                    // shown.
                    final ChatsChooserSheetCallback chatsChooserDialog$onCreateDialog$1$1$2 = new ChatsChooserSheetCallback(chatsChooserDialog, bottomSheetBehavior.getState());
                    // Logged on every show, because the callback list is rebuilt each time, which
                    // also drops callbacks added by the library.
                    // replace every registered callback with this dialog's one
                    bottomSheetBehavior.setBottomSheetCallback(chatsChooserDialog$onCreateDialog$1$1$2);
                }
                return;
        }
    }
}
