/*
 * Binds the swipe_list_layout layout: a RelativeLayout root with an empty-state block (container,
 * image, text, hint text) and a list area (recycler view, fast scroller, swipe-refresh layout).
 * bind checks seven child ids in nested order, keeps six of them, and throws a
 * NullPointerException naming the first missing id. The inflate overloads inflate detached, attach
 * on request, and call bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll;
import net.evvotec.sip.ui.component.widgets.StyledSwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class SwipeListLayoutBinding implements ViewBinding {
    public final RecycleViewFastScroll fastScroll;
    public final ImageView imageView;
    /**
     * The container found under the platform id android.R.id.empty rather than an app-defined id.
     */
    public final LinearLayout emptyView;
    public final ExtendedRecycleView recyclerView;
    public final RelativeLayout rootView;
    public final StyledSwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView;

    /**
     * Argument order is root, empty container, image, text, recycler view, fast scroller, refresh
     * layout; bind passes them in that same order.
     */
    public SwipeListLayoutBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, ImageView imageView, TextView textView, ExtendedRecycleView extendedRecycleView, RecycleViewFastScroll recycleViewFastScroll, StyledSwipeRefreshLayout styledSwipeRefreshLayout) {
        this.rootView = relativeLayout;
        this.emptyView = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.recyclerView = extendedRecycleView;
        this.fastScroll = recycleViewFastScroll;
        this.swipeRefreshLayout = styledSwipeRefreshLayout;
    }

    public static SwipeListLayoutBinding bind(View view) {
        // i starts at the framework's empty id, so a layout whose empty container lacks
        // android:id/empty is reported on that id.
        int i = android.R.id.empty;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, android.R.id.empty);
        if (linearLayout != null) {
            i = R.id.empty_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.empty_image);
            if (imageView != null) {
                i = R.id.empty_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.empty_text);
                if (textView != null) {
                    i = R.id.empty_hint_text;
                    // empty_hint_text must be present but is not stored; it only gates the lookups
                    // that follow it.
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.empty_hint_text)) != null) {
                        i = R.id.recycler_view;
                        ExtendedRecycleView extendedRecycleView = (ExtendedRecycleView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                        if (extendedRecycleView != null) {
                            i = R.id.recycler_view_fast_scroll;
                            RecycleViewFastScroll recycleViewFastScroll = (RecycleViewFastScroll) ViewBindings.findChildViewById(view, R.id.recycler_view_fast_scroll);
                            if (recycleViewFastScroll != null) {
                                i = R.id.swipe_refresh_layout;
                                StyledSwipeRefreshLayout styledSwipeRefreshLayout = (StyledSwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipe_refresh_layout);
                                if (styledSwipeRefreshLayout != null) {
                                    // Reached only when all seven lookups succeed; the root must
                                    // be a RelativeLayout or the cast throws ClassCastException.
                                    return new SwipeListLayoutBinding((RelativeLayout) view, linearLayout, imageView, textView, extendedRecycleView, recycleViewFastScroll, styledSwipeRefreshLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the lookup that failed; e.g. if recycler_view is absent, the message
        // names recycler_view and the two later ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SwipeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwipeListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.swipe_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
