/*
 * Collects one deferred Completable per ChatHistoryEntry into a caller-owned list. Each
 * Completable runs a MessageDbCallable for the entry's chat JID and then hands the result, the
 * entry and the shared set to MessageStatusCompletableFunction.
 */
package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Consumer;

import net.evvotec.sip.data.model.messaging.db.ChatHistoryEntry;

public final class ChatHistoryCompletableCollector implements Consumer {
    public final DataManagerMessages dataManager;
    public final HashSet set;
    /**
     * Owned by the caller, which is expected to subscribe to or merge the gathered Completables
     * after iteration, because accept only appends them.
     */
    public final ArrayList completables;

    public ChatHistoryCompletableCollector(DataManagerMessages dataManagerMessages, HashSet set, ArrayList arrayList) {
        this.dataManager = dataManagerMessages;
        this.set = set;
        this.completables = arrayList;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ChatHistoryEntry history = (ChatHistoryEntry) obj;
        DataManagerMessages dataManagerMessages = this.dataManager;
        String jid = history.getChatJid();
        // 13 is the mode argument passed as is to MessageDbCallable.
        MessageDbCallable messageDbCallable = new MessageDbCallable(13, jid, dataManagerMessages);
        SingleFromCallable single = new SingleFromCallable(messageDbCallable);
        MessageStatusCompletableFunction historyEntryMapper = new MessageStatusCompletableFunction(0, history, set);
        // Nothing executes here: the callable and the mapper run only when the Completable is
        // subscribed. Every entry shares the same set instance.
        completables.add(new SingleFlatMapCompletable(single, historyEntryMapper));
    }
}
