/*
 * Inflates fragment_main and holds its ConstraintLayout root together with plain views and nested
 * bindings. Four TopBarBinding bars and a ToolbarMainBinding wrap child views found by id. bind
 * walks the ids in a fixed order; for each bar and for the toolbar it first finds the host view
 * and then passes it to that type's own bind, so each nested binding is built as soon as its view
 * is found. If any lookup returns null, bind throws an exception naming that id and returns no
 * binding. Both inflate overloads end in bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.evvotec.sip.ui.widgets.BottomNavigationView;
import net.evvotec.sip.ui.widgets.floatingbutton.FloatingActionButtonExt;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentMainBinding implements ViewBinding {

    @NonNull
    public final FloatingActionButtonExt addButton;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final FrameLayout topFragment;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Holds a ToolbarMainBinding built from the view under toolbar, not the view itself.
     */
    @NonNull
    public final ToolbarMainBinding toolbar;

    /**
     * The four TopBarBinding fields share one type; only their ids in bind tell them apart.
     */
    @NonNull
    public final TopBarBinding callPermissionsDisabledBar;

    @NonNull
    public final TopBarBinding modeBar;

    @NonNull
    public final TopBarBinding notificationsDisabledBar;

    @NonNull
    public final TopBarBinding batteryOptimizationsBar;

    /**
     * Four TopBarBinding parameters are scattered through this list, so passing them in the wrong
     * slots compiles and attaches each field to the wrong bar. The order matches bind's lookups.
     */
    public FragmentMainBinding(@NonNull ConstraintLayout rootLayout, @NonNull TopBarBinding callPermissionsDisabledBar, @NonNull TopBarBinding notificationsDisabledBar, @NonNull FloatingActionButtonExt addButton, @NonNull TopBarBinding batteryOptimizationsBar, @NonNull BottomNavigationView bottomNavigation, @NonNull TopBarBinding modeBar, @NonNull ViewPager2 pager, @NonNull View dividerView, @NonNull ToolbarMainBinding toolbar, @NonNull FrameLayout topFragment) {
        this.rootLayout = rootLayout;
        this.callPermissionsDisabledBar = callPermissionsDisabledBar;
        this.notificationsDisabledBar = notificationsDisabledBar;
        this.addButton = addButton;
        this.batteryOptimizationsBar = batteryOptimizationsBar;
        this.bottomNavigation = bottomNavigation;
        this.modeBar = modeBar;
        this.pager = pager;
        this.dividerView = dividerView;
        this.toolbar = toolbar;
        this.topFragment = topFragment;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        int id;
        // Lookups and nested binds interleave; a break at any step skips everything after it.
        missingId: {
            id = R.id.call_permissions_disabled_bar;
            // Typed as View; only the TopBarBinding built from it is stored.
            View callPermissionsDisabledBar = ViewBindings.findChildViewById(rootView, id);
            if (callPermissionsDisabledBar == null) {
                break missingId;
            }
            // Built right after the null check, before notifications_disabled_bar is looked up.
            TopBarBinding binding_callPermissionsDisabledBar = TopBarBinding.bind(callPermissionsDisabledBar);
            id = R.id.notifications_disabled_bar;
            View notificationsDisabledBar = ViewBindings.findChildViewById(rootView, id);
            if (notificationsDisabledBar == null) {
                break missingId;
            }
            TopBarBinding binding_notificationsDisabledBar = TopBarBinding.bind(notificationsDisabledBar);
            id = R.id.add_button;
            // FloatingActionButtonExt is the concrete type required; a different class under
            // add_button throws ClassCastException on assignment.
            FloatingActionButtonExt addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.battery_optimizations_bar;
            View batteryOptimizationsBar = ViewBindings.findChildViewById(rootView, id);
            if (batteryOptimizationsBar == null) {
                break missingId;
            }
            TopBarBinding binding_batteryOptimizationsBar = TopBarBinding.bind(batteryOptimizationsBar);
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }
            id = R.id.mode_bar;
            View modeBar = ViewBindings.findChildViewById(rootView, id);
            if (modeBar == null) {
                break missingId;
            }
            TopBarBinding binding_modeBar = TopBarBinding.bind(modeBar);
            id = R.id.pager;
            // Worked case: if pager is absent, six lookups and four TopBarBinding binds have
            // already run, and their results are dropped when control breaks out.
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            // toolbar is kept as a View here and replaced by its ToolbarMainBinding in the
            // constructor call.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);
            id = R.id.top_fragment;
            FrameLayout topFragment = ViewBindings.findChildViewById(rootView, id);
            if (topFragment == null) {
                break missingId;
            }
            // Passes the nested bindings, not their host views. The root must be a
            // ConstraintLayout or the cast throws.
            return new FragmentMainBinding((ConstraintLayout) rootView, binding_callPermissionsDisabledBar, binding_notificationsDisabledBar, addButton, binding_batteryOptimizationsBar, bottomNavigation, binding_modeBar, pager, dividerView, binding_toolbar, topFragment);
        }
        // Reports the last id tried, for example a name ending in id/top_fragment if only that
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for LayoutParams but unattached, so bind gets the layout root.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
