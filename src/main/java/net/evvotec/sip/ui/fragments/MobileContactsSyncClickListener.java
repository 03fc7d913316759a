/*
 * Handles two clicks on the mobile contacts sync settings screen by calling its presenter. Kind 0
 * is the contacts source option, which is sent with the sync switch's checked state; any other
 * kind is the action button.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;

import net.evvotec.sip.databinding.FragmentMobileContactsSyncSettingsBinding;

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
                // The switch's current state goes with the click; the presenter decides what follows.
                boolean isChecked = FragmentMobileContactsSyncSettingsBinding.bind(this.fragment.requireView()).syncSwitch.isChecked();
                this.fragment.mobileContactsSyncSettingsPresenter.onContactsSourceOptionClick(isChecked, this.fragment.getActivity());
                return;
            default:
                this.fragment.mobileContactsSyncSettingsPresenter.onActionBtnClick(this.fragment.getActivity());
                return;
        }
    }
}
