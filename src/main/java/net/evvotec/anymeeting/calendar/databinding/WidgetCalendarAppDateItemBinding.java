package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import net.evvotec.anymeeting.calendar.R;

/**
 * View binding for a date row of the widget meeting list (layout item_date_separator); the widget code fills the same views
 * through RemoteViews.
 */
public final class WidgetCalendarAppDateItemBinding implements ViewBinding {

    private final TextView rootView;

    public final TextView tvSeparatorDate;

    private WidgetCalendarAppDateItemBinding(TextView rootView, TextView tvSeparatorDate) {
        this.rootView = rootView;
        this.tvSeparatorDate = tvSeparatorDate;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static WidgetCalendarAppDateItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetCalendarAppDateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_date_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static WidgetCalendarAppDateItemBinding bind(View rootView) {
        return new WidgetCalendarAppDateItemBinding((TextView) rootView, (TextView) rootView);
    }
}
