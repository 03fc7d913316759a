/*
 * Binds a layout built around the shared button row. bind finds the included view and delegates to
 * WidgetContentButtonsBinding.bind, exposing the result as buttonsContent beside the LinearLayout
 * root.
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
 * View binding for the meeting buttons widget (layout app_widget_buttons); the widget code fills the same views
 * through RemoteViews.
 */
public final class WidgetMeetingAppBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Nested binding through which the start, join and schedule buttons are reached.
     */
    public final WidgetContentButtonsBinding buttonsContent;

    private WidgetMeetingAppBinding(LinearLayout rootView, WidgetContentButtonsBinding buttonsContent) {
        this.rootView = rootView;
        this.buttonsContent = buttonsContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetMeetingAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout parameters without attaching. addView is called only when asked,
     * and the parent must then be non-null.
     */
    public static WidgetMeetingAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_widget_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static WidgetMeetingAppBinding bind(View rootView) {
        int id;
        missingId: {
            // Only the include is checked here. If the include exists but lacks a button, the
            // nested bind throws and names that button's id rather than buttonsContent.
            id = R.id.buttonsContent;
            View buttonsContentView = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContentView == null) {
                break missingId;
            }
            WidgetContentButtonsBinding buttonsContent = WidgetContentButtonsBinding.bind(buttonsContentView);
            // The root must be a LinearLayout; any other type throws ClassCastException.
            return new WidgetMeetingAppBinding((LinearLayout) rootView, buttonsContent);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
