/*
 * Typed binding for the meeting list panel. bind finds the connect-calendar button, the
 * empty-state container, its text and the ListView under a FrameLayout root, and keeps them in
 * public final fields. Besides its own inflate path, the enclosing widget bindings bind it by
 * passing in the view of their calendarContent include.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

/**
 * View binding for the widget meeting list with its empty state (layout widget_content_calendar); the widget code fills the same views
 * through RemoteViews.
 */
public final class WidgetContentCalendarBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final Button btnConnectCalendar;

    /**
     * Empty-state container; the empty-state text is found by its own id and kept separately in
     * noScheduledMeetingsText.
     */
    public final LinearLayout noScheduledMeetings;

    public final TextView noScheduledMeetingsText;

    public final ListView scheduledMeetings;

    private WidgetContentCalendarBinding(FrameLayout rootView, Button btnConnectCalendar, LinearLayout noScheduledMeetings, TextView noScheduledMeetingsText, ListView scheduledMeetings) {
        this.rootView = rootView;
        this.btnConnectCalendar = btnConnectCalendar;
        this.noScheduledMeetings = noScheduledMeetings;
        this.noScheduledMeetingsText = noScheduledMeetingsText;
        this.scheduledMeetings = scheduledMeetings;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static WidgetContentCalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only lends layout parameters. addView runs only when attachToParent is true,
     * which then requires a non-null parent.
     */
    public static WidgetContentCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_content_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static WidgetContentCalendarBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in the order button, empty container, empty text, list, and each first
            // stores its id. If only the ListView is absent, three lookups succeed, id ends at
            // R.id.scheduledMeetings and the exception names that resource.
            id = R.id.btnConnectCalendar;
            Button btnConnectCalendar = ViewBindings.findChildViewById(rootView, id);
            if (btnConnectCalendar == null) {
                break missingId;
            }
            id = R.id.noScheduledMeetings;
            LinearLayout noScheduledMeetings = ViewBindings.findChildViewById(rootView, id);
            if (noScheduledMeetings == null) {
                break missingId;
            }
            id = R.id.noScheduledMeetingsText;
            TextView noScheduledMeetingsText = ViewBindings.findChildViewById(rootView, id);
            if (noScheduledMeetingsText == null) {
                break missingId;
            }
            id = R.id.scheduledMeetings;
            ListView scheduledMeetings = ViewBindings.findChildViewById(rootView, id);
            if (scheduledMeetings == null) {
                break missingId;
            }
            // The root must be a FrameLayout, including when an enclosing binding passes in its
            // included view; otherwise this cast throws ClassCastException.
            return new WidgetContentCalendarBinding((FrameLayout) rootView, btnConnectCalendar, noScheduledMeetings, noScheduledMeetingsText, scheduledMeetings);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
