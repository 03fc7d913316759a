package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemUserUndeliveredChatMessageBinding implements ViewBinding {
    public final TextView messageText;
    public final ConstraintLayout rootView;

    /**
     * Only the message TextView is bound. Unlike the delivered user row, this row has no name,
     * time or status fields.
     */
    public ListItemUserUndeliveredChatMessageBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.messageText = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
