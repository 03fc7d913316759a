package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.evvotec.sip.ui.component.widgets.TabLayout;

/**
 * All fields are final and set only by the constructor; getRoot returns rootLayout.
 */
public final class FragmentSearchOverChannelsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ToolbarSearchBinding toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments follow their own order, not field order: viewPager comes before tabLayout. toolbar
     * is a nested binding, not a view.
     */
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
    public View getRoot() {
        return rootLayout;
    }
}
