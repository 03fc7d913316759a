package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemAttendantChatMessageBinding implements ViewBinding {
    public final ImageView avatar;
    public final TextView badgeText;
    public final TextView messageText;
    public final TextView nameText;
    public final ConstraintLayout rootView;
    public final TextView statusText;
    public final TextView timeText;

    /**
     * TextViews bind in order name, time, message, status, badge. ListItemUserChatMessageBinding
     * puts status before message, so don't copy call sites between the two.
     */
    public ListItemAttendantChatMessageBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = constraintLayout;
        this.avatar = imageView;
        this.nameText = textView;
        this.timeText = textView2;
        this.messageText = textView3;
        this.statusText = textView4;
        this.badgeText = textView5;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
