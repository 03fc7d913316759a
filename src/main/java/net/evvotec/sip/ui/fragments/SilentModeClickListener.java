/*
 * Dispatches taps on the silent mode screen's rows to the fragment. Types 0 to 3 pick the silent
 * mode row, schedule option, schedule settings and events handlers, and every other type goes to
 * the exceptions handler. The tapped view is passed along to each handler.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;

public final class SilentModeClickListener implements View.OnClickListener {
    public final int type;
    public final SilentModeFragment fragment;

    public SilentModeClickListener(SilentModeFragment silentModeFragment, int i) {
        this.type = i;
        this.fragment = silentModeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SilentModeFragment.onSilentModeRowClick(this.fragment, view);
                break;
            case 1:
                SilentModeFragment.onScheduleOptionClick(this.fragment, view);
                break;
            case 2:
                SilentModeFragment.onScheduleSettingsClick(this.fragment, view);
                break;
            case 3:
                SilentModeFragment.onEventsClick(this.fragment, view);
                break;
            // Any value above 3 or below 0 lands here.
            default:
                SilentModeFragment.onExceptionsClick(this.fragment, view);
                break;
        }
    }
}
