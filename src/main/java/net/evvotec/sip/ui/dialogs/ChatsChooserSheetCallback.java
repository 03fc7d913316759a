/*
 * Keeps the bottom sheet's last reported state so the chooser reacts to transitions rather than
 * only to the current state. Both reactions go through the view state of the dialog's presenter,
 * which may be null, in which case the call is skipped.
 */
package net.evvotec.sip.ui.dialogs;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import net.evvotec.sip.ui.mvp.views.IChatsChooserView;

/**
 * Closes the chooser when its sheet is hidden and hides the keyboard when the sheet leaves the
 * expanded state.
 */
public final class ChatsChooserSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ChatsChooserDialog dialog;
    public int previousState;

    public ChatsChooserSheetCallback(ChatsChooserDialog dialog, int initialState) {
        this.dialog = dialog;
        this.previousState = initialState;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        IChatsChooserView view = this.dialog.getMPresenter().getViewState();
        // Hiding straight from EXPANDED takes only this branch, so the fragment closes without the
        // keyboard call.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            if (view != null) {
                view.closeFragment();
            }
        } else if (this.previousState == BottomSheetBehavior.STATE_EXPANDED && newState != this.previousState) {
            if (view != null) {
                view.setKeyboardShown(false);
            }
        }
        // This is stored after every callback, including a hide, so the next comparison uses the
        // state just reported. For example, EXPANDED then DRAGGING hides the keyboard once, and a
        // following SETTLING does nothing.
        this.previousState = newState;
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
