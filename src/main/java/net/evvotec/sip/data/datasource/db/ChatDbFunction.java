/*
 * Rx function with three uses chosen by kind. Kind 1 takes a Pair whose first is a Boolean and
 * whose second maps jid to count. It turns the stanza list held in argument into its distinct chat
 * jids, runs kind 0 for each, passes the emitted jids through ChatOperationMapper, and finally
 * emits the Boolean. Kind 0 queries a chat's messages and feeds them to ChatEntryCompletableMapper
 * only when the map has a count for the jid and flag is false. Any other kind applies a
 * MessageHistoryResult through ChatInteractor's chat repository for the current user and then
 * emits the result.
 */
package net.evvotec.sip.data.datasource.db;

import android.util.Pair;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinct;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

import java.util.HashMap;
import java.util.List;

import net.evvotec.sip.data.model.messaging.db.IChatJidProvider;

import net.evvotec.sip.domain.interactors.messaging.ChatInteractor;
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult;

public final class ChatDbFunction implements Function {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public ChatDbFunction(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0:
                {
                    String jid = (String) value;
                    DataManagerMessages dataManagerMessages = (DataManagerMessages) target;
                    // argument must be a Pair whose second is a HashMap keyed by chat jid. A jid
                    // without an entry gives null and is skipped.
                    Integer count = (Integer) ((HashMap) ((Pair) argument).second).get(jid);
                    Completable completable;
                    // Only chats with a known count are processed, and only when the flag is not set
                    if (count != null && !flag) {
                        int intValue = count;
                        Single callable = dataManagerMessages.queryChatMessages(jid);
                        ChatEntryCompletableMapper mapper = new ChatEntryCompletableMapper(intValue, jid,
                                dataManagerMessages);
                        // doOnError only logs through ChatLogConsumer kind 8, so an error still
                        // ends the stream and the jid is not emitted.
                        completable = new SingleFlatMapCompletable<>(callable, mapper)
                                .doOnError(new ChatLogConsumer(dataManagerMessages, 8));
                    } else {
                        completable = CompletableEmpty.INSTANCE;
                    }
                    // The jid is emitted only after the completable finishes, and skipped chats
                    // emit it at once through the empty completable.
                    return completable.andThen(Observable.just(jid));
                }
            case 1:
                {
                    Pair pair = (Pair) value;
                    DataManagerMessages dataManagerMessages = (DataManagerMessages) target;
                    Observable mapped = Observable.fromIterable((List) argument).map(stanza -> ((IChatJidProvider) stanza).getChatJid());
                    Supplier supplier = Functions.createHashSet();
                    // The HashSet-backed distinct lets each chat pass once. A concurrency of
                    // Integer.MAX_VALUE subscribes every per-chat stream with no limit, each
                    // reusing the same Pair and flag.
                    Observable observable = new ObservableDistinct<>(mapped, Functions.identity(), supplier)
                            .flatMap(new ChatDbFunction(0, dataManagerMessages, pair, flag), Integer.MAX_VALUE);
                    ChatOperationMapper mapper = new ChatOperationMapper(dataManagerMessages, 1);
                    // The false argument means errors are not delayed. The Boolean from pair.first
                    // is emitted only after every chat's completable has finished.
                    return new ObservableFlatMapCompletableCompletable<>(observable, mapper, false)
                            .andThen(Single.just((Boolean) pair.first));
                }
            default:
                {
                    MessageHistoryResult result = (MessageHistoryResult) value;
                    ChatInteractor chatInteractor = (ChatInteractor) target;
                    String userJid = chatInteractor.contactRepository.getCurrentUserDelegate().getUserJid();
                    String jid = (String) argument;
                    boolean enabled = flag;
                    // The current user's jid is read at apply time and passed, together with flag,
                    // to applyHistory before the result is emitted.
                    return chatInteractor.chatRepository.applyHistory(jid, result, userJid, enabled)
                            .andThen(Single.just(result));
                }
        }
    }
}
