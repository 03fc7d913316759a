package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemServiceChatMessageBinding implements ViewBinding {
    public final TextView messageText;
    public final ConstraintLayout rootView;

    /**
     * A single message TextView under a ConstraintLayout root; this row has no name, time or
     * status fields.
     */
    public ListItemServiceChatMessageBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.messageText = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
