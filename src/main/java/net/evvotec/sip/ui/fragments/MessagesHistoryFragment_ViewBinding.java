/*
 * Binds six views from the messages-history layout to the fragment's fields by resource id.
 * findRequiredView and findRequiredViewAsType fail if a view is missing or has another type, so
 * the layout must hold all six ids.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll;

public class MessagesHistoryFragment_ViewBinding implements Unbinder {
    /**
     * The quoted field names are used only in the error raised when a lookup fails.
     */
    public MessagesHistoryFragment_ViewBinding(MessagesHistoryFragment messagesHistoryFragment, View view) {
        messagesHistoryFragment.mSwipeLayout = Utils.findRequiredViewAsType(view, R.id.swipe_to_refresh, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        messagesHistoryFragment.mListView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'mListView'", ExtendedRecycleView.class);
        messagesHistoryFragment.mRecycleViewFastScroll = Utils.findRequiredViewAsType(view, R.id.recycle_view_fast_scroll, "field 'mRecycleViewFastScroll'", RecycleViewFastScroll.class);
        messagesHistoryFragment.mEmptyView = Utils.findRequiredView(view, android.R.id.empty, "field 'mEmptyView'");
        messagesHistoryFragment.mEmptyText = Utils.findRequiredViewAsType(view, R.id.empty_text, "field 'mEmptyText'", TextView.class);
        messagesHistoryFragment.mEmptyImage = Utils.findRequiredViewAsType(view, R.id.empty_image, "field 'mEmptyImage'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
