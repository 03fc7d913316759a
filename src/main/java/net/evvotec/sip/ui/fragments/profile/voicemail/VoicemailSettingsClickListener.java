/*
 * Routes clicks on the voicemail settings screen. Index 0 goes to the presenter itself to play the
 * greeting. Index 1, index 2 and any other value go to the presenter's transitions object,
 * reaching onPinClicked, onGreetingClicked and onAddressesClicked.
 */
package net.evvotec.sip.ui.fragments.profile.voicemail;

import android.view.View;

public final class VoicemailSettingsClickListener implements View.OnClickListener {
    public final int type;
    public final VoicemailSettingsFragment fragment;

    public VoicemailSettingsClickListener(VoicemailSettingsFragment voicemailSettingsFragment, int type) {
        this.type = type;
        this.fragment = voicemailSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        VoicemailSettingsFragment voicemailSettingsFragment = this.fragment;
        switch (type) {
            case 0:
                voicemailSettingsFragment.presenter.onPlayGreetingClicked();
                return;
            case 1:
                // These branches call presenter.transitions instead of methods on the presenter
                // itself.
                voicemailSettingsFragment.presenter.transitions.onPinClicked();
                return;
            case 2:
                voicemailSettingsFragment.presenter.transitions.onGreetingClicked();
                return;
            default:
                voicemailSettingsFragment.presenter.transitions.onAddressesClicked();
                return;
        }
    }
}
