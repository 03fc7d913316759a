/*
 * RecyclerView that swaps a separate empty view with itself, tells a listener when the list nears
 * or reaches its end, and reports whether the first item is visible. setAdapter moves one observer
 * from the old adapter to the new one, so that full data changes call updateEmptyState. Scrolling
 * calls checkScrollState instead. Both listeners and the observer's link back to the view are weak
 * references, so callers must hold their listeners elsewhere. The scroll checks need a
 * LinearLayoutManager and an adapter, and do nothing without either.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class ExtendedRecycleView extends RecyclerView {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView.Adapter adapter;
    /**
     * Created once per view and reused across adapters; it holds the view weakly.
     */
    public final RecyclerView.AdapterDataObserver emptyObserver = new EmptyViewObserver(this);
    public View emptyView;
    public WeakReference<IFirstItemVisibilityListener> firstItemListener;
    /**
     * Last first-item visibility sent to the listener; null until the first report, so the first
     * check with a listener always notifies.
     */
    public Boolean lastEmptyState;
    public WeakReference<OnScrollToLastListener> lastItemListener;
    public LinearLayoutManager layoutManager;

    public static class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

        public final WeakReference<ExtendedRecycleView> viewRef;

        public EmptyViewObserver(ExtendedRecycleView extendedRecycleView) {
            this.viewRef = new WeakReference<>(extendedRecycleView);
        }

        /**
         * Only full-change notifications arrive here, because the range callbacks are not
         * overridden; item inserts or removals alone leave the empty view as it was.
         */
        @Override
        public final void onChanged() {
            ExtendedRecycleView extendedRecycleView = this.viewRef.get();
            if (extendedRecycleView != null) {
                extendedRecycleView.updateEmptyState();
            }
        }
    }

    public interface IFirstItemVisibilityListener {
        void onVisibilityChanged(boolean z);
    }

    public interface OnScrollToLastListener {
        void onScrolledToLast();
    }

    public ExtendedRecycleView(Context context) {
        super(context);
        this.lastEmptyState = null;
    }

    public ExtendedRecycleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.lastEmptyState = null;
    }

    public ExtendedRecycleView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.lastEmptyState = null;
    }

    /**
     * Ignores the deltas; each scroll reruns the whole check.
     */
    @Override
    public final void onScrolled(int dx, int dy) {
        checkScrollState();
    }

    public final void checkScrollState() {
        OnScrollToLastListener onScrollToLastListener;
        IFirstItemVisibilityListener iFirstItemVisibilityListener;
        if (this.layoutManager == null || getAdapter() == null) {
            return;
        }
        WeakReference<OnScrollToLastListener> weakReference = this.lastItemListener;
        if (weakReference == null) {
            onScrollToLastListener = null;
        } else {
            onScrollToLastListener = weakReference.get();
        }
        // Fires from two items before the end. With 20 items, any last position of 18 or more fires it,
        // again on each call, with no check for a repeat.
        if (onScrollToLastListener != null && this.layoutManager.findLastCompletelyVisibleItemPosition() >= getAdapter().getItemCount() - 2) {
            onScrollToLastListener.onScrolledToLast();
        }
        WeakReference<IFirstItemVisibilityListener> weakReference2 = this.firstItemListener;
        if (weakReference2 == null) {
            iFirstItemVisibilityListener = null;
        } else {
            iFirstItemVisibilityListener = weakReference2.get();
        }
        if (iFirstItemVisibilityListener == null) {
            return;
        }
        // Uses the first partly visible position, while the end check needs the last item fully
        // visible.
        boolean z = this.layoutManager.findFirstVisibleItemPosition() == 0;
        Boolean bool = this.lastEmptyState;
        // Notifies only on a change: scrolling from position 0 to position 3 sends false once, and
        // nothing more is sent until position 0 shows again.
        if (bool == null || bool.booleanValue() != z) {
            this.lastEmptyState = Boolean.valueOf(z);
            iFirstItemVisibilityListener.onVisibilityChanged(z);
        }
    }

    public final void updateEmptyState() {
        OnScrollToLastListener onScrollToLastListener;
        WeakReference<OnScrollToLastListener> weakReference = this.lastItemListener;
        if (weakReference == null) {
            onScrollToLastListener = null;
        } else {
            onScrollToLastListener = weakReference.get();
        }
        // Unlike the scroll check, this fires only when the very last item is fully visible: with
        // 20 items, only position 19 fires, and -1 (nothing fully visible) never does.
        if (onScrollToLastListener != null && this.layoutManager != null && getAdapter() != null) {
            int lastPosition = this.layoutManager.findLastCompletelyVisibleItemPosition();
            if (lastPosition >= 0 && lastPosition == getAdapter().getItemCount() - 1) {
                onScrollToLastListener.onScrolledToLast();
            }
        }
        if (this.emptyView == null) {
            return;
        }
        RecyclerView.Adapter adapter = getAdapter();
        // A null adapter counts as empty; 0 is VISIBLE and 8 is GONE, so exactly one of the two
        // views shows.
        if (adapter == null || adapter.getItemCount() == 0) {
            this.emptyView.setVisibility(0);
            setVisibility(8);
        } else {
            this.emptyView.setVisibility(8);
            setVisibility(0);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The superclass goes first so that updateEmptyState sees the new adapter through
        // getAdapter.
        super.setAdapter(adapter);
        RecyclerView.Adapter adapter2 = this.adapter;
        RecyclerView.AdapterDataObserver adapterDataObserver = this.emptyObserver;
        if (adapter2 != null) {
            // Unregistering stops later changes in the old adapter from toggling this view.
            adapter2.unregisterAdapterDataObserver(adapterDataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        updateEmptyState();
    }

    public void setEmptyView(@Nullable View view) {
        this.emptyView = view;
        updateEmptyState();
    }

    /**
     * Leaves lastEmptyState as it is, so a new listener gets no report until the first-item
     * visibility changes.
     */
    public void setFirstItemVisibilityListener(@NonNull IFirstItemVisibilityListener iFirstItemVisibilityListener) {
        this.firstItemListener = new WeakReference<>(iFirstItemVisibilityListener);
    }

    @Override
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        // Any other layout manager, or null, turns off both scroll checks.
        if (layoutManager instanceof LinearLayoutManager) {
            this.layoutManager = (LinearLayoutManager) layoutManager;
        } else {
            this.layoutManager = null;
        }
    }

    public void setOnScrollToLastListener(@Nullable OnScrollToLastListener onScrollToLastListener) {
        this.lastItemListener = onScrollToLastListener == null ? null : new WeakReference<>(onScrollToLastListener);
    }
}
