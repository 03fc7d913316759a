/*
 * Abstract RecyclerView adapter skeleton that reserves view types -1 and -2 and leaves item holder
 * creation to createItemViewHolder. It forces stable ids and nests a DataSetObserver subclass and
 * header item types.
 */
package net.evvotec.sip.ui.adapters;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Whatever value a caller passes, stable ids are always switched on, so getItemId must keep
     * each row's id fixed.
     */
    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    public class NotifyingDataSetObserver extends DataSetObserver {
        @Override
        public final void onChanged() {
            super.onChanged();
            throw null;
        }

        @Override
        public final void onInvalidated() {
            super.onInvalidated();
            throw null;
        }
    }

    public static abstract class HeaderItem {
    }

    /**
     * A negative position maps to -1; every other position maps to -2.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position < 0) {
            return -1;
        }
        if (position < 0) {
            return 0;
        }
        return -2;
    }

    /**
     * Ids mirror the view type: -2 and -1 for the two reserved types, 0 otherwise.
     */
    @Override
    public final long getItemId(int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case -2:
                return -2;
            case -1:
                return -1;
            default:
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case -2:
                throw null;
            case -1:
                throw null;
            default:
                throw new IllegalStateException("this should only be called when the cursor is valid");
        }
    }

    /**
     * Only view types other than -1 and -2 reach createItemViewHolder, so subclasses must not use
     * the reserved values for their own items.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case -2:
                throw null;
            case -1:
                throw null;
            default:
                return createItemViewHolder(parent, viewType);
        }
    }

    public static class ProgressListItem extends HeaderItem {

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            protected ProgressViewHolder() {
                super(null);
            }
        }
    }
}
