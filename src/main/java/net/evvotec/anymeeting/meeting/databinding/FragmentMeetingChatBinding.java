package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentMeetingChatBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    /**
     * A nested binding, not a View; its views are reached through its own fields.
     */
    public final LayoutChatEditorBinding editorLayout;
    public final Group emptyGroup;
    public final RecyclerView messageList;
    public final ProgressBar progressBar;

    /**
     * progressBar and emptyGroup are held beside messageList, so callers can toggle their
     * visibility.
     */
    public FragmentMeetingChatBinding(ConstraintLayout rootLayout, LayoutChatEditorBinding editorLayout, Group emptyGroup, RecyclerView messageList, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.editorLayout = editorLayout;
        this.emptyGroup = emptyGroup;
        this.messageList = messageList;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
