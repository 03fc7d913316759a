package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.data.model.messaging.db.ChatEntry;

/**
 * Adds the count of newly received messages of a chat to the unread counter its entry holds.
 */
public final class DeleteOldMessagesAction implements Action {
    public final DataManagerMessages dataManager;
    public final ChatEntry chatEntry;
    public final int count;
    public final String jid;

    public DeleteOldMessagesAction(DataManagerMessages dataManager, ChatEntry chatEntry, int count, String jid) {
        this.dataManager = dataManager;
        this.chatEntry = chatEntry;
        this.count = count;
        this.jid = jid;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        dataManager.updateUnreadCounter(chatEntry.getUnreadCount() + count, jid);
    }
}
