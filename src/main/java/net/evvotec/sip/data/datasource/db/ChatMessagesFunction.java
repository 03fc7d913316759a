/*
 * RxJava function whose behaviour is chosen by type. Code 0 turns a Boolean into the unread count
 * for chatJid. Any other code turns an incoming mention marker into an Observable of the chat
 * found for chatJid. Both branches look the chat up through messages.queryChatMessages, and only
 * the branch that runs does the lookup.
 */
package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable;

import net.evvotec.sip.data.model.messaging.db.ChatEntry;
import net.evvotec.sip.data.model.messaging.db.MentionChatMarkerEntity;

public final class ChatMessagesFunction implements Function {
    public final /* synthetic */ int type;
    public final /* synthetic */ DataManagerMessages messages;
    public final /* synthetic */ String chatJid;

    public /* synthetic */ ChatMessagesFunction(int i, String str, DataManagerMessages dataManagerMessages) {
        this.type = i;
        this.messages = dataManagerMessages;
        this.chatJid = str;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final /* synthetic */ Object apply(Object obj) {
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) obj;
                DataManagerMessages dataManagerMessages = this.messages;
                // A true flag returns a count of 0 without querying; false reads the chat and
                // emits its getUnreadCount().
                return bool.booleanValue() ? Single.just(0) : dataManagerMessages.queryChatMessages(this.chatJid).map(chat -> ((ChatEntry) chat).getUnreadCount());
            default:
                MentionChatMarkerEntity mentionChatMarkerEntity = (MentionChatMarkerEntity) obj;
                // The marker argument is not read; the result of the chat query is re-emitted as a
                // one-item Observable.
                return new SingleFlatMapObservable(this.messages.queryChatMessages(this.chatJid), chat -> Observable.just(chat));
        }
    }
}
