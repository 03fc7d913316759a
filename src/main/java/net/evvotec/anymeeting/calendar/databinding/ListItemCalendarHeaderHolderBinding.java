package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binds no views; its getRoot always returns null.
 */
public final class ListItemCalendarHeaderHolderBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
