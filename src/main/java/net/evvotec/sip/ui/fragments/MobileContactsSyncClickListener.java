package net.evvotec.sip.ui.fragments;

import android.view.View;

/**
 * Kind 0 handles a contacts source option and any other value handles the action button, passing
 * the clicked view through.
 */
public final class MobileContactsSyncClickListener implements View.OnClickListener {
    public final int kind;
    public final MobileContactsSyncSettingsFragment fragment;

    public MobileContactsSyncClickListener(MobileContactsSyncSettingsFragment mobileContactsSyncSettingsFragment, int i) {
        this.kind = i;
        this.fragment = mobileContactsSyncSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MobileContactsSyncSettingsFragment.onContactsSourceOptionClicked(this.fragment, view);
                return;
            default:
                MobileContactsSyncSettingsFragment.onActionButtonClicked(this.fragment, view);
                return;
        }
    }
}
