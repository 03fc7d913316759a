package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ListItemDividerAttendeeBinding implements ViewBinding {
    public final ImageView icon;
    public final LinearLayout rootView;
    public final TextView titleText;

    /**
     * A LinearLayout root with an icon and a title; arguments are root, icon, title in that order.
     */
    public ListItemDividerAttendeeBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.rootView = linearLayout;
        this.icon = imageView;
        this.titleText = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
