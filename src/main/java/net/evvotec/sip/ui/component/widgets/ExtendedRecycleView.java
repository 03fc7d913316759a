/*
 * A RecyclerView with an optional empty-state view and two scroll callbacks. It shows the empty
 * view instead of itself when there is no adapter or the adapter has no items. It tells a listener
 * when the list is scrolled near its end, and reports changes in whether the first item is
 * visible. The scroll callbacks need a LinearLayoutManager, which setLayoutManager captures. An
 * observer on the adapter re-runs updateEmptyView. The listeners and the observer's link back to
 * the view are weak references, so they do not keep their targets alive.
 */
package net.evvotec.sip.ui.component.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class ExtendedRecycleView extends RecyclerView {

    /**
     * Adapter position 0, used to test whether the first item is visible.
     */
    public static final int DEFAULT_VALUE = 0;
    public final AdapterDataObserver adapterDataObserver = new EmptyViewObserver(this);
    public LinearLayoutManager linearLayoutManager;
    public WeakReference<OnScrollToLastListener> scrollToLastListener;
    public View emptyView;
    /**
     * The adapter this view registered its observer with. setAdapter uses it to unregister before
     * switching.
     */
    private RecyclerView.Adapter adapter;
    public WeakReference<IFirstItemVisibilityListener> firstItemVisibilityListener;
    /**
     * The last visibility reported to the first-item listener. Null means nothing has been
     * reported yet, so the next scroll always reports.
     */
    public Boolean lastFirstItemVisible = null;

    public ExtendedRecycleView(Context context) {
        super(context);
    }

    public ExtendedRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onScrolled(int dx, int dy) {
        dispatchScrollCallbacks();
    }

    /**
     * Does nothing without a linear layout manager and an adapter.
     */
    public final void dispatchScrollCallbacks() {
        if (linearLayoutManager != null && getAdapter() != null) {
            OnScrollToLastListener scrollToLastListener = this.scrollToLastListener == null ? null : this.scrollToLastListener.get();
            // Fires on every scroll while the last visible position is within the final two items.
            // With 20 items, a last visible position of 18 or 19 fires it.
            if (scrollToLastListener != null && linearLayoutManager.findLastVisibleItemPosition() >= getAdapter().getItemCount() - 2) {
                scrollToLastListener.onScrolledToLast();
            }
            IFirstItemVisibilityListener firstItemVisibilityListener = this.firstItemVisibilityListener == null ? null : this.firstItemVisibilityListener.get();
            if (firstItemVisibilityListener != null) {
                boolean firstItemVisible = linearLayoutManager.findFirstVisibleItemPosition() == DEFAULT_VALUE;
                // Reports only on a change. With first items visible at true, true, false, the
                // listener gets true, then false.
                if (lastFirstItemVisible == null || lastFirstItemVisible != firstItemVisible) {
                    lastFirstItemVisible = firstItemVisible;
                    firstItemVisibilityListener.onFirstItemVisibilityChanged(firstItemVisible);
                }
            }
        }
    }

    /**
     * The scroll-to-last check here fires only when the last visible position is exactly the final
     * item. A position of -1, when nothing is laid out, is skipped.
     */
    public final void updateEmptyView() {
        OnScrollToLastListener scrollToLastListener = this.scrollToLastListener == null ? null : this.scrollToLastListener.get();
        if (scrollToLastListener != null && linearLayoutManager != null && getAdapter() != null) {
            int completelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (completelyVisibleItemPosition >= 0) {
                if (completelyVisibleItemPosition == getAdapter().getItemCount() - 1) {
                    scrollToLastListener.onScrolledToLast();
                }
            }
        }
        if (emptyView == null) {
            return;
        }
        Adapter currentAdapter = getAdapter();
        // No adapter or zero items shows the empty view and hides the list. Any items hide the
        // empty view and show the list.
        if (currentAdapter != null) {
            if (currentAdapter.getItemCount() != 0) {
                emptyView.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                return;
            }
        }
        emptyView.setVisibility(View.VISIBLE);
        setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The previous adapter is unregistered so it no longer drives this view's empty state.
        super.setAdapter(adapter);
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void setFirstItemVisibilityListener(@NonNull IFirstItemVisibilityListener listener) {
        this.firstItemVisibilityListener = new WeakReference<>(listener);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // Any other layout manager clears the field, which turns off both scroll callbacks.
        if (layout instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layout;
        } else {
            linearLayoutManager = null;
        }
    }

    public void setOnScrollToLastListener(OnScrollToLastListener listener) {
        // Passing null removes the listener.
        scrollToLastListener = listener == null ? null : new WeakReference<>(listener);
    }

    public interface IFirstItemVisibilityListener {
        void onFirstItemVisibilityChanged(boolean firstItemVisible);
    }

    public interface OnScrollToLastListener {
        void onScrolledToLast();
    }

    /**
     * Only onChanged is overridden. Range notifications such as item inserts or removals do not
     * run updateEmptyView through this observer.
     */
    public static class EmptyViewObserver extends AdapterDataObserver {

        public final WeakReference viewRef;

        public EmptyViewObserver(ExtendedRecycleView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public final void onChanged() {
            ExtendedRecycleView extendedRecycleView = (ExtendedRecycleView) viewRef.get();
            if (extendedRecycleView != null) {
                int defaultValue = DEFAULT_VALUE;
                extendedRecycleView.updateEmptyView();
            }
        }
    }
}
