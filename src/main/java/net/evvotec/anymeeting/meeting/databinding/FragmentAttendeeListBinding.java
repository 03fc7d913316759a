package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentAttendeeListBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final RecyclerView attendeeList;
    public final TextView emptyText;

    /**
     * emptyText is held beside attendeeList, so callers can swap visibility between them.
     */
    public FragmentAttendeeListBinding(ConstraintLayout rootLayout, RecyclerView attendeeList, TextView emptyText) {
        this.rootLayout = rootLayout;
        this.attendeeList = attendeeList;
        this.emptyText = emptyText;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
