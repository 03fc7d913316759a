/*
 * Two-stage RxJava 3 Function that decides, for one MessageUpdate, whether to notify and then does
 * so. Mode 0 receives the notifications flag. When the flag is true, it looks up the contact id by
 * the update's stanza id and chains a mode 1 instance with the same interactor and update. Mode 1
 * passes that id to the notification repository.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;

import net.evvotec.sip.domain.model.messaging.MessageUpdate;

// Mode 0 resolves the contact of an updated message when notifications are on, mode 1 notifies about it.
public final class MessageUpdateDispatchFunction implements Function {

    public final int mode;
    public final MessagingDispatcherInteractor interactor;
    public final MessageUpdate update;

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        io.reactivex.rxjava3.core.Completable completableEmpty;
        switch (this.mode) {
            case 0:
                Boolean notificationsEnabled = (Boolean) obj;
                MessagingDispatcherInteractor messagingDispatcherInteractor = this.interactor;
                // A null flag throws on unboxing; false skips the lookup entirely.
                if (notificationsEnabled.booleanValue()) {
                    MessageUpdate messageUpdate = this.update;
                    String messageId = messageUpdate.getStanzaId();
                    Single contactIdSingle = messagingDispatcherInteractor.chatRepository.getContactId(messageId);
                    return new SingleFlatMapCompletable(contactIdSingle, new MessageUpdateDispatchFunction(messagingDispatcherInteractor, messageUpdate, 1));
                }
                // CompletableEmpty completes at once, so a disabled setting finishes the chain
                // without error.
                completableEmpty = CompletableEmpty.INSTANCE;
                return completableEmpty;
            default:
                Integer contactId = (Integer) obj;
                // CompletableFromSingle keeps only success or error, so the value
                // handleMessageUpdate produces is dropped. A null contact id throws on intValue
                // before that.
                return new CompletableFromSingle(this.interactor.messageNotificationsRepository.handleMessageUpdate(this.update, contactId.intValue()));
        }
    }

    public MessageUpdateDispatchFunction(MessagingDispatcherInteractor messagingDispatcherInteractor, MessageUpdate messageUpdate, int i2) {
        this.mode = i2;
        this.interactor = messagingDispatcherInteractor;
        this.update = messageUpdate;
    }
}
