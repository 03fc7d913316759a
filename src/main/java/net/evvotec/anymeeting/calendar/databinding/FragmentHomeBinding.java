package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes the ConstraintLayout root and a FragmentContainerView, the host view for fragments.
 */
public final class FragmentHomeBinding implements ViewBinding {

    public final FragmentContainerView fragmentContainer;

    public final ConstraintLayout rootLayout;

    /**
     * The root comes first, and getRoot returns it, never fragmentContainer.
     */
    public FragmentHomeBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView) {
        this.rootLayout = constraintLayout;
        this.fragmentContainer = fragmentContainerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
