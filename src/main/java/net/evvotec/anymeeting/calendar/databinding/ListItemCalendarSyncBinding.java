/*
 * Binding for the calendar sync list row, whose layout exposes no child views; it holds only the
 * root, which inflate or bind supply and getRoot returns.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.calendar.R;

public final class ListItemCalendarSyncBinding implements ViewBinding {

    private final View rootView;

    private ListItemCalendarSyncBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ListItemCalendarSyncBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_calendar_sync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other bindings, this one checks for a null root up front and throws a
     * NullPointerException whose message is "rootView".
     */
    public static ListItemCalendarSyncBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemCalendarSyncBinding(rootView);
    }
}
