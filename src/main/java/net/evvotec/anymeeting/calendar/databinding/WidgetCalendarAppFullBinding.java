/*
 * Binds a layout that includes both the button row and the meeting list, delegating each include
 * to its own binding class. Both nested bindings are kept beside the LinearLayout root. bind
 * handles the includes in a fixed order: buttons first, then calendar content.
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
 * View binding for the full calendar widget (buttons and meeting list) (layout app_widget_combined); the widget code fills the same views
 * through RemoteViews.
 */
public final class WidgetCalendarAppFullBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final WidgetContentButtonsBinding buttonsContent;

    public final WidgetContentCalendarBinding calendarContent;

    private WidgetCalendarAppFullBinding(LinearLayout rootView, WidgetContentButtonsBinding buttonsContent, WidgetContentCalendarBinding calendarContent) {
        this.rootView = rootView;
        this.buttonsContent = buttonsContent;
        this.calendarContent = calendarContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetCalendarAppFullBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetCalendarAppFullBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_widget_combined, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static WidgetCalendarAppFullBinding bind(View rootView) {
        int id;
        missingId: {
            // The button row is found and fully bound before the calendar include is looked up. A
            // missing view inside the button row is therefore reported even when the calendar
            // include is also missing.
            id = R.id.buttonsContent;
            View buttonsContentView = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContentView == null) {
                break missingId;
            }
            WidgetContentButtonsBinding buttonsContent = WidgetContentButtonsBinding.bind(buttonsContentView);
            // Reusing id lets the shared failure path name whichever include was absent. For
            // example, with the button row present but no calendarContent view, id is
            // R.id.calendarContent at the break.
            id = R.id.calendarContent;
            View calendarContentView = ViewBindings.findChildViewById(rootView, id);
            if (calendarContentView == null) {
                break missingId;
            }
            WidgetContentCalendarBinding calendarContent = WidgetContentCalendarBinding.bind(calendarContentView);
            // The root must be a LinearLayout; any other type throws ClassCastException.
            return new WidgetCalendarAppFullBinding((LinearLayout) rootView, buttonsContent, calendarContent);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
