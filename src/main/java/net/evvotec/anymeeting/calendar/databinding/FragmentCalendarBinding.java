package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.evvotec.anymeeting.calendar.ui.widgets.DateTextView;

/**
 * Holds two nested bindings, toolbarBinding and weekDaysBinding, beside the direct view
 * references. rootView is typed as a plain View.
 */
public final class FragmentCalendarBinding implements ViewBinding {

    public final AppBarLayout appBarLayout;

    public final FrameLayout containerLayout;

    public final DateTextView dateTextView;

    public final RecyclerView listRecyclerView;

    public final ProgressBar progressBar;

    public final TextView statusText;

    public final TextView titleView;

    public final View rootView;

    public final RecyclerView recyclerView;

    public final LayoutMainScreenToolbarBinding toolbarBinding;

    public final LayoutDateSelectorWeekDaysBinding weekDaysBinding;

    /**
     * Arguments are stored by position, and several share a type. The first RecyclerView becomes
     * recyclerView and the second listRecyclerView. The first TextView becomes titleView and the
     * second statusText. Swapping them still compiles but mixes up the views.
     */
    public FragmentCalendarBinding(View view, RecyclerView recyclerView, LayoutMainScreenToolbarBinding layoutMainScreenToolbarBinding, DateTextView dateTextView, AppBarLayout appBarLayout, RecyclerView recyclerView2, TextView textView, LayoutDateSelectorWeekDaysBinding layoutDateSelectorWeekDaysBinding, ProgressBar progressBar, TextView textView2, FrameLayout frameLayout) {
        this.rootView = view;
        this.recyclerView = recyclerView;
        this.toolbarBinding = layoutMainScreenToolbarBinding;
        this.dateTextView = dateTextView;
        this.appBarLayout = appBarLayout;
        this.listRecyclerView = recyclerView2;
        this.titleView = textView;
        this.weekDaysBinding = layoutDateSelectorWeekDaysBinding;
        this.progressBar = progressBar;
        this.statusText = textView2;
        this.containerLayout = frameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
