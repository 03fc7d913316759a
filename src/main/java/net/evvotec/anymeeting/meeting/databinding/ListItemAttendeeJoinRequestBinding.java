package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemAttendeeJoinRequestBinding implements ViewBinding {
    public final View bottomDivider;
    public final ImageView avatar;
    public final View divider;
    public final TextView nameText;
    public final ConstraintLayout rootView;
    public final TextView subtitleText;

    /**
     * The first plain View is bottomDivider and the second is divider. The first TextView is
     * nameText, the second subtitleText. Swaps type-check, so order matters.
     */
    public ListItemAttendeeJoinRequestBinding(ConstraintLayout constraintLayout, View view, ImageView imageView, View view2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.bottomDivider = view;
        this.avatar = imageView;
        this.divider = view2;
        this.nameText = textView;
        this.subtitleText = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
