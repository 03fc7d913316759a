/*
 * Forwards switch toggles on the voicemail settings screen to the presenter, together with the new
 * checked state. Index 0 is transcription, 1 is notifications, and any other value is attachments.
 */
package net.evvotec.sip.ui.fragments.profile.voicemail;

import android.widget.CompoundButton;

public final class VoicemailSettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final VoicemailSettingsFragment fragment;

    public VoicemailSettingsCheckedChangeListener(VoicemailSettingsFragment voicemailSettingsFragment, int type) {
        this.type = type;
        this.fragment = voicemailSettingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.type;
        VoicemailSettingsFragment voicemailSettingsFragment = this.fragment;
        switch (type) {
            case 0:
                // CompoundButton reports the state after the change, so the presenter receives the
                // value to apply rather than a request to flip it.
                voicemailSettingsFragment.presenter.onTranscriptionToggled(isChecked);
                return;
            case 1:
                voicemailSettingsFragment.presenter.onNotificationsToggled(isChecked);
                return;
            default:
                voicemailSettingsFragment.presenter.onAttachmentsToggled(isChecked);
                return;
        }
    }
}
