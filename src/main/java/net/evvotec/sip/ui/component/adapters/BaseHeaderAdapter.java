/*
 * Wraps a subclass's content rows with an optional header row and an optional footer row, and
 * registers itself as a child of a parent MvpDelegate. Adapter positions are split into header,
 * content and footer. Type, id, create and bind calls are answered directly for the header and
 * footer, and content calls are passed to the abstract content methods with the position shifted
 * back by the header count. Each of the header and footer slots holds a HeaderItem that creates
 * and binds its own holder.
 */
package net.evvotec.sip.ui.component.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.MvpDelegate;

import java.util.List;

import net.evvotec.sip.R;

public abstract class BaseHeaderAdapter<VH extends RecyclerView.ViewHolder> extends MvpBaseRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private static final int FOOTER_VIEW_TYPE_ID = -2;
    private static final int HEADER_VIEW_TYPE_ID = -1;
    /**
     * Read by setFooterItem: true makes footer changes call notifyDataSetChanged, false uses
     * single insert or remove notifications. It is unboxed there, so a null value throws
     * NullPointerException.
     */
    public Boolean notifyOnChange;
    public HeaderItem headerItem;
    public HeaderItem footerItem;

    public BaseHeaderAdapter(MvpDelegate mvpDelegate, String childId) {
        super();
        // The superclass leaves mvpDelegate unset, so this branch runs on construction and builds
        // a child delegate under the given parent and id before onCreate is called.
        if (this.mvpDelegate == null) {
            this.mvpDelegate = new MvpDelegate(this);
            this.mvpDelegate.setParentDelegate(mvpDelegate, childId);
        }
        this.mvpDelegate.onCreate();
        this.notifyOnChange = Boolean.TRUE;
    }

    public BaseHeaderAdapter(MvpDelegate mvpDelegate) {
        // Uses "0" as the child id under the parent delegate.
        this(mvpDelegate, String.valueOf(0));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind, which goes through the type switch below.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        // Payload binds are always routed to content binding with the header offset removed,
        // without checking for the header or footer type.
        int contentPosition = position - getHeaderCount();

        bindContentViewHolderWithPayloads(holder, contentPosition, payloads);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case HEADER_VIEW_TYPE_ID:
                headerItem.bindViewHolder(holder);
                break;
            case FOOTER_VIEW_TYPE_ID:
                footerItem.bindViewHolder(holder);
                break;
            default:
                bindContentViewHolder(holder, position - getHeaderCount());
                break;
        }
    }

    /**
     * The default ignores the payloads and does a full content bind. Override it to apply partial
     * updates.
     */
    public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        bindContentViewHolder(holder, position);
    }

    public abstract void bindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public final int getItemCount() {
        // For example, a header, three content rows and a footer give 5 positions: 0 is the
        // header, 1 to 3 are content indexes 0 to 2, and 4 is the footer.
        return getContentCount() +
                getHeaderCount() +
                getFooterCount();
    }

    @Override
    public final long getItemId(int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case HEADER_VIEW_TYPE_ID:
                // Fixed ids for the two extra rows. Content ids returned by getContentItemId
                // should stay clear of -2 and -3 so that rows stay distinguishable.
                return -2L;
            case FOOTER_VIEW_TYPE_ID:
                return -3L;
            default:
                return getContentItemId(position - getHeaderCount());
        }
    }

    public abstract long getContentItemId(int position);

    @Override
    public final int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return HEADER_VIEW_TYPE_ID;
        } else if (position < getHeaderCount() + getContentCount()) {
            // Content view types must not be -1 or -2, because onCreateViewHolder and
            // onBindViewHolder would send those to the header or footer item.
            return getContentItemViewType(position - getHeaderCount());
        } else {
            return FOOTER_VIEW_TYPE_ID;
        }
    }

    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW_TYPE_ID:
                return headerItem.createViewHolder(parent);
            case FOOTER_VIEW_TYPE_ID:
                return footerItem.createViewHolder(parent);
            default:
                return createContentViewHolder(parent, viewType);
        }
    }

    public abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType);

    public abstract int getContentCount();

    public final int getHeaderCount() {
        // Zero or one, depending on whether a header item is set.
        return headerItem != null ? 1 : 0;
    }

    public final int getFooterCount() {
        return footerItem != null ? 1 : 0;
    }

    public final void setHeaderProgressShown(boolean flag) {
        // Unlike the footer, this always replaces the header, even when one is already present,
        // and it always calls notifyDataSetChanged whatever notifyOnChange holds. Passing false
        // removes any header, not only a progress one.
        if (flag) {
            headerItem = new ProgressListItem();
            notifyDataSetChanged();
        } else {
            headerItem = null;
            notifyDataSetChanged();
        }
    }

    public final void setFooterProgressShown(boolean flag) {
        if (flag) {
            // If a footer is already set, this call leaves it in place, because setFooterItem only
            // acts on a change between absent and present.
            setFooterItem(new ProgressListItem());
        } else {
            setFooterItem(null);
        }
    }

    public final void setFooterItem(HeaderItem item) {
        // Only an empty slot accepts a new item, so replacing one footer with another requires
        // clearing it with null first.
        if (item != null) {
            if (footerItem == null) {
                footerItem = item;
                if (notifyOnChange) {
                    notifyDataSetChanged();
                } else {
                    // The count already includes the new footer, so the last index is its
                    // position. With one header and three content rows the count becomes 5 and the
                    // insert is at 4.
                    notifyItemInserted(getItemCount() - 1);
                }
            }
        } else if (footerItem != null) {
            footerItem = null;
            if (notifyOnChange) {
                notifyDataSetChanged();
            } else {
                // The count no longer includes the footer, so it equals the footer's old index.
                // With one header and three content rows the count is 4, and 4 was the footer's
                // position.
                notifyItemRemoved(getItemCount());
            }
        }
    }

    public abstract static class HeaderItem {

        public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

        public abstract void bindViewHolder(RecyclerView.ViewHolder holder);
    }

    public static class SimpleHeaderListItem extends HeaderItem {

        public final int layoutResId;

        public SimpleHeaderListItem(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The view is inflated with attachToRoot false, which lets RecyclerView attach it
            // itself.
            View view = inflater.inflate(this.layoutResId, parent, false);
            return new SimpleViewHolder(view);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder) {
        }

        public static class SimpleViewHolder extends RecyclerView.ViewHolder {

            public SimpleViewHolder(View view) {
                super(view);
            }
        }
    }

    public static class ProgressListItem extends SimpleHeaderListItem {

        public ProgressListItem() {
            super(R.layout.progress_list_item);
        }
    }

    public static class SimpleHeaderListItemWithClickListener extends SimpleHeaderListItem {

        protected SimpleHeaderListItemWithClickListener() {
            super(0);
        }

        @Override
        public final void bindViewHolder(RecyclerView.ViewHolder holder) {
            holder.itemView.setOnClickListener(null);
        }
    }
}
