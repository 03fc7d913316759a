package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemUserChatMessageBinding implements ViewBinding {
    public final TextView messageText;
    public final TextView nameText;
    public final TextView reactionText;
    public final ConstraintLayout rootView;
    public final TextView statusText;
    public final TextView timeText;

    /**
     * Five TextViews bind by position: name, time, status, message, reaction. The attendant row
     * puts message before status, so keep each constructor's order separate.
     */
    public ListItemUserChatMessageBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = constraintLayout;
        this.nameText = textView;
        this.timeText = textView2;
        this.statusText = textView3;
        this.messageText = textView4;
        this.reactionText = textView5;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
