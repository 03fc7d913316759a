/*
 * Row holder for the call history list that inflates its own row layout and binds the call-type
 * and info views on top of the inherited contact fields. It remembers the last item passed to
 * updateCall, which reports whether the row needs redrawing. getCallButton returns the whole row,
 * and getItemView returns the info icon.
 */
package net.evvotec.sip.ui.adapters.callhistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.adapters.contacts.ContactItemViewHolder;
import net.evvotec.sipdata.models.CallHistoryItem;

public class CallItemViewHolder extends ContactItemViewHolder {

    @BindView
    public View mCallType;

    @BindView
    public View mInfoIcon;

    private CallHistoryItem callItem;

    CallItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // item views itself.
        super(inflater.inflate(R.layout.view_calls_list_item, parent, false));
        ButterKnife.bind(this, this.itemView);
    }

    /**
     * Stores the given item; returns false when it matches the current one by id and contact number.
     */
    public boolean updateCall(CallHistoryItem newItem) {
        // A null on either side always counts as a change. For example, a stored id 7 compared
        // with a new item of id 7 and the same contact number returns false, and the stored item
        // is kept.
        if (callItem != null && newItem != null
            && callItem.getId() == newItem.getId()
            && callItem.getContact().number.equals(newItem.getContact().number)) {
            return false;
        }
        callItem = newItem;
        return true;
    }

    @Override
    public View getCallButton() {
        return itemView;
    }

    @Override
    public View getItemView() {
        return mInfoIcon;
    }

}
