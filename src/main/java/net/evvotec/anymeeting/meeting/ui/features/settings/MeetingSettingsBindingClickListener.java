/*
 * Passes clicks on settings switches to static MeetingSettingsFragment handlers, handing them the
 * FragmentMeetingSettingsBinding, so those handlers receive the view binding rather than a
 * fragment.
 */
package net.evvotec.anymeeting.meeting.ui.features.settings;

import android.view.View;

import net.evvotec.anymeeting.meeting.databinding.FragmentMeetingSettingsBinding;

public final class MeetingSettingsBindingClickListener
    implements android.view.View.OnClickListener
{

    public final int action;
    public final FragmentMeetingSettingsBinding binding;

    @Override
    public final void onClick(View view)
    {
        // Code 0 goes to onSecondSwitchClicked; any other code goes to onSwitchTogglePressed.
        switch (action)
        {
        case 0:
            MeetingSettingsFragment.onSecondSwitchClicked(binding, view);
            return;

        default:
            MeetingSettingsFragment.onSwitchTogglePressed(binding, view);
            return;
        }
    }

    public MeetingSettingsBindingClickListener(FragmentMeetingSettingsBinding fragmentmeetingsettingsbinding, int i)
    {
        action = i;
        binding = fragmentmeetingsettingsbinding;
    }

}
