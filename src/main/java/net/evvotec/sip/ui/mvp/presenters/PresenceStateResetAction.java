package net.evvotec.sip.ui.mvp.presenters;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.ui.mvp.views.PresenceViewState;

/**
 * Both variants write back a copy of the current PresenceViewState built with identical arguments,
 * so the resulting state does not depend on the variant.
 */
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
                SnapshotMutableStateImpl snapshotMutableState = this.presenter.viewState;
                // setValue on the snapshot state publishes the new copy to its Compose readers.
                snapshotMutableState.setValue(PresenceViewState.copy$default((PresenceViewState) snapshotMutableState.getValue(), null, null, null, false, false, false, false, false, 127));
                return;
            }
            default: {
                SnapshotMutableStateImpl snapshotMutableState = this.presenter.viewState;
                snapshotMutableState.setValue(PresenceViewState.copy$default((PresenceViewState) snapshotMutableState.getValue(), null, null, null, false, false, false, false, false, 127));
                return;
            }
        }
    }
}
