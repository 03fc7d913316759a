package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the widget calendar content. It exposes no view fields.
 */
public final class WidgetContentCalendarBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
