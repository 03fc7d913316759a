/*
 * Rx Action that a ConferenceBridgeEditPresenter hands to RxJava. When run() fires, it picks one
 * view command by actionType: it either hides the saving progress dialog or closes the screen.
 */
package net.evvotec.sip.ui.mvp.presenters.contactedit;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.ui.mvp.views.contactedit.IConferenceBridgeEditView;

public final class ConferenceBridgeEditAction implements Action {
    public final int actionType;
    public final ConferenceBridgeEditPresenter presenter;

    public ConferenceBridgeEditAction(ConferenceBridgeEditPresenter conferenceBridgeEditPresenter, int i) {
        this.actionType = i;
        this.presenter = conferenceBridgeEditPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // Only 0 is a named case. Any other value, including a negative one, takes the default
        // branch and closes the view.
        switch (this.actionType) {
            case 0:
                ((IConferenceBridgeEditView) this.presenter.getViewState()).hideSavingProgressDialog();
                return;
            default:
                ((IConferenceBridgeEditView) this.presenter.getViewState()).close();
                return;
        }
    }
}
