/*
 * Maps an upstream value to a Completable or Single over DataManagerMessages, with kind choosing
 * the operation, for use as an RxJava mapping function. Kinds 0 and 1 delete a chat or its history
 * by jid. Kind 4 fans a collection out to a kind 0 mapper for each element. Kinds 3, 5 and 7 wrap
 * MessageBatchCallable, MessageDbAction2 and MessageDbCallable, so their work runs on subscribe.
 * Kind 6 pushes a chat update, and the default kind chains a message query, per-message work and a
 * history delete.
 */
package net.evvotec.sip.data.datasource.db;

import android.util.Pair;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.evvotec.sip.data.model.messaging.db.ChatEntry;
import net.evvotec.sip.data.model.messaging.db.ChatEntryKt;
import net.evvotec.sip.data.model.messaging.db.MentionChatMarkerEntity;

public final class ChatOperationMapper implements Function {
    // Selects which operation apply() performs
    public final int kind;
    public final DataManagerMessages manager;

    public ChatOperationMapper(DataManagerMessages dataManagerMessages, int i) {
        this.kind = i;
        this.manager = dataManagerMessages;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        Completable completable;
        int i = this.kind;
        DataManagerMessages dataManagerMessages = this.manager;
        switch (i) {
            case 0:
                String str = (String) obj;
                dataManagerMessages.getClass();
                return dataManagerMessages.deleteChat(str);
            case 1:
                String str2 = (String) obj;
                dataManagerMessages.getClass();
                return dataManagerMessages.deleteChatHistoryCompletable(str2, true);
            case 2:
                ((Integer) obj).getClass();
                // The Integer is only null-checked. The result completes when getPendingUploads
                // succeeds and drops its value.
                return new CompletableFromSingle(dataManagerMessages.getPendingUploads());
            case 3:
                Set set = (Set) obj;
                dataManagerMessages.getClass();
                return new SingleFromCallable(new MessageBatchCallable(1, dataManagerMessages, set));
            case 4:
                Collection collection = (Collection) obj;
                dataManagerMessages.getClass();
                // delayErrors is false, so the first failing chat deletion ends the whole
                // Completable. An empty collection completes at once.
                return new ObservableFlatMapCompletableCompletable(Observable.fromIterable(collection), new ChatOperationMapper(dataManagerMessages, 0), false);
            case 5:
                List list = (List) obj;
                dataManagerMessages.getClass();
                return new CompletableFromAction(new MessageDbAction2(dataManagerMessages, list, 1));
            case 6:
                ChatEntry chatEntry = (ChatEntry) obj;
                dataManagerMessages.getClass();
                String chatJid = chatEntry.getChatJid();
                // The marker is pushed to getChatUpdates while apply() runs, not when the returned
                // empty Completable is subscribed.
                dataManagerMessages.getChatUpdates().onNext(new MentionChatMarkerEntity(chatJid, ChatEntryKt.isUnreadMessage(chatEntry)));
                return CompletableEmpty.INSTANCE;
            case 7:
                ChatEntry chatEntry2 = (ChatEntry) obj;
                dataManagerMessages.getClass();
                return new SingleFromCallable(new MessageDbCallable(13, chatEntry2.getChatJid(), dataManagerMessages));
            default:
                Pair pair = (Pair) obj;
                dataManagerMessages.getClass();
                Object second = pair.second;
                // A Pair whose second value is null maps to a Completable that completes without
                // querying or deleting anything.
                if (second != null) {
                    String jid = (String) pair.first;
                    int intValue = ((Integer) second).intValue();
                    // doOnError only logs and does not swallow the error, so the history delete in
                    // andThen runs only when the per-message work completes. Example: Pair(jid, 3)
                    // queries jid's messages, hands them with 3 to ChatEntryCompletableMapper,
                    // then deletes jid's history.
                    completable = new SingleFlatMapCompletable(dataManagerMessages.queryChatMessages(jid), new ChatEntryCompletableMapper(intValue, jid, dataManagerMessages)).doOnError(new ChatLogConsumer(dataManagerMessages, 8)).andThen(dataManagerMessages.deleteChatHistoryCompletable((String) pair.first, true));
                } else {
                    completable = CompletableEmpty.INSTANCE;
                }
                return completable;
        }
    }
}
