package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.component.widgets.RecycleViewFastScroll;
import net.evvotec.sip.ui.component.widgets.StyledSwipeRefreshLayout;

/**
 * The empty-state views sit beside the swipe-refresh list and its fast scroller under a
 * RelativeLayout root.
 */
public final class SwipeListLayoutBinding implements ViewBinding {
    public final RecycleViewFastScroll fastScroll;
    public final ImageView imageView;
    public final LinearLayout emptyView;
    public final ExtendedRecycleView recyclerView;
    public final RelativeLayout rootView;
    public final StyledSwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView;

    public SwipeListLayoutBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, ImageView imageView, TextView textView, ExtendedRecycleView extendedRecycleView, RecycleViewFastScroll recycleViewFastScroll, StyledSwipeRefreshLayout styledSwipeRefreshLayout) {
        this.rootView = relativeLayout;
        this.emptyView = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.recyclerView = extendedRecycleView;
        this.fastScroll = recycleViewFastScroll;
        this.swipeRefreshLayout = styledSwipeRefreshLayout;
    }

    /**
     * This binds a view that is already inflated and does not inflate anything. The view must be a
     * RelativeLayout, or the final cast throws ClassCastException.
     */
    public static SwipeListLayoutBinding bind(View view) {
        // The first lookup uses the framework ID android.R.id.empty, not an app ID. The view found
        // there becomes emptyView.
        int i = android.R.id.empty;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.a(android.R.id.empty, view);
        if (linearLayout != null) {
            // i always holds the ID being checked, so the exception names the first one missing.
            i = 2131362508;
            ImageView imageView = (ImageView) ViewBindings.a(2131362508, view);
            if (imageView != null) {
                i = 2131362515;
                TextView textView = (TextView) ViewBindings.a(2131362515, view);
                if (textView != null) {
                    i = 2131362625;
                    // This TextView must exist, but it is not stored in any field.
                    if (((TextView) ViewBindings.a(2131362625, view)) != null) {
                        i = 2131363265;
                        ExtendedRecycleView extendedRecycleView = (ExtendedRecycleView) ViewBindings.a(2131363265, view);
                        if (extendedRecycleView != null) {
                            i = 2131363266;
                            RecycleViewFastScroll recycleViewFastScroll = (RecycleViewFastScroll) ViewBindings.a(2131363266, view);
                            if (recycleViewFastScroll != null) {
                                i = 2131363451;
                                StyledSwipeRefreshLayout styledSwipeRefreshLayout = (StyledSwipeRefreshLayout) ViewBindings.a(2131363451, view);
                                if (styledSwipeRefreshLayout != null) {
                                    return new SwipeListLayoutBinding((RelativeLayout) view, linearLayout, imageView, textView, extendedRecycleView, recycleViewFastScroll, styledSwipeRefreshLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
