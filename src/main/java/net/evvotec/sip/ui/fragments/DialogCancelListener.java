/*
 * Routes a dialog cancel to one of two fragments according to the type chosen at construction.
 * Type 0 casts the fragment to ProfileFragment and resets state in its presenter. Any other type
 * casts it to SettingsFragment and hands off to that fragment's cancel handler. A fragment of the
 * wrong class for the type throws ClassCastException.
 */
package net.evvotec.sip.ui.fragments;

import android.content.DialogInterface;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import com.arellomobile.mvp.MvpAppCompatFragment;

import net.evvotec.sip.ui.mvp.presenters.ProfilePresenter;
import net.evvotec.sip.ui.mvp.views.ProfileViewState;
import net.evvotec.sip.utils.extensions.RxExtensions;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final MvpAppCompatFragment fragment;

    public DialogCancelListener(MvpAppCompatFragment mvpAppCompatFragment, int i) {
        this.type = i;
        this.fragment = mvpAppCompatFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                ProfilePresenter profilePresenter = ((ProfileFragment) this.fragment).getProfilePresenter();
                // Disposing the feedback subscription first means it can no longer deliver into
                // the view state after the write below.
                RxExtensions.disposeQuietly(profilePresenter.feedbackObserver);
                SnapshotMutableStateImpl snapshotMutableStateImpl = profilePresenter.viewState;
                // Builds a copy of the current ProfileViewState through copy$default and stores it
                // in the snapshot state, where readers of that state observe the change.
                snapshotMutableStateImpl.setValue(ProfileViewState.copy$default((ProfileViewState) snapshotMutableStateImpl.getValue(), false, null, false, false, false, false, false, false, null, null, null, null, null, null, 65534));
                break;
            default:
                SettingsFragment.onDurationDialogCancelled((SettingsFragment) this.fragment, dialogInterface);
                break;
        }
    }
}
