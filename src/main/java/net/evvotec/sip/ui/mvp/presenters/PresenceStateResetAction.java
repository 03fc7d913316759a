/*
 * An Rx Action that replaces the PresencePresenter's Compose state with a copy whose final field
 * is forced to false, carrying all other fields over. Both switch branches do the same thing.
 */
package net.evvotec.sip.ui.mvp.presenters;

import androidx.compose.runtime.MutableState;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.ui.mvp.views.PresenceViewState;

public final class PresenceStateResetAction implements Action {
    public final int variant;
    public final PresencePresenter presenter;

    public PresenceStateResetAction(PresencePresenter presencePresenter, int i) {
        this.variant = i;
        this.presenter = presencePresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.variant) {
            case 0: {
                MutableState<PresenceViewState> snapshotMutableState = this.presenter.getState();
                // Read, copy, write: setting a new value object rather than mutating the old one
                // is what lets Compose observe the change.
                snapshotMutableState.setValue(resetSignInProgress(snapshotMutableState.getValue()));
                return;
            }
            default: {
                MutableState<PresenceViewState> snapshotMutableState = this.presenter.getState();
                snapshotMutableState.setValue(resetSignInProgress(snapshotMutableState.getValue()));
                return;
            }
        }
    }

    private static PresenceViewState resetSignInProgress(PresenceViewState state) {
        // Each field is passed explicitly in copy's parameter order, so this call must change if
        // PresenceViewState gains or reorders fields.
        return state.copy(state.getPresenceStatus(), state.getCcPresenceStatus(), state.getMood(), state.isPresenceVisible(),
                state.isMoodVisible(), state.getHasContactCenter(), state.isTeleAgentAvailable(), false);
    }
}
