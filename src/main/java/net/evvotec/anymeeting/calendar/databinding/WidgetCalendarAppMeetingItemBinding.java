/*
 * Typed binding for one meeting row of the widget list. inflate builds the layout, and bind finds
 * the join button, the info container and the date and title texts under a LinearLayout root. It
 * keeps them in public final fields.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

/**
 * View binding for a meeting row of the widget meeting list (layout item_meeting); the widget code fills the same views
 * through RemoteViews.
 */
public final class WidgetCalendarAppMeetingItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Button btnJoin;

    public final LinearLayout llInfo;

    public final TextView tvDate;

    public final TextView tvTitle;

    /**
     * After the root, arguments come in bind's lookup order: join button, info container, date,
     * title.
     */
    private WidgetCalendarAppMeetingItemBinding(LinearLayout rootView, Button btnJoin, LinearLayout llInfo, TextView tvDate, TextView tvTitle) {
        this.rootView = rootView;
        this.btnJoin = btnJoin;
        this.llInfo = llInfo;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetCalendarAppMeetingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so the parent gives layout parameters without being
     * required; addView runs only when asked. attachToParent true then needs a non-null parent.
     */
    public static WidgetCalendarAppMeetingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static WidgetCalendarAppMeetingItemBinding bind(View rootView) {
        int id;
        missingId: {
            // Views are checked in the order join, info, date, title, and id is updated before
            // each check, so a break reports the first one that is absent. A row lacking only
            // tvDate fails with the name of R.id.tvDate, and tvTitle is never looked up.
            id = R.id.btnJoin;
            Button btnJoin = ViewBindings.findChildViewById(rootView, id);
            if (btnJoin == null) {
                break missingId;
            }
            id = R.id.llInfo;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }
            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // A root other than a LinearLayout throws ClassCastException here.
            return new WidgetCalendarAppMeetingItemBinding((LinearLayout) rootView, btnJoin, llInfo, tvDate, tvTitle);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
