package net.evvotec.sip.ui.fragments.profile.fmfm;

import android.content.DialogInterface;

import net.evvotec.sip.ui.fragments.BaseFragment;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailAddressesFragment;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailGreetingFragment;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailPinSettingFragment;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailSettingsFragment;

/**
 * Routes a dialog cancel to one fragment's cancel handler. The type fixed at construction chooses
 * which one.
 */
public final class FmFmCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final BaseFragment fragment;

    public FmFmCancelListener(BaseFragment baseFragment, int type) {
        this.type = type;
        this.fragment = baseFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int type = this.type;
        BaseFragment baseFragment = this.fragment;
        // Type 0 needs an FmFmRingSettingsFragment and 1 an FmFmSettingsFragment. Types 2 to 4
        // need the voicemail addresses, greeting and PIN fragments. Any other value is cast to
        // VoicemailSettingsFragment. If fragment and type disagree, the cast throws only when the
        // dialog is cancelled.
        switch (type) {
            case 0:
                FmFmRingSettingsFragment.onSavingProgressCancel((FmFmRingSettingsFragment) baseFragment, dialogInterface);
                return;
            case 1:
                FmFmSettingsFragment.savingProgressCancelled((FmFmSettingsFragment) baseFragment, dialogInterface);
                return;
            case 2:
                VoicemailAddressesFragment.onSavingProgressDialogCancel((VoicemailAddressesFragment) baseFragment, dialogInterface);
                return;
            case 3:
                VoicemailGreetingFragment.onSavingProgressCancel((VoicemailGreetingFragment) baseFragment, dialogInterface);
                return;
            case 4:
                VoicemailPinSettingFragment.onSavingDialogCancelled((VoicemailPinSettingFragment) baseFragment, dialogInterface);
                return;
            default:
                VoicemailSettingsFragment.onSavingProgressCancelled((VoicemailSettingsFragment) baseFragment, dialogInterface);
                return;
        }
    }
}
