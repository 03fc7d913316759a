/*
 * Two unrelated callbacks share this class and read its fields differently. As a Consumer it
 * treats owner as the dispatcher interactor and value as a MessageStatusUpdate, and logs a
 * failure. As a Func1 it treats value as a Collection, ignores owner, and defers a
 * MuteStatusSyncCallable mode 1 over that collection and the incoming contacts.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collection;

import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate;
import net.evvotec.sipdata.utils.log.Logger;

import rx.Single;
import rx.functions.Func1;


// Logs not-sent timer failures; as a function it wraps two collections into a single.
public final class NotSentTimerErrorHandler implements Func1, Consumer {

    public final Object owner;
    public final Object value;

    public NotSentTimerErrorHandler(Object obj, Object obj2) {
        this.owner = obj;
        this.value = obj2;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Logger logger = ((MessagingDispatcherInteractor) this.owner).logger;
        StringBuilder builder = new StringBuilder("MessagingDispatcherInteractor.startNotSentMessageTimerIfNeeded() [NotSentMessageTimer work failed for messageId:");
        MessageStatusUpdate update = (MessageStatusUpdate) this.value;
        StringBuilder builder1 = builder.append(update.messageId).append(", chatJid:");
        logger.error(th, builder1.append(update.chatJid).append("]").toString(), null);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Collection contacts = (Collection) obj;
        // Single.fromCallable runs the callable only on subscription, once per subscriber.
        return Single.fromCallable(new MuteStatusSyncCallable(1, (Collection) this.value, contacts));
    }
}
