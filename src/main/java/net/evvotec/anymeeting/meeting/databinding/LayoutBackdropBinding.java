package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Nests LayoutMeetingTabsBinding as tabsBinding, so tab views are reached through it. Arguments go
 * root, fragment container, view, then the tabs binding.
 */
public final class LayoutBackdropBinding implements ViewBinding {
    @NonNull
    public final View view;
    @NonNull
    public final LayoutMeetingTabsBinding tabsBinding;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FragmentContainerView fragmentContainer;

    public LayoutBackdropBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull FragmentContainerView fragmentContainerView,
            @NonNull View view,
            @NonNull LayoutMeetingTabsBinding layoutMeetingTabsBinding
    ) {
        this.rootLayout = constraintLayout;
        this.fragmentContainer = fragmentContainerView;
        this.view = view;
        this.tabsBinding = layoutMeetingTabsBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
