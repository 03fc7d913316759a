/*
 * Binding for a date selector day cell whose whole layout is a single TextView. bind casts the
 * inflated root and passes it twice, so dayLabel, dateLabel and getRoot all reach the same view.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ListItemDateSelectorDayBinding implements ViewBinding {
    public final TextView dateLabel;
    public final TextView dayLabel;

    public ListItemDateSelectorDayBinding(TextView textView, TextView textView2) {
        this.dayLabel = textView;
        this.dateLabel = textView2;
    }

    /**
     * The covariant return type gives callers a TextView without a cast.
     */
    @Override
    public final TextView getRoot() {
        return dayLabel;
    }

    public static ListItemDateSelectorDayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemDateSelectorDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_date_selector_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The layout is this one TextView, so the named view is the root itself.
     */
    public static ListItemDateSelectorDayBinding bind(View rootView) {
        // No id lookup happens here; a root that is not a TextView fails on this cast with
        // ClassCastException.
        TextView dateLabel = (TextView) rootView;
        return new ListItemDateSelectorDayBinding((TextView) rootView, dateLabel);
    }
}
