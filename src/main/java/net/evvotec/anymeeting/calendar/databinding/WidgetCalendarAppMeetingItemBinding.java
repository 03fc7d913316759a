package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a widget meeting item. It exposes no view fields.
 */
public final class WidgetCalendarAppMeetingItemBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
