/*
 * Dispatches clicks in the meeting settings screen to static MeetingSettingsFragment handlers.
 * Each view gets its own listener, and the int passed to the constructor selects the handler that
 * onClick calls with the fragment and the clicked view.
 */
package net.evvotec.anymeeting.meeting.ui.features.settings;

import android.view.View;

public final class MeetingSettingsClickListener
    implements android.view.View.OnClickListener
{

    public final int action;
    public final MeetingSettingsFragment fragment;

    @Override
    public final void onClick(View view)
    {
        // Codes 0 to 4 each have a named handler; any other value, including a negative one, goes
        // to title editing.
        switch (action)
        {
        case 0:
            MeetingSettingsFragment.onVideoQualityClicked(fragment, view);
            return;

        case 1:
            MeetingSettingsFragment.onBackClicked(fragment, view);
            return;

        case 2:
            MeetingSettingsFragment.onNavigateClicked(fragment, view);
            return;

        case 3:
            MeetingSettingsFragment.onCodecClicked(fragment, view);
            return;

        case 4:
            MeetingSettingsFragment.onDenoiseLevelClicked(fragment, view);
            return;

        default:
            MeetingSettingsFragment.onEditTitleClicked(fragment, view);
            return;
        }
    }

    public MeetingSettingsClickListener(MeetingSettingsFragment meetingsettingsfragment, int i)
    {
        action = i;
        fragment = meetingsettingsfragment;
    }

}
