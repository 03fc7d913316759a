/*
 * Forwards Material Slider value changes to the fragment's static onMicVolumeChanged handler,
 * along with the slider, its new value and whether the user made the change.
 */
package net.evvotec.anymeeting.meeting.ui.features.settings;

import com.google.android.material.slider.Slider;

public final class MeetingSettingsSliderListener
    implements Slider.OnChangeListener
{

    public final MeetingSettingsFragment fragment;

    public MeetingSettingsSliderListener(MeetingSettingsFragment meetingsettingsfragment)
    {
        fragment = meetingsettingsfragment;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean flag)
    {
        MeetingSettingsFragment.onMicVolumeChanged(fragment, slider, f, flag);
    }
}
