package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the meeting app widget. It exposes no view fields.
 */
public final class WidgetMeetingAppBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
