/*
 * Tab layout that, when attached to a ViewPager whose adapter is a SectionsPagerAdapter, gives
 * each tab an inflated icon view before handing it to the base class. setupWithViewPager records
 * the pager so the overridden b can reach its adapter; with any other adapter or no pager, tabs
 * pass through unchanged.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.adapters.SectionsPagerAdapter;

public class TabLayoutExt extends TabLayout {
    /**
     * Written by setupWithViewPager; while it is null, b adds no custom view.
     */
    public ViewPager viewPager;

    public TabLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayoutExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void b(@NonNull Tab tab, int position, boolean setSelected) {
        View customView = null;
        if (viewPager != null) {
            final PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter instanceof SectionsPagerAdapter) {
                SectionsPagerAdapter pagerAdapter = (SectionsPagerAdapter) viewPager.getAdapter();
                // Inflated without a parent; the icon and description are read from the adapter
                // with no position argument, and the counter is hidden.
                customView = LayoutInflater.from(getContext()).inflate(R.layout.main_pager_tab, null);
                ImageView icon = (ImageView) customView.findViewById(R.id.icon);
                CounterView counter = (CounterView) customView.findViewById(R.id.counter);
                icon.setImageResource(pagerAdapter.getTabIcon());
                icon.setContentDescription(pagerAdapter.getTabContentDescription());
                counter.setVisibility(View.GONE);
            }
        }
        // Only when a view was built is it stored in the tab's e field and c called, and this
        // happens before super.b sees the tab.
        if (customView != null) {
            tab.e = customView;
            tab.c();
        }
        super.b(tab, position, setSelected);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // Stored before super runs, so any b calls made during setup already see the pager.
        this.viewPager = viewPager;
        super.setupWithViewPager(viewPager);
    }

}
