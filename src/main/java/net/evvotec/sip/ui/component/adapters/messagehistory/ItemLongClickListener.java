/*
 * Starts selection on a long press: if the holder's selector is not in selectable state, the
 * actions listener hears of the long click, the holder's item is marked selected by its item id
 * and adapter position, and a selection count of one is reported.
 */
package net.evvotec.sip.ui.component.adapters.messagehistory;

import android.view.View;

import net.evvotec.sip.utils.ui.MultiSelectorIds;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ChatHistoryViewHolder viewHolder;
    public final ChatsHistoryAdapter.IItemActionsListener itemActionsListener;

    public ItemLongClickListener(ChatHistoryViewHolder viewHolder, ChatsHistoryAdapter.IItemActionsListener iItemActionsListener) {
        this.viewHolder = viewHolder;
        this.itemActionsListener = iItemActionsListener;
    }
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int initialState = ChatHistoryViewHolder.INITIAL_STATE;
        ChatHistoryViewHolder chatHistoryViewHolder = this.viewHolder;

        // Once the selector is selectable the press changes nothing, yet it is still consumed
        // because true is returned either way.
        if (!chatHistoryViewHolder.ids.isSelectable()) {
            ChatsHistoryAdapter.IItemActionsListener iItemActionsListener = this.itemActionsListener;
            iItemActionsListener.onItemLongClicked();
            MultiSelectorIds multiSelectorIds = chatHistoryViewHolder.ids;
            multiSelectorIds.getClass();
            multiSelectorIds.setSelected(chatHistoryViewHolder.getItemId(), true, chatHistoryViewHolder.getAdapterPosition());
            iItemActionsListener.onSelectionChanged(1);
        }
        return true;
    }
}
