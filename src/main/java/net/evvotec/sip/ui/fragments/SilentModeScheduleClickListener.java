package net.evvotec.sip.ui.fragments;

import android.view.View;

/**
 * Type 0 opens start time and type 1 end time. Any other value goes to the repeat handler.
 */
public final class SilentModeScheduleClickListener implements View.OnClickListener {
    public final int type;
    public final SilentModeScheduleFragment fragment;

    public SilentModeScheduleClickListener(SilentModeScheduleFragment silentModeScheduleFragment, int i) {
        this.type = i;
        this.fragment = silentModeScheduleFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SilentModeScheduleFragment.onStartTimeClick(this.fragment, view);
                break;
            case 1:
                SilentModeScheduleFragment.onEndTimeClick(this.fragment, view);
                break;
            default:
                SilentModeScheduleFragment.onRepeatClick(this.fragment, view);
                break;
        }
    }
}
