/*
 * Rx Action run for a ForwardVoicemailPresenter. Type 0 hides the sending progress dialog; any
 * other type reports success for the voicemails and then closes the screen.
 */
package net.evvotec.sip.ui.mvp.presenters.fwdvoicemail;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.ui.mvp.views.fwdvoicemail.IForwardVoicemailView;

public final class ForwardVoicemailAction implements Action {
    public final int actionType;
    public final ForwardVoicemailPresenter presenter;

    public ForwardVoicemailAction(ForwardVoicemailPresenter forwardVoicemailPresenter, int i) {
        this.actionType = i;
        this.presenter = forwardVoicemailPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.actionType) {
            case 0:
                ((IForwardVoicemailView) this.presenter.getViewState()).hideSendingProgressDialog();
                return;
            default:
                ForwardVoicemailPresenter forwardVoicemailPresenter = this.presenter;
                ((IForwardVoicemailView) forwardVoicemailPresenter.getViewState()).notifyVoicemailSentSuccessfully(forwardVoicemailPresenter.getVoicemails().length);
                ((IForwardVoicemailView) forwardVoicemailPresenter.getViewState()).close();
                return;
        }
    }
}
