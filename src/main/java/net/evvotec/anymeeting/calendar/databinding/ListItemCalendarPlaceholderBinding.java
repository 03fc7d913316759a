package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for the calendar placeholder row, whose root is a ShimmerFrameLayout.
 */
public final class ListItemCalendarPlaceholderBinding implements ViewBinding {
    public final View contentView;
    public final View avatarPlaceholder;
    public final ShimmerFrameLayout rootView;
    public final View subtitlePlaceholder;
    public final View titlePlaceholder;

    /**
     * Arguments are positional: root, content, avatar, title, subtitle. This differs from the
     * field order above, so callers must follow this signature.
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
}
