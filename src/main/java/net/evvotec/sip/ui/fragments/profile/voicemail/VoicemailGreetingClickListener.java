/*
 * Maps clicks on the voicemail greeting screen to calls on the presenter's view state, with the
 * index chosen at construction selecting the action.
 */
package net.evvotec.sip.ui.fragments.profile.voicemail;

import android.view.View;

public final class VoicemailGreetingClickListener implements View.OnClickListener {
    public final int type;
    public final VoicemailGreetingFragment fragment;

    public VoicemailGreetingClickListener(VoicemailGreetingFragment voicemailGreetingFragment, int type) {
        this.type = type;
        this.fragment = voicemailGreetingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        VoicemailGreetingFragment voicemailGreetingFragment = this.fragment;
        switch (type) {
            case 0:
                // Index 0 passes false and index 1 passes true to switchPlayer; what each value
                // shows is decided by the view state.
                voicemailGreetingFragment.presenter.getViewState().switchPlayer(false);
                return;
            case 1:
                voicemailGreetingFragment.presenter.getViewState().switchPlayer(true);
                return;
            case 2:
                voicemailGreetingFragment.presenter.getViewState().checkPermissionAndShowRecorder();
                return;
            // Index 3 runs the same permission check and recorder as index 2.
            case 3:
                voicemailGreetingFragment.presenter.getViewState().checkPermissionAndShowRecorder();
                return;
            default:
                // Playback is stopped before the reset confirmation appears; this branch serves
                // any index other than 0 to 3.
                voicemailGreetingFragment.presenter.getViewState().stopPlayer();
                voicemailGreetingFragment.presenter.getViewState().showResetGreetingConfirmationDialog();
                return;
        }
    }
}
