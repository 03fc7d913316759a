package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only its root; any other views must be looked up from it.
 */
public final class FragmentHoldBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public FragmentHoldBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
