package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.evvotec.sip.ui.component.widgets.BottomNavigationView;
import net.evvotec.sip.ui.component.widgets.floatingbutton.FloatingActionButtonExt;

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
    public final View getRoot() {
        return rootLayout;
    }

}
