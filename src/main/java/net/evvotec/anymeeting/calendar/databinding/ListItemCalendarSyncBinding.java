package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the calendar sync row. It exposes no view fields.
 */
public final class ListItemCalendarSyncBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
