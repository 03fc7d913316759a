/*
 * Maps each ChatEntry emitted upstream to a Completable that runs DeleteOldMessagesAction for that
 * entry. The count, JID and manager given at construction are shared by every entry.
 */
package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import net.evvotec.sip.data.model.messaging.db.ChatEntry;

public final class ChatEntryCompletableMapper implements Function {
    public final DataManagerMessages dataManager;
    public final int count;
    public final String jid;

    public ChatEntryCompletableMapper(int count, String jid, DataManagerMessages dataManagerMessages) {
        this.dataManager = dataManagerMessages;
        this.count = count;
        this.jid = jid;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        ChatEntry chatEntry = (ChatEntry) obj;
        DeleteOldMessagesAction deleteOldMessagesAction = new DeleteOldMessagesAction(this.dataManager, chatEntry, this.count, this.jid);
        // Building the Completable runs nothing. CompletableFromAction invokes the action on each
        // subscription, so subscribing twice runs the delete twice.
        return new CompletableFromAction(deleteOldMessagesAction);
    }
}
