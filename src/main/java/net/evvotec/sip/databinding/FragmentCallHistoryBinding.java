/*
 * Gives typed access to the tab strip and page container of the fragment_call_history layout.
 * inflate creates the layout and passes its root to bind. bind looks up the tab layout and then
 * the pager, and builds the binding only when both exist and the root is a RelativeLayout.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.evvotec.sip.ui.component.widgets.TabLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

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
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCallHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The tab layout is looked up first, so if both views are absent, the exception names
            // tab_layout.
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            // A root of any type other than RelativeLayout throws ClassCastException here, after
            // both lookups have succeeded.
            return new FragmentCallHistoryBinding((RelativeLayout) rootView, tabLayout, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_call_history, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
