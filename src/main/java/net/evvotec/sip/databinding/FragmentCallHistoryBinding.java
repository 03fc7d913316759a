package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.evvotec.sip.ui.component.widgets.TabLayout;

/**
 * Binds a TabLayout and a ViewPager2 pager under a RelativeLayout root.
 */
public final class FragmentCallHistoryBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 pager;

    public FragmentCallHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull
            ViewPager2 pager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
