/*
 * Dispatches clicks from the voicemail PIN keypad to static handlers on
 * VoicemailPinSettingFragment, passing the fragment and the clicked view. The index does not
 * follow the digit: 0 is digit 0, 1 and 2 are digits 8 and 9, 3 is clear, 4 to 9 are digits 1 to
 * 6, and any other value is digit 7.
 */
package net.evvotec.sip.ui.fragments.profile.voicemail;

import android.view.View;

public final class VoicemailPinSettingClickListener implements View.OnClickListener {
    public final int type;
    public final VoicemailPinSettingFragment fragment;

    public VoicemailPinSettingClickListener(VoicemailPinSettingFragment voicemailPinSettingFragment, int type) {
        this.type = type;
        this.fragment = voicemailPinSettingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        VoicemailPinSettingFragment voicemailPinSettingFragment = this.fragment;
        switch (type) {
            case 0:
                // The clicked view is passed unchanged to every handler.
                VoicemailPinSettingFragment.onDigitButton0Clicked(voicemailPinSettingFragment, view);
                return;
            // Index 1 maps to digit 8, not digit 1; digit 1 is index 4.
            case 1:
                VoicemailPinSettingFragment.onDigitButton8Clicked(voicemailPinSettingFragment, view);
                return;
            case 2:
                VoicemailPinSettingFragment.onDigitButton9Clicked(voicemailPinSettingFragment, view);
                return;
            // Index 3 clears the PIN rather than entering a digit.
            case 3:
                VoicemailPinSettingFragment.onPinClearClicked(voicemailPinSettingFragment, view);
                return;
            case 4:
                VoicemailPinSettingFragment.onDigitButton1Clicked(voicemailPinSettingFragment, view);
                return;
            case 5:
                VoicemailPinSettingFragment.onDigitButton2Clicked(voicemailPinSettingFragment, view);
                return;
            case 6:
                VoicemailPinSettingFragment.onDigitButton3Clicked(voicemailPinSettingFragment, view);
                return;
            case 7:
                VoicemailPinSettingFragment.onDigitButton4Clicked(voicemailPinSettingFragment, view);
                return;
            case 8:
                VoicemailPinSettingFragment.onDigitButton5Clicked(voicemailPinSettingFragment, view);
                return;
            case 9:
                VoicemailPinSettingFragment.onDigitButton6Clicked(voicemailPinSettingFragment, view);
                return;
            // Index 10 and any other unlisted value, negatives included, enter digit 7.
            default:
                VoicemailPinSettingFragment.onDigitButton7Clicked(voicemailPinSettingFragment, view);
                return;
        }
    }
}
