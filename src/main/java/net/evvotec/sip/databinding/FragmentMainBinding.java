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

/**
 * Five fields are nested bindings rather than views: toolbar and the four topBar fields. Their
 * views are reached through each binding's own fields.
 */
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
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ToolbarMainBinding toolbar;

    @NonNull
    public final TopBarBinding topBarFirst;

    @NonNull
    public final TopBarBinding topBarFourth;

    @NonNull
    public final TopBarBinding topBarSecond;

    @NonNull
    public final TopBarBinding topBarThird;

    /**
     * The four TopBarBinding parameters sit at positions two, three, five and seven, interleaved
     * with other types. Passing them in any other order compiles but binds the wrong bars.
     */
    public FragmentMainBinding(@NonNull ConstraintLayout rootLayout, @NonNull TopBarBinding topBarFirst, @NonNull TopBarBinding topBarSecond, @NonNull FloatingActionButtonExt addButton, @NonNull TopBarBinding topBarThird, @NonNull BottomNavigationView bottomNavigation, @NonNull TopBarBinding topBarFourth, @NonNull ViewPager2 pager, @NonNull View dividerView, @NonNull ToolbarMainBinding toolbar, @NonNull FrameLayout fragmentContainer) {
        this.rootLayout = rootLayout;
        this.topBarFirst = topBarFirst;
        this.topBarSecond = topBarSecond;
        this.addButton = addButton;
        this.topBarThird = topBarThird;
        this.bottomNavigation = bottomNavigation;
        this.topBarFourth = topBarFourth;
        this.pager = pager;
        this.dividerView = dividerView;
        this.toolbar = toolbar;
        this.fragmentContainer = fragmentContainer;
    }

    /**
     * Returns rootLayout, not the root of any nested binding.
     */
    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.top_bar_first;
            View topBarFirst = ViewBindings.findChildViewById(rootView, id);
            if (topBarFirst == null) {
                break missingId;
            }
            TopBarBinding binding_topBarFirst = TopBarBinding.bind(topBarFirst);
            id = R.id.top_bar_second;
            View topBarSecond = ViewBindings.findChildViewById(rootView, id);
            if (topBarSecond == null) {
                break missingId;
            }
            TopBarBinding binding_topBarSecond = TopBarBinding.bind(topBarSecond);
            id = R.id.add_button;
            FloatingActionButtonExt addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.top_bar_third;
            View topBarThird = ViewBindings.findChildViewById(rootView, id);
            if (topBarThird == null) {
                break missingId;
            }
            TopBarBinding binding_topBarThird = TopBarBinding.bind(topBarThird);
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }
            id = R.id.top_bar_fourth;
            View topBarFourth = ViewBindings.findChildViewById(rootView, id);
            if (topBarFourth == null) {
                break missingId;
            }
            TopBarBinding binding_topBarFourth = TopBarBinding.bind(topBarFourth);
            id = R.id.pager;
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
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            return new FragmentMainBinding((ConstraintLayout) rootView, binding_topBarFirst, binding_topBarSecond, addButton, binding_topBarThird, bottomNavigation, binding_topBarFourth, pager, dividerView, binding_toolbar, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
