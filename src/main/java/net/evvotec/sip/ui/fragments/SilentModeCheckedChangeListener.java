/*
 * Forwards a switch change on the silent mode screen to one of two fragment handlers, passing the
 * button and its new checked state through unchanged. Type 0 goes to the silent mode switch
 * handler, and any other type goes to the schedule switch handler.
 */
package net.evvotec.sip.ui.fragments;

import android.widget.CompoundButton;

public final class SilentModeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final SilentModeFragment fragment;

    public SilentModeCheckedChangeListener(SilentModeFragment silentModeFragment, int i) {
        this.type = i;
        this.fragment = silentModeFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                // Android also calls this when setChecked changes the state in code, so the
                // handler sees changes the user did not make.
                SilentModeFragment.onSilentModeSwitchChanged(this.fragment, compoundButton, isChecked);
                break;
            default:
                SilentModeFragment.onScheduleSwitchChanged(this.fragment, compoundButton, isChecked);
                break;
        }
    }
}
