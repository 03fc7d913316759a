/*
 * Gives typed access to the layout_backdrop layout: a ConstraintLayout root with a
 * FragmentContainerView and an included tabs layout. bind finds the container, then binds the
 * include by running LayoutMeetingTabsBinding.bind on its view, throwing at the first id absent.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class LayoutBackdropBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only located here; nothing in this binding puts a fragment into it.
     */
    @NonNull
    public final FragmentContainerView tabsNavHost;

    @NonNull
    public final LayoutMeetingTabsBinding tabs;

    private LayoutBackdropBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView tabsNavHost, @NonNull LayoutMeetingTabsBinding tabs) {
        this.rootView = rootView;
        this.tabsNavHost = tabsNavHost;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBackdropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBackdropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root, which bind needs; attaching is a separate,
        // optional step below.
        View root = inflater.inflate(R.layout.layout_backdrop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_backdrop layout; a missing view fails with its id name.
     */
    @NonNull
    public static LayoutBackdropBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tabsNavHost;
        FragmentContainerView tabsNavHost = ViewBindings.findChildViewById(rootView, id);
        if (tabsNavHost == null) {
            return missing(rootView, id);
        }
        id = R.id.tabs;
        // Only the include's root is checked here; the nested bind then resolves the views inside
        // it.
        View tabsView = ViewBindings.findChildViewById(rootView, id);
        if (tabsView == null) {
            return missing(rootView, id);
        }
        LayoutMeetingTabsBinding tabs = LayoutMeetingTabsBinding.bind(tabsView);
        // Throws ClassCastException if rootView is not a ConstraintLayout.
        return new LayoutBackdropBinding((ConstraintLayout) rootView, tabsNavHost, tabs);
    }

    /**
     * Always throws, naming the id through getResourceName.
     */
    private static LayoutBackdropBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
