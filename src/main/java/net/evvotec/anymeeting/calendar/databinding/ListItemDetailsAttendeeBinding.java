package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one attendee row in the details screen.
 */
public final class ListItemDetailsAttendeeBinding implements ViewBinding {
    public final ImageView avatarImage;
    public final ConstraintLayout rootView;
    public final ImageView statusIcon;
    public final TextView nameText;
    public final TextView subtitleText;

    /**
     * Arguments are positional: root, avatar, name, status icon, subtitle. Swapping the two
     * ImageViews or the two TextViews would still compile.
     */
    public ListItemDetailsAttendeeBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ImageView imageView2, TextView textView2) {
        this.rootView = constraintLayout;
        this.avatarImage = imageView;
        this.nameText = textView;
        this.statusIcon = imageView2;
        this.subtitleText = textView2;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
