/*
 * Builds, for one MessageStatusUpdate, a two-stage Completable that saves the update's chat and
 * then applies the status the save produces. Mode 0 is the entry point and chains a mode 1
 * instance that shares the same interactor and update. The second stage therefore works on the
 * update that started the first. Nothing touches storage until the returned Completable is
 * subscribed.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

import net.evvotec.sip.data.datasource.db.DbOperationAction;
import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.MessageStatus;
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;

// Mode 0 saves the chat of a status update, mode 1 applies the resulting message status.
public final class ChatUpdateFunction implements Function {

    public final int mode;
    public final MessagingDispatcherInteractor interactor;
    public final MessageStatusUpdate update;

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        CompletableFromAction completableFromAction;
        MessageStatusUpdate messageStatusUpdate = this.update;
        MessagingDispatcherInteractor messagingDispatcherInteractor = this.interactor;
        switch (this.mode) {
            case 0:
                // The emitted chat is not read; the save uses only fields of the stored update.
                Chat chat = (Chat) obj;
                String chatJid = messageStatusUpdate.chatJid;
                IChatRepository iChatRepository = messagingDispatcherInteractor.chatRepository;
                String messageId = messageStatusUpdate.messageId;
                SingleFromCallable saveChat = iChatRepository.saveChat(messageStatusUpdate.participants, chatJid, messageId);
                // The MessageStatus emitted by saveChat becomes the argument of the mode 1 branch
                // below.
                return new SingleFlatMapCompletable(saveChat, new ChatUpdateFunction(messagingDispatcherInteractor, messageStatusUpdate, 1));
            default:
                MessageStatus status = (MessageStatus) obj;
                DbOperationAction dbOperationAction = new DbOperationAction(messagingDispatcherInteractor, status, messageStatusUpdate, 10);
                // CompletableFromAction runs the database action once per subscription and
                // completes when it returns.
                completableFromAction = new CompletableFromAction(dbOperationAction);
                return completableFromAction;
        }
    }

    public ChatUpdateFunction(MessagingDispatcherInteractor messagingDispatcherInteractor, MessageStatusUpdate messageStatusUpdate, int i2) {
        this.mode = i2;
        this.interactor = messagingDispatcherInteractor;
        this.update = messageStatusUpdate;
    }
}
