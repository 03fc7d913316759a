/*
 * RecyclerView adapter that frames subclass content with an optional header row before it and an
 * optional footer row after it. Subclasses handle content positions only. This class shifts
 * adapter positions by the header count and sends header and footer rows, marked by the reserved
 * view types -1 and -2, to HeaderItem objects that build and bind their own holders.
 */
package net.evvotec.sip.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.MvpDelegate;

import java.util.List;

import net.serverdata.ringscape.R;

public abstract class BaseHeaderAdapter<VH extends RecyclerView.ViewHolder>
  extends MvpBaseRecyclerViewAdapter<RecyclerView.ViewHolder>
{
  /**
   * Null means there is no header row; when set, the header takes position 0.
   */
  public HeaderItem headerItem;
  public HeaderItem footerItem;

  public static class ProgressListItem extends SimpleHeaderListItem {

    public ProgressListItem() {
      super(R.layout.progress_list_item);
    }
  }

  public static abstract class HeaderItem {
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
      View view = LayoutInflater.from(parent.getContext()).inflate(
          layoutResId, parent, false);
      return new SimpleViewHolder(view);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
      public SimpleViewHolder(View v) {
        super(v);
      }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
    }
  }

  /**
   * The int argument is unused; both constructors register the MVP delegate under the tag "0".
   */
  public BaseHeaderAdapter(MvpDelegate parentDelegate, int ignored) {
    super(parentDelegate, "0");
  }

  public BaseHeaderAdapter(MvpDelegate parentDelegate) {
    super(parentDelegate, String.valueOf(0));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent,
      int viewType
  ) {
    // -1 and -2 are reserved, so getContentItemViewType must avoid them, or content rows would be
    // built by the header or footer item.
    switch (viewType) {
      case -1:
        return headerItem.createViewHolder(parent);
      case -2:
        return footerItem.createViewHolder(parent);
      default:
        return onCreateItemViewHolder(parent, viewType);
    }
  }

  @Override
  public final void onBindViewHolder(
      RecyclerView.ViewHolder holder,
      int position
  ) {
    int type = getItemViewType(position);
    switch (type) {
      case -1:
        headerItem.bindViewHolder(holder);
        break;

      case -2:
        footerItem.bindViewHolder(holder);
        break;

      default:
        // Content binding gets a content-relative position: with a header shown, adapter position
        // 3 becomes content position 2.
        onBindItemViewHolder(holder, position - getHeaderCount());
        break;
    }
  }
  public static class SimpleHeaderListItemWithClickListener
    extends SimpleHeaderListItem
  {
    protected SimpleHeaderListItemWithClickListener()
    {
      super(0);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder) {
      holder.itemView.setOnClickListener(null);
    }
  }

  @Override
  public final void onBindViewHolder(
      RecyclerView.ViewHolder holder,
      int position,
      List<Object> payloads
  ) {
    // Empty payloads mean a full rebind, so the call falls back to the two-argument bind;
    // otherwise the payloads go to the content hook with a content-relative position.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position);
    } else {
      onBindItemViewHolderWithPayloads(
          holder, position - getHeaderCount(), payloads);
    }
  }

  public abstract RecyclerView.ViewHolder onCreateItemViewHolder(
      ViewGroup parent,
      int viewType
  );

  public abstract void onBindItemViewHolder(
      RecyclerView.ViewHolder holder,
      int position
  );

  public void onBindItemViewHolderWithPayloads(
      RecyclerView.ViewHolder holder,
      int position,
      List<Object> payloads
  ) {
    onBindItemViewHolder(holder, position);
  }

  public abstract int getContentCount();

  public int getContentItemViewType(int position) {
    return 0;
  }

  public abstract long getContentItemId(int position);

  /**
   * Replaces any existing header item, custom ones included, with a new ProgressListItem, or
   * removes it, then redraws every row, since the header shifts all positions.
   */
  public final void setHeaderProgressShown(boolean shown) {
    if (shown) {
      headerItem = new ProgressListItem();
      notifyDataSetChanged();
    } else {
      headerItem = null;
      notifyDataSetChanged();
    }
  }

  public final void setFooterProgressShown(boolean shown) {
    if (shown) {
      footerItem = new ProgressListItem();
      notifyDataSetChanged();
    } else {
      footerItem = null;
      notifyDataSetChanged();
    }
  }

  public final int getHeaderCount() {
    return (headerItem == null) ? 0 : 1;
  }

  public final int getFooterCount() {
    return (footerItem == null) ? 0 : 1;
  }

  @Override
  public final int getItemCount() {
    // Example: a shown header, three content items and a shown footer give 3 + 1 + 1 = 5 rows.
    return getContentCount() + getHeaderCount() + getFooterCount();
  }

  @Override
  public final int getItemViewType(int position) {
    // Continuing the example, position 0 is the header, positions 1 to 3 map to content 0 to 2,
    // and position 4 falls to -2; the last branch does not check footerItem, so positions must
    // stay below getItemCount.
    if (position < getHeaderCount()) {
      return -1;
    } else if (position < getHeaderCount() + getContentCount()) {
      return getContentItemViewType(position - getHeaderCount());
    } else {
      return -2;
    }
  }

  @Override
  public final long getItemId(int position) {
    // Header and footer get fixed ids -2 and -3; content ids come from the subclass and must avoid
    // these two values to stay distinct.
    int type = getItemViewType(position);
    switch (type) {
      case -1:
        return -2;
      case -2:
        return -3;
      default:
        return getContentItemId(position - getHeaderCount());
    }
  }
}
