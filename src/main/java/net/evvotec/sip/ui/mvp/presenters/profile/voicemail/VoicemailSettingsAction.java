/*
 * Runs one step on a VoicemailSettingsPresenter as an RxJava Action; the step is picked by the int
 * stored at construction.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.voicemail;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.ui.mvp.views.profile.voicemail.IVoicemailSettingsView;

public final class VoicemailSettingsAction implements Action {
    public final VoicemailSettingsPresenter presenter;
    public final int actionType;

    public VoicemailSettingsAction(VoicemailSettingsPresenter voicemailSettingsPresenter, int i) {
        this.actionType = i;
        this.presenter = voicemailSettingsPresenter;
    }

    @Override
    public final void run() {
        VoicemailSettingsPresenter voicemailSettingsPresenter = this.presenter;
        // A value of 0 hides the saving progress dialog through the view. A value of 1 and every
        // other value both call onBackClicked on the presenter's transitions, so 1 and 5 act the
        // same.
        switch (this.actionType) {
            case 0:
                ((IVoicemailSettingsView) voicemailSettingsPresenter.getView()).hideSavingProgressDialog();
                return;
            case 1:
                voicemailSettingsPresenter.getTransitions().onBackClicked();
                return;
            default:
                voicemailSettingsPresenter.getTransitions().onBackClicked();
                return;
        }
    }
}
