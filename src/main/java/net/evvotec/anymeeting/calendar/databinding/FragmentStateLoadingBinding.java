package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The root is a ShimmerFrameLayout. Both placeholders are plain Views, bound in argument order:
 * first, then second.
 */
public final class FragmentStateLoadingBinding implements ViewBinding {

    public final View firstPlaceholder;

    public final View secondPlaceholder;

    public final ShimmerFrameLayout rootLayout;

    public FragmentStateLoadingBinding(ShimmerFrameLayout shimmerFrameLayout, View view, View view2) {
        this.rootLayout = shimmerFrameLayout;
        this.firstPlaceholder = view;
        this.secondPlaceholder = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
