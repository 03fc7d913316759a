/*
 * Supplies the RxJava 1 steps of the incoming-message pipeline; each step is bound to one message
 * and chosen by an operation code. Steps 0 and 1 perform a side effect and then re-emit the
 * Boolean they received, so the save result reaches step 2 unchanged. Step 2 gathers message data
 * and hands the combined result to a step 6 instance, which shows the notification. Steps 3 to 5
 * resolve the message's chat and set its sub type.
 */
package net.evvotec.sip.domain.interactors.messaging;

import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;
import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.ChatMode;
import net.evvotec.sip.domain.model.messaging.MentionChangeUpdate;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.exceptions.ChatNotFoundException;
import net.evvotec.sip.utils.extensions.RxExtensions;

import rx.Completable;
import rx.Single;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public final class MessagingDispatcherStepFunction implements Func1 {
    public final int operation;
    public final MessagingDispatcherInteractor interactor;
    public final Message message;

    public MessagingDispatcherStepFunction(MessagingDispatcherInteractor messagingDispatcherInteractor, Message message, int operation) {
        this.operation = operation;
        this.interactor = messagingDispatcherInteractor;
        this.message = message;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        MessagingDispatcherInteractor messagingDispatcherInteractor = this.interactor;
        switch (this.operation) {
            case 0:
                messagingDispatcherInteractor.getClass();
                // The mention change is applied only when at least one mention satisfies
                // MessagePredicate(0) and the message is already read. It carries the chat JID and
                // the message timestamp.
                return (this.message.getMentions().stream().anyMatch(new MessagePredicate(messagingDispatcherInteractor, 0)) && this.message.isRead() ? RxExtensions.toRxJava1Completable(messagingDispatcherInteractor.chatRepository.applyMentionChange(new MentionChangeUpdate(this.message.getChatJid(), this.message.getTimestamp()))) : Completable.complete()).andThen(ScalarSynchronousSingle.create((Boolean) obj));
            case 1:
                messagingDispatcherInteractor.getClass();
                MessagingDispatcherInteractor messagingDispatcherInteractor2 = messagingDispatcherInteractor;
                return RxExtensions.toRxJava1Completable(messagingDispatcherInteractor2.chatChunksRepository.insertMessage(this.message.getChatJid(), this.message)).andThen(ScalarSynchronousSingle.create((Boolean) obj));
            case 2:
                messagingDispatcherInteractor.getClass();
                MessagingDispatcherInteractor messagingDispatcherInteractor3 = messagingDispatcherInteractor;
                // A false Boolean skips everything. Otherwise five callables and the chat's mute
                // status are evaluated on subscription and combined by MessagingFunctionAdapter(7)
                // into the Boolean that step 6 uses to decide whether to notify.
                return !((Boolean) obj).booleanValue() ? Completable.complete() : Single.zip(Single.fromCallable(new DbMessageMapFunction(this.message, 4)), Single.fromCallable(new MessageInfoCallable(messagingDispatcherInteractor3, this.message, 0)), Single.fromCallable(new MessageInfoCallable(messagingDispatcherInteractor3, this.message, 1)), Single.fromCallable(new DbMessageMapFunction(messagingDispatcherInteractor3, 5)), messagingDispatcherInteractor3.chatMuteStatusRepository.getMuteStatus(this.message.getChatJid()), Single.fromCallable(new MessageInfoCallable(messagingDispatcherInteractor3, this.message, 2)), new MessagingFunctionAdapter(7)).flatMapCompletable(new MessagingDispatcherStepFunction(messagingDispatcherInteractor3, this.message, 6));
            case 3:
                messagingDispatcherInteractor.getClass();
                MessagingDispatcherInteractor messagingDispatcherInteractor4 = messagingDispatcherInteractor;
                Throwable throwable = (Throwable) obj;
                // Only ChatNotFoundException triggers loading the chat from the messaging
                // repository; any other error is re-signalled unchanged.
                return throwable instanceof ChatNotFoundException ? RxExtensions.toRxJava1Single(messagingDispatcherInteractor4.messagingRepository.loadChat(this.message.getChatJid())) : Single.error(throwable);
            case 4:
                messagingDispatcherInteractor.getClass();
                MessagingDispatcherInteractor messagingDispatcherInteractor5 = messagingDispatcherInteractor;
                Chat chat = (Chat) obj;
                // A null chat, or one that is neither an SMS group nor an SMS chat, leaves the
                // message untouched. Either way the same message object is returned, changed in
                // place when the sub type is set.
                if (chat != null && (chat.isSmsGroup() || chat.isSmsChat())) {
                    Message message = this.message;
                    ChatMode chatMode = chat.getMode();
                    messagingDispatcherInteractor5.dbMessageDataMapper.getClass();
                    message.setChatSubType(DbMessageDataMapper.toChatSubType(chatMode));
                }
                return this.message;
            case 5:
                // Logs the failure and still yields the message, so the stream continues with it
                // instead of ending in an error.
                messagingDispatcherInteractor.logger.logError((Throwable) obj, null);
                return this.message;
            default:
                messagingDispatcherInteractor.getClass();
                // Shows the notification for the current user, with the third argument false, only
                // when the combined Boolean is true.
                return ((Boolean) obj).booleanValue() ? RxExtensions.toRxJava1Completable(messagingDispatcherInteractor.showMessageNotificationUseCase.execute(this.message, messagingDispatcherInteractor.contactRepository.getCurrentUser().getJid(), false)) : Completable.complete();
        }
    }
}
