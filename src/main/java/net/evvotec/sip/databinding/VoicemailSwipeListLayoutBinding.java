/*
 * Both inflate overloads inflate voicemail_swipe_list_layout and pass the result to bind. bind
 * looks up six required views in a fixed order: empty container, its icon, its text, list, fast
 * scroller, swipe refresh. It then builds the binding around the root cast to RelativeLayout. A
 * missing view stops the lookups at once and becomes a NullPointerException whose message carries
 * that id's resource name.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll;
import net.evvotec.sip.ui.component.widgets.StyledSwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

/**
 * Binding for the voicemail list screen: an empty-state container with its icon and text, the list, a fast
 * scroller and swipe-to-refresh, all under a RelativeLayout root.
 */
public final class VoicemailSwipeListLayoutBinding implements ViewBinding {

    public final RecycleViewFastScroll fastScroll;

    public final ImageView emptyIcon;

    public final TextView emptyText;

    /**
     * Found by R.id.empty; emptyIcon and emptyText are found by their own ids.
     */
    public final LinearLayout empty;

    public final RelativeLayout root;

    public final ExtendedRecycleView recyclerView;

    public final StyledSwipeRefreshLayout swipeRefresh;

    /**
     * The argument order differs from the field declaration order. It runs root, empty, empty
     * icon, empty text, list, fast scroll, then swipe refresh.
     */
    public VoicemailSwipeListLayoutBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, ImageView imageView, TextView textView, ExtendedRecycleView extendedRecycleView, RecycleViewFastScroll recycleViewFastScroll, StyledSwipeRefreshLayout styledSwipeRefreshLayout) {
        this.root = relativeLayout;
        this.empty = linearLayout;
        this.emptyIcon = imageView;
        this.emptyText = textView;
        this.recyclerView = extendedRecycleView;
        this.fastScroll = recycleViewFastScroll;
        this.swipeRefresh = styledSwipeRefreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * rootView must be the inflated root and a RelativeLayout. The cast runs only after all six
     * lookups succeed, so a wrong root type with every child present fails with ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public static VoicemailSwipeListLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes the id before its lookup so that, on a null result, the break leaves id
        // pointing at the missing view. For example, if fast_scroll is absent, the swipeRefresh
        // lookup never runs and the message names fast_scroll.
        missingId: {
            id = R.id.empty;
            LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }
            id = R.id.empty_icon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.recyclerView;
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
            StyledSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            return new VoicemailSwipeListLayoutBinding((RelativeLayout) rootView, empty, emptyIcon, emptyText, recyclerView, fastScroll, swipeRefresh);
        }
        // The local string reuses the block label's name. Labels and variables live in separate
        // namespaces in Java, so the two do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VoicemailSwipeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoicemailSwipeListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, which keeps the return value the layout
        // root that bind needs. Attaching is done by hand afterwards, and parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.voicemail_swipe_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
