package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Nested in FragmentMeetingAttendeesBinding as emptyState. Only its ConstraintLayout root is
 * bound.
 */
public final class FragmentStateEmptyBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public FragmentStateEmptyBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
