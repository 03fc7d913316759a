/*
 * Tracks per-message delivery status for a chat. Entries are keyed by message id, and a single
 * displayed-up-to timestamp covers every message without an entry. updateItem keeps only the
 * statuses other than DISPLAYED and SENT. getStatus falls back to comparing against the timestamp.
 */
package net.evvotec.sip.ui.mvp.model.chat;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class ChatMessageStatuses {

    public final HashMap<String, MessageStatusItem> mItemsById = new HashMap<>();
    public long mLastDisplayedTimestamp = -1;

    /**
     * An explicit entry wins. Otherwise, with the timestamp at 1000, an item at 900 is DISPLAYED
     * and one at 1100 is SENT; at -1, any non-negative timestamp gives SENT.
     */
    public final UiMessageStatus getStatus(long itemTimeStamp, String itemId) {
        MessageStatusItem statusItem = mItemsById.get(itemId);
        UiMessageStatus status = statusItem != null ? statusItem.mStatus : null;
        if (status == null) {
            status = mLastDisplayedTimestamp >= itemTimeStamp
                    ? UiMessageStatus.DISPLAYED : UiMessageStatus.SENT;
        }
        return status;
    }

    public final void updateItem(@NonNull MessageStatusItem statusItem) {
        // Status items without an id are ignored.
        if (statusItem.mMessageId == null) {
            return;
        }
        UiMessageStatus status = statusItem.mStatus;
        if (status.equals(UiMessageStatus.DISPLAYED) || status.equals(UiMessageStatus.SENT)) {
            mItemsById.remove(statusItem.mMessageId);
        } else {
            mItemsById.put(statusItem.mMessageId, statusItem);
        }
    }

    /**
     * Each entry is reapplied through updateItem, then the source's timestamp replaces this one.
     */
    public final void mergeFrom(@NonNull ChatMessageStatuses statusList) {
        HashMap<String, MessageStatusItem> items = statusList.mItemsById;
        for (MessageStatusItem statusItem : items.values()) {
            updateItem(statusItem);
        }
        mLastDisplayedTimestamp = statusList.mLastDisplayedTimestamp;
    }
}
