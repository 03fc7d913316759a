package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.evvotec.sip.ui.component.widgets.TabLayout;

/**
 * tabLayout is the project's own TabLayout widget, as the import shows, so its API is whatever
 * that class defines.
 */
public final class FragmentReactionsAuthorsBinding implements ViewBinding {

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Arguments run root, pager, tabs, which differs from the field order.
     */
    public FragmentReactionsAuthorsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
        this.rootLayout = rootLayout;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
