package net.evvotec.sip.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose only view is its root ConstraintLayout.
 */
public final class ViewFoundChannelPlaceholderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ViewFoundChannelPlaceholderBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }
}
