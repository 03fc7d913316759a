/*
 * Holds typed references to the six child views of the fragment_call_history_content layout under
 * a RelativeLayout root: a list with its fast-scroll widget, a swipe-refresh container, and a
 * layout with an image and a text. bind looks each id up in the order of the constructor's
 * parameters and stops at the first one missing, throwing an exception that names it. Both inflate
 * overloads create the layout and go through bind, so each path yields either a complete binding
 * or an exception.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentCallHistoryContentBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ExtendedRecycleView recyclerView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecycleViewFastScroll fastScroll;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Parameter order differs from field order, with imageView and textView sitting between
     * contentLayout and recyclerView, and bind must pass values in this parameter order.
     */
    public FragmentCallHistoryContentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull ImageView imageView,
            @NonNull TextView textView, @NonNull ExtendedRecycleView recyclerView,
            @NonNull RecycleViewFastScroll fastScroll, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.fastScroll = fastScroll;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCallHistoryContentBinding bind(@NonNull View rootView) {
        // The labelled block missingId and the variable id work together: each lookup writes its
        // id first, so any break leaves id naming the view that was not found.
        int id;
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            // The generic lookup result is assigned to ExtendedRecycleView, so a view with this id
            // of another class fails here with ClassCastException rather than reaching the null
            // check.
            ExtendedRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.fast_scroll;
            RecycleViewFastScroll fastScroll = ViewBindings.findChildViewById(rootView, id);
            if (fastScroll == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            return new FragmentCallHistoryContentBinding((RelativeLayout) rootView, contentLayout, imageView, textView, recyclerView, fastScroll, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCallHistoryContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCallHistoryContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters during inflation. The view is attached
        // afterwards by addView when asked, so bind receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_call_history_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
