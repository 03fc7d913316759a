package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.common.widgets.SearchToolbar;

public final class FragmentMeetingChatRecipientsBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final RecyclerView recipientList;
    /**
     * SearchToolbar is a custom widget held beside recipientList.
     */
    public final SearchToolbar searchToolbar;

    public FragmentMeetingChatRecipientsBinding(ConstraintLayout rootLayout, RecyclerView recipientList, SearchToolbar searchToolbar) {
        this.rootLayout = rootLayout;
        this.recipientList = recipientList;
        this.searchToolbar = searchToolbar;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
