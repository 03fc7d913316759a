package net.evvotec.sip.ui.fragments.profile.voicemail;

import android.view.View;

/**
 * Click listener for the four action rows of the voicemail settings screen. Each instance has a
 * fixed type.
 */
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
        // Types 0 to 2 reach the first three actions. Every other value, including negatives,
        // reaches the fourth.
        switch (type) {
            case 0:
                VoicemailSettingsFragment.onFirstActionClick(voicemailSettingsFragment, view);
                return;
            case 1:
                VoicemailSettingsFragment.onSecondActionClick(voicemailSettingsFragment, view);
                return;
            case 2:
                VoicemailSettingsFragment.onThirdActionClick(voicemailSettingsFragment, view);
                return;
            default:
                VoicemailSettingsFragment.onFourthActionClick(voicemailSettingsFragment, view);
                return;
        }
    }
}
