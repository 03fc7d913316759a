/*
 * Routes clicks on the meeting settings screen to its presenter. The index set at construction
 * chooses advanced settings (0), bandwidth settings (1) or, for any other value, calendar
 * settings.
 */
package net.evvotec.sip.ui.fragments.profile.meeting;

import android.view.View;

public final class MeetingSettingsClickListener implements View.OnClickListener {
    public final int type;
    public final MeetingSettingsFragment fragment;

    public MeetingSettingsClickListener(MeetingSettingsFragment meetingSettingsFragment, int type) {
        this.type = type;
        this.fragment = meetingSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        MeetingSettingsFragment meetingSettingsFragment = this.fragment;
        switch (type) {
            case 0:
                meetingSettingsFragment.presenter.onAdvancedSettingsClicked();
                return;
            case 1:
                meetingSettingsFragment.presenter.onBandwidthSettingsClicked();
                return;
            // Any index other than 0 or 1 reaches this branch, so no index is rejected.
            default:
                meetingSettingsFragment.presenter.onCalendarSettingsClicked();
                return;
        }
    }
}
