/*
 * Runs one of three view updates on a VoicemailGreetingPresenter when invoked as an RxJava Action;
 * the update is chosen by the int stored at construction.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.voicemail;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.ui.mvp.views.profile.voicemail.IVoicemailGreetingView;

public final class VoicemailGreetingAction implements Action {
    public final VoicemailGreetingPresenter presenter;
    public final int actionType;

    public VoicemailGreetingAction(VoicemailGreetingPresenter voicemailGreetingPresenter, int i) {
        this.actionType = i;
        this.presenter = voicemailGreetingPresenter;
    }

    @Override
    public final void run() {
        VoicemailGreetingPresenter voicemailGreetingPresenter = this.presenter;
        // A value of 0 hides the saving progress dialog and 1 calls updateViews(false). Any other
        // value, such as 2 or -1, dismisses the recorder.
        switch (this.actionType) {
            case 0:
                ((IVoicemailGreetingView) voicemailGreetingPresenter.getView()).hideSavingProgressDialog();
                return;
            case 1:
                ((IVoicemailGreetingView) voicemailGreetingPresenter.getView()).updateViews(false);
                return;
            default:
                ((IVoicemailGreetingView) voicemailGreetingPresenter.getView()).dismissRecorder();
                return;
        }
    }
}
