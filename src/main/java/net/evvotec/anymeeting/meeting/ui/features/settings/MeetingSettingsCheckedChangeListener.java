/*
 * Relays checked-state changes of settings toggles to static MeetingSettingsFragment handlers,
 * passing along the button and its new checked value. The action code given to the constructor
 * decides which setting the change belongs to.
 */
package net.evvotec.anymeeting.meeting.ui.features.settings;

import android.widget.CompoundButton;

public final class MeetingSettingsCheckedChangeListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    public final int action;
    public final MeetingSettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Codes 0 and 1 select echo loop detection and join-before-host; every other code, not
        // just 2, reaches the mute prompt handler.
        switch (action)
        {
        case 0:
            MeetingSettingsFragment.onEchoLoopDetectionToggled(fragment, compoundbutton, flag);
            return;

        case 1:
            MeetingSettingsFragment.onJoinBeforeHostToggled(fragment, compoundbutton, flag);
            return;

        default:
            MeetingSettingsFragment.onPlayMutePromptToggled(fragment, compoundbutton, flag);
            return;
        }
    }

    public MeetingSettingsCheckedChangeListener(MeetingSettingsFragment meetingsettingsfragment, int i)
    {
        action = i;
        fragment = meetingsettingsfragment;
    }

}
