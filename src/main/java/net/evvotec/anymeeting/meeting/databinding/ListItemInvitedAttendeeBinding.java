package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemInvitedAttendeeBinding implements ViewBinding {
    public final ImageView avatar;
    public final TextView nameText;
    public final ConstraintLayout rootView;
    public final TextView statusText;

    /**
     * The root is the last argument. Of the two TextViews, the first becomes nameText and the
     * second statusText, an order the types do not enforce.
     */
    public ListItemInvitedAttendeeBinding(ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
        this.avatar = imageView;
        this.nameText = textView;
        this.statusText = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
