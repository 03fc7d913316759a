package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.component.widgets.RecycleViewFastScroll;
import net.evvotec.sip.ui.component.widgets.StyledSwipeRefreshLayout;

/**
 * Binding for the voicemail list screen: a header, an empty-state icon and text, the list, a fast
 * scroller and swipe-to-refresh, all under a RelativeLayout root.
 */
public final class VoicemailSwipeListLayoutBinding implements ViewBinding {

    public final RecycleViewFastScroll fastScroll;

    public final ImageView emptyIcon;

    public final TextView emptyText;

    public final LinearLayout header;

    public final RelativeLayout root;

    public final ExtendedRecycleView recyclerView;

    public final StyledSwipeRefreshLayout swipeRefresh;

    /**
     * The argument order differs from the field declaration order. It runs root, header, empty
     * icon, empty text, list, fast scroll, then swipe refresh.
     */
    public VoicemailSwipeListLayoutBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, ImageView imageView, TextView textView, ExtendedRecycleView extendedRecycleView, RecycleViewFastScroll recycleViewFastScroll, StyledSwipeRefreshLayout styledSwipeRefreshLayout) {
        this.root = relativeLayout;
        this.header = linearLayout;
        this.emptyIcon = imageView;
        this.emptyText = textView;
        this.recyclerView = extendedRecycleView;
        this.fastScroll = recycleViewFastScroll;
        this.swipeRefresh = styledSwipeRefreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
