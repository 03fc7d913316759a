/*
 * Binds a layout that includes the meeting list content. bind finds the included view by its id
 * and hands it to WidgetContentCalendarBinding.bind, then exposes the nested binding as
 * calendarContent beside the LinearLayout root.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

/**
 * View binding for the calendar widget (layout app_widget_scheduled_meetings); the widget code fills the same views
 * through RemoteViews.
 */
public final class WidgetCalendarAppBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Nested binding for the included list; the list, the empty state and the connect button are
     * reached through it.
     */
    public final WidgetContentCalendarBinding calendarContent;

    private WidgetCalendarAppBinding(LinearLayout rootView, WidgetContentCalendarBinding calendarContent) {
        this.rootView = rootView;
        this.calendarContent = calendarContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetCalendarAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetCalendarAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_widget_scheduled_meetings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static WidgetCalendarAppBinding bind(View rootView) {
        int id;
        missingId: {
            // Only the include's own id is checked here. The nested bind checks the views inside
            // it and throws with the name of its own missing id, not this one.
            id = R.id.calendarContent;
            View calendarContentView = ViewBindings.findChildViewById(rootView, id);
            if (calendarContentView == null) {
                break missingId;
            }
            WidgetContentCalendarBinding calendarContent = WidgetContentCalendarBinding.bind(calendarContentView);
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new WidgetCalendarAppBinding((LinearLayout) rootView, calendarContent);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
