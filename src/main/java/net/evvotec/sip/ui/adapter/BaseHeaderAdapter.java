/*
 * Wraps a subclass's data rows with at most one header row and one footer row. getItemViewType
 * splits the positions: the header comes first when present, then getDataCount data rows that
 * toItemPosition shifts to data indexes, then the footer. Creation, binding and ids all dispatch
 * on that type. The header and footer are HeaderItem objects that create and bind their own
 * holders. Setting either one triggers a full rebind, and the progress helpers install or remove a
 * ProgressListItem.
 */
package net.evvotec.sip.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.evvotec.wearsip.R;

public abstract class BaseHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The negative values keep header and footer apart from data types. A getDataItemViewType that
     * returned -1 or -2 would have its rows created and bound by the header or footer item.
     */
    protected static final int ITEM_TYPE_HEADER = -1;
    protected static final int ITEM_TYPE_FOOTER = -2;
    protected static final int ITEM_TYPE_ITEM = 0;

    private HeaderItem mHeader;
    private HeaderItem mFooter;

    public BaseHeaderAdapter() {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_HEADER:
                // mHeader is non-null here, because this type comes from getItemViewType only when
                // getHeaderCount is 1.
                return mHeader.onCreateViewHolder(parent);
            case ITEM_TYPE_FOOTER:
                return mFooter.onCreateViewHolder(parent);
            default:
                return onCreateItemViewHolder(parent, viewType);
        }
    }

    @NonNull
    public abstract VH onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_TYPE_HEADER:
                mHeader.onBindView(holder);
                break;
            case ITEM_TYPE_FOOTER:
                mFooter.onBindView(holder);
                break;
            default:
                //noinspection unchecked
                onBindItemViewHolder((VH)holder, toItemPosition(position));
                break;
        }
    }

    public abstract void onBindItemViewHolder(VH holder, int position);

    @Override
    public long getItemId(int position) {
        switch (getItemViewType(position)) {
            case ITEM_TYPE_HEADER:
                // Fixed ids for the header and footer rows. Data ids should avoid -1 and -2 so
                // that stable ids stay unique.
                return -1;
            case ITEM_TYPE_FOOTER:
                return -2;
            default:
                return getDataItemId(toItemPosition(position));
        }
    }

    public abstract long getDataItemId(int position);

    @Override
    public int getItemViewType(int position) {
        // For example, with a header, 3 data rows and a footer, there are 5 items: position 0 is
        // the header, positions 1 to 3 are data indexes 0 to 2, and position 4 is the footer.
        if (position < getHeaderCount()) {
            return ITEM_TYPE_HEADER;
        } else if (position < getHeaderCount() + getDataCount()) {
            return getDataItemViewType(toItemPosition(position));
        } else {
            return ITEM_TYPE_FOOTER;
        }
    }

    protected int getDataItemViewType(int position) {
        return ITEM_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

    /**
     * Converts an adapter position to a data index by removing the header row, if one is present.
     */
    protected int toItemPosition(int position) {
        return position - getHeaderCount();
    }

    private int getHeaderCount() {
        return mHeader == null ? 0 : 1;
    }

    public abstract int getDataCount();

    /**
     * Protected, unlike getHeaderCount, so a subclass can override the footer count.
     */
    protected int getFooterCount() {
        return mFooter == null ? 0 : 1;
    }

    public void setHeader(HeaderItem header) {
        mHeader = header;
        notifyDataSetChanged();
    }

    public void setFooter(HeaderItem footer) {
        mFooter = footer;
        notifyDataSetChanged();
    }

    /**
     * Passing true installs a fresh ProgressListItem, replacing any custom header. Passing false
     * removes whatever header is set.
     */
    public void setHeaderProgressShown(boolean isShown) {
        if (isShown) {
            setHeader(new ProgressListItem());
        } else {
            setHeader(null);
        }
    }

    public void setFooterProgressShown(boolean isShown) {
        if (isShown) {
            setFooter(new ProgressListItem());
        } else {
            setFooter(null);
        }
    }

    public abstract static class HeaderItem {
        public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);
        public abstract void onBindView(RecyclerView.ViewHolder holder);
    }

    public static class ProgressListItem extends SimpleHeaderListItem {
        public ProgressListItem() {
            super(R.layout.progress_list_item);
        }
    }

    public static class SimpleHeaderListItem extends HeaderItem {

        /**
         * Only holds the inflated view.
         */
        private class SimpleViewHolder extends RecyclerView.ViewHolder {
            public SimpleViewHolder(View itemView) {
                super(itemView);
            }
        }

        private final int layoutId;

        public SimpleHeaderListItem(int layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new SimpleViewHolder(view);
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder) {
            // do nothing
        }

    }

}
