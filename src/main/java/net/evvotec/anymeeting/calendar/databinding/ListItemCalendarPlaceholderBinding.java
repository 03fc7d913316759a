/*
 * Typed view binding for the shimmering calendar list placeholder row. inflate builds the layout
 * and hands it to bind, which finds the four placeholder views under the ShimmerFrameLayout root
 * and stores them in public final fields. Callers display the row through getRoot and reach its
 * parts through the fields.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ListItemCalendarPlaceholderBinding implements ViewBinding {
    public final View contentView;
    public final View avatarPlaceholder;
    public final ShimmerFrameLayout rootView;
    public final View subtitlePlaceholder;
    public final View titlePlaceholder;

    /**
     * Parameters come root first, then content, avatar, title and subtitle, matching the call in
     * bind rather than the order the fields are declared in.
     */
    public ListItemCalendarPlaceholderBinding(ShimmerFrameLayout shimmerFrameLayout, View view, View view2, View view3, View view4) {
        this.rootView = shimmerFrameLayout;
        this.contentView = view;
        this.avatarPlaceholder = view2;
        this.titlePlaceholder = view3;
        this.subtitlePlaceholder = view4;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ListItemCalendarPlaceholderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets attach set to false, so the parent only supplies layout parameters, and
     * the view is added by hand afterwards. attachToParent true therefore needs a non-null parent,
     * which is why the one-argument overload passes null with false.
     */
    public static ListItemCalendarPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_calendar_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static ListItemCalendarPlaceholderBinding bind(View rootView) {
        int id;
        missingId: {
            // id is stored before each lookup, so on a break it holds the id that failed. For
            // example, if contentView and avatarPlaceholder exist but titlePlaceholder does not,
            // id is R.id.titlePlaceholder and the message names that resource.
            id = R.id.contentView;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.avatarPlaceholder;
            View avatarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (avatarPlaceholder == null) {
                break missingId;
            }
            id = R.id.titlePlaceholder;
            View titlePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (titlePlaceholder == null) {
                break missingId;
            }
            id = R.id.subtitlePlaceholder;
            View subtitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (subtitlePlaceholder == null) {
                break missingId;
            }
            // The inflated root must be a ShimmerFrameLayout, or this cast throws
            // ClassCastException.
            return new ListItemCalendarPlaceholderBinding((ShimmerFrameLayout) rootView, contentView, avatarPlaceholder, titlePlaceholder, subtitlePlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
