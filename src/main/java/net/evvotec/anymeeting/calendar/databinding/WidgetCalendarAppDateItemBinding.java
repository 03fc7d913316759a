package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a widget date item. It exposes no view fields.
 */
public final class WidgetCalendarAppDateItemBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
