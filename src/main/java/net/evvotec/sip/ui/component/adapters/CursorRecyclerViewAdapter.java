/*
 * Base RecyclerView adapter that maps positions to header, content and footer view types. Only
 * content types are created, through createItemViewHolder. It reports an item count of 0 and
 * always enables stable ids.
 */
package net.evvotec.sip.ui.component.adapters;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FOOTER_VIEW_TYPE_ID = -2;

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

    public abstract static class HeaderItem {
    }

    public static class ProgressListItem extends HeaderItem {

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            protected ProgressViewHolder() {
                super(null);
            }
        }
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        // The argument is ignored. Stable ids are always turned on.
        super.setHasStableIds(true);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == FOOTER_VIEW_TYPE_ID) {
            throw null;
        } else if (itemViewType != -1) {
            throw null;
        }
        throw null;
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == FOOTER_VIEW_TYPE_ID) {
            return -2L;
        } else if (itemViewType == -1) {
            return -1L;
        } else {
            return 0L;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Negative positions map to the header type, and all other positions map to the footer
        // type.
        if (position < 0) {
            return -1;
        } else if (position < 0) {
            return 0;
        } else {
            return FOOTER_VIEW_TYPE_ID;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW_TYPE_ID) {
            throw null;
        } else if (viewType == -1) {
            throw null;
        } else {
            // Types other than the header and footer ids are built by the subclass.
            return createItemViewHolder(parent, viewType);
        }
    }
}
