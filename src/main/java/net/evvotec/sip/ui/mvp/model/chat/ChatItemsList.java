/*
 * Holds a chat's items together with their message statuses, and folds new batches into both.
 * Items come in through the constructor, merge or addItems. When the list is empty, addItems fills
 * it by sorting and de-duplicating the batch; otherwise it places each item with insertItem. In
 * both cases it then prunes repeated affiliation updates. Statuses live in the ChatMessageStatuses
 * instance, which merge updates before it adds items.
 */
package net.evvotec.sip.ui.mvp.model.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class ChatItemsList {

    public final ArrayList<ChatItem> mChatItems = new ArrayList<>();
    public final ChatMessageStatuses mStatusList = new ChatMessageStatuses();

    public ChatItemsList() {
    }

    /**
     * chatItems may be null, but statusItems must not be. Each status goes through updateItem, so
     * DISPLAYED and SENT entries are not stored. The timestamp is set last and replaces the
     * default -1.
     */
    public ChatItemsList(@Nullable List<ChatItem> chatItems, ArrayList<MessageStatusItem> statusItems, long lastDisplayedTimestamp) {
        addItems(chatItems);
        if (!statusItems.isEmpty()) {
            for (MessageStatusItem statusItem : statusItems) {
                mStatusList.updateItem(statusItem);
            }
        }
        mStatusList.mLastDisplayedTimestamp = lastDisplayedTimestamp;
    }

    public final void merge(@NonNull ChatItemsList itemsList) {
        ChatMessageStatuses statusList = itemsList.mStatusList;
        // mergeFrom always overwrites the timestamp. This guard stops an empty source (timestamp
        // -1 and no entries) from resetting a known timestamp back to -1.
        if (statusList != null && (statusList.mLastDisplayedTimestamp != -1
                || !statusList.mItemsById.isEmpty())) {
            mStatusList.mergeFrom(statusList);
        }
        addItems(itemsList.mChatItems);
    }

    public final void addItems(List<ChatItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        ArrayList<ChatItem> existingItems = mChatItems;
        if (existingItems.isEmpty()) {
            // Sorts the caller's list in place by ChatItem's natural order. The LinkedHashSet then
            // drops equal duplicates and keeps the first of each in sorted order.
            Collections.sort(items);
            existingItems.addAll(new ArrayList<>(new LinkedHashSet<>(items)));
        } else {
            if (items.size() == 1) {
                insertItem(items.get(0));
            } else {
                for (ChatItem item : items) {
                    insertItem(item);
                }
            }
        }

        // Drop repeated affiliation updates of the same type for the same contact within a run of such items
        ChatAffiliationUpdateItem prevItem = null;
        Iterator<ChatItem> iterator = existingItems.iterator();
        while (iterator.hasNext()) {
            ChatItem currItem = iterator.next();
            if (!(currItem instanceof ChatAffiliationUpdateItem)) {
                prevItem = null;
                continue;
            }
            // prevItem is not advanced when an item is removed, so each item in a run is compared
            // with the last one kept. A run of three same-type updates for the same contact name
            // keeps only the first.
            if (prevItem != null && currItem != null) {
                if (prevItem.getFirstContact() != null
                        && currItem.getFirstContact() != null
                        && prevItem.getItemType() == currItem.getItemType()
                        && currItem.getFirstContact().getName().equals(prevItem.getFirstContact().getName())) {
                    iterator.remove();
                    continue;
                }
            }
            prevItem = (ChatAffiliationUpdateItem) currItem;
        }
    }

    /**
     * Returns the first item with the given id, or null if there is none.
     */
    @Nullable
    public final ChatItem findItemById(String id) {
        // Linear scan in list order, matching by getId().equals(id).
        for (ChatItem chatItem : mChatItems) {
            if (chatItem.getId().equals(id)) {
                return chatItem;
            }
        }
        return null;
    }

    /**
     * Matches by equals. An item already present is replaced at the same position, except for item
     * types 4 and 5, where the old entry stays and the new one is dropped.
     */
    public final void insertItem(ChatItem chatItem) {
        ArrayList<ChatItem> chatItems = mChatItems;
        int idx = chatItems.indexOf(chatItem);
        if (idx >= 0) {
            if (chatItem.getItemType() != 4 && chatItem.getItemType() != 5) {
                chatItems.remove(idx);
            }
        } else {
            // A new item goes before the first entry with a smaller timestamp, so ties land after
            // existing entries. With timestamps 30, 20, 10, inserting 25 gives index 1, and
            // inserting 5 runs off the end to index 3.
            for (idx = 0; idx < chatItems.size(); idx++) {
                if (chatItem.getTimestamp() > chatItems.get(idx).getTimestamp()) {
                    break;
                }
            }
        }
        // After a removal, idx points at the entry that followed, so the new item takes the old
        // one's place. For the kept types 4 and 5, the entry at idx still equals the item, so
        // nothing is added.
        if (chatItems.size() <= idx
                || chatItems.get(idx) == null
                || !chatItems.get(idx).equals(chatItem)) {
            chatItems.add(idx, chatItem);
        }
    }

    @NonNull
    @Override
    public final String toString() {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < mChatItems.size(); i++) {
            if (i != 0) {
                str.append('\n');
            }
            str.append("mChatItems[").append(i).append("]:").append(mChatItems.get(i).toString());
        }

        // The separator is added only when at least one item line was written.
        if (str.length() > 0) {
            str.append('\n');
        }
        str.append("mStatusList:\n").append(mStatusList.toString());
        return str.toString();
    }
}
