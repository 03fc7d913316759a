/*
 * Cancels work tied to a dialog when that dialog is cancelled. Each instance pairs one fragment
 * with an index, and onCancel uses the index to pick which presenter subscription it hands to
 * RxExtensions.disposeQuietly. Indexes 0 to 4 and the default branch each expect a different
 * fragment class. The fragment passed in must match its index, or the cast throws
 * ClassCastException.
 */
package net.evvotec.sip.ui.fragments.profile.fmfm;

import android.content.DialogInterface;

import net.evvotec.sip.ui.fragments.BaseFragment;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailAddressesFragment;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailGreetingFragment;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailPinSettingFragment;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailSettingsFragment;
import net.evvotec.sip.utils.extensions.RxExtensions;

public final class FmFmCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Set once at construction and never changed; it fixes which fragment class onCancel casts to.
     */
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
        switch (type) {
            case 0:
                RxExtensions.disposeQuietly(((FmFmRingSettingsFragment) baseFragment).presenter.getSaveObserver());
                return;
            case 1:
                RxExtensions.disposeQuietly(((FmFmSettingsFragment) baseFragment).presenter.getSaveObserver());
                return;
            case 2:
                RxExtensions.disposeQuietly(((VoicemailAddressesFragment) baseFragment).presenter.getDoneObserver$ringscape_app());
                return;
            case 3:
                RxExtensions.disposeQuietly(((VoicemailGreetingFragment) baseFragment).presenter.getSaveGreetingDisposable());
                return;
            case 4:
                RxExtensions.disposeQuietly(((VoicemailPinSettingFragment) baseFragment).presenter.getSaveObserver());
                return;
            // Any index other than 0 to 4 lands here, negative ones included, and expects a
            // VoicemailSettingsFragment.
            default:
                RxExtensions.disposeQuietly(((VoicemailSettingsFragment) baseFragment).presenter.getSaveDisposable());
                return;
        }
    }
}
