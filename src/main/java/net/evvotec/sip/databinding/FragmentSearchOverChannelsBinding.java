/*
 * Binds fragment_search_over_channels. bind finds the view pager, the app's own TabLayout widget
 * and the toolbar include under the root, binds the include through ToolbarSearchBinding, and
 * stores all of them with the ConstraintLayout root. The inflate overloads create the tree first
 * and then defer to bind, so both routes go through the same checks.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.evvotec.sip.ui.component.widgets.TabLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentSearchOverChannelsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * This is the TabLayout from the app's widgets package, not the Material component, and bind's
     * lookup is typed to it.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ToolbarSearchBinding toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    public FragmentSearchOverChannelsBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ViewPager2 viewPager,
        @NonNull TabLayout tabLayout,
        @NonNull ToolbarSearchBinding toolbar
    ) {
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSearchOverChannelsBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order view_pager, tab_layout, toolbar, and the first null ends
        // the block. The exception therefore names only that first missing view, even if several
        // are absent.
        missingId: {
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // An exception from ToolbarSearchBinding.bind propagates out of this method; it is not
            // turned into the missing-view message below.
            ToolbarSearchBinding binding_toolbar = ToolbarSearchBinding.bind(toolbar);
            return new FragmentSearchOverChannelsBinding((ConstraintLayout) rootView, viewPager, tabLayout, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentSearchOverChannelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchOverChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and returns the layout's root. addView attaches it afterwards only
        // when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_search_over_channels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
