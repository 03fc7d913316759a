package net.evvotec.sip.data.datasource.db;

import java.util.function.Consumer;

import net.evvotec.sip.data.model.messaging.db.ChatHistoryEntry;
import net.evvotec.sip.data.model.messaging.db.UnreadCounterUpdate;

/**
 * Publishes the unread count of each chat history entry on the manager's unread updates, after
 * the counts have been written.
 */
public final class UnreadCounterNotifier implements Consumer {
    public final DataManagerMessages manager;

    public UnreadCounterNotifier(DataManagerMessages dataManagerMessages) {
        this.manager = dataManagerMessages;
    }

    @Override
    public final void accept(Object obj) {
        ChatHistoryEntry chatHistoryEntry = (ChatHistoryEntry) obj;
        this.manager.getUnreadUpdates().onNext(new UnreadCounterUpdate(chatHistoryEntry.getUnreadCount(), chatHistoryEntry.getChatJid()));
    }
}
