/*
 * Provides the messaging dispatcher's error logging and per-message steps in one class keyed by an
 * operation code, covering both RxJava 3 Consumer and RxJava 1 Func1 callbacks. accept acts as an
 * error handler and logs the throwable under every code. call turns incoming values into RxJava 1
 * Completables or Singles built from the interactor's repositories, or into a Boolean for the
 * recency check; those values are chat JID and flag pairs, messages, presence flags and
 * timestamps.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

import net.evvotec.sip.domain.model.messaging.MarkAsUnreadSign;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MuteStatus;
import net.evvotec.sip.utils.extensions.RxExtensions;

import rx.Completable;
import rx.Single;
import rx.functions.Func1;

/**
 * An instance is meant for one role. accept always treats its argument as a Throwable, while call
 * casts it according to the code, so the code must match the value passed.
 */
public final class MessagingDispatcherCallback implements Consumer, Func1 {
    public final int operation;
    public final MessagingDispatcherInteractor interactor;

    public MessagingDispatcherCallback(MessagingDispatcherInteractor messagingDispatcherInteractor, int operation) {
        this.operation = operation;
        this.interactor = messagingDispatcherInteractor;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        switch (this.operation) {
            case 0:
                this.interactor.logger.logError((Throwable) obj, null);
                break;
            case 1:
                this.interactor.logger.logError((Throwable) obj, null);
                break;
            case 2:
                this.interactor.logger.logError((Throwable) obj, null);
                break;
            case 4:
            case 7:
            case 10:
            default:
                this.interactor.logger.logError((Throwable) obj, null);
                break;
        }
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        switch (this.operation) {
            case 3:
                MessagingDispatcherInteractor messagingDispatcherInteractor3 = this.interactor;
                messagingDispatcherInteractor3.getClass();
                // Expects a Pair of chat JID and Boolean. The Boolean becomes the sign's first
                // argument, and the second argument is fixed to true; operation 8 builds a
                // MuteStatus the same way.
                return messagingDispatcherInteractor3.chatMarkAsUnreadSignRepository.setMarkAsUnreadSign((String) ((Pair) obj).getFirst(), new MarkAsUnreadSign(((Boolean) ((Pair) obj).getSecond()).booleanValue(), true));
            case 5:
                MessagingDispatcherInteractor messagingDispatcherInteractor5 = this.interactor;
                messagingDispatcherInteractor5.getClass();
                Message message5 = (Message) obj;
                String chatJid5 = message5.getChatJid();
                String ownJid5 = messagingDispatcherInteractor5.contactRepository.getCurrentUser().getJid();
                // Resolves the message's chat id with the current user's JID. Step 3 reloads the
                // chat when the lookup fails with ChatNotFoundException. Step 4 copies an SMS
                // chat's mode into the message's sub type. Step 5 logs an error and yields the
                // message unchanged.
                return Single.a(RxExtensions.toRxJava1Single(messagingDispatcherInteractor5.chatRepository.getChatIdForNumber(chatJid5, ownJid5)).l(new MessagingDispatcherStepFunction(messagingDispatcherInteractor5, message5, 3)).j(new MessagingDispatcherStepFunction(messagingDispatcherInteractor5, message5, 4)).m(new MessagingDispatcherStepFunction(messagingDispatcherInteractor5, message5, 5)));
            case 6:
                MessagingDispatcherInteractor messagingDispatcherInteractor6 = this.interactor;
                messagingDispatcherInteractor6.getClass();
                Message message6 = (Message) obj;
                // Clears the unread sign before the incoming message is stored. The save result
                // then passes through steps 0, 1 and 2: these apply a read mention change, insert
                // the message into the chat chunks and, when the Boolean is true, show a
                // notification.
                Completable completable = messagingDispatcherInteractor6.chatMarkAsUnreadSignRepository.setMarkAsUnreadSign(message6.getChatJid(), new MarkAsUnreadSign(false, false)).n();
                String ownJid6 = messagingDispatcherInteractor6.contactRepository.getCurrentUser().getJid();
                return completable.a(RxExtensions.toRxJava1Single(messagingDispatcherInteractor6.chatRepository.saveIncomingMessage(ownJid6, message6)).g(new MessagingDispatcherStepFunction(messagingDispatcherInteractor6, message6, 0)).g(new MessagingDispatcherStepFunction(messagingDispatcherInteractor6, message6, 1)).h(new MessagingDispatcherStepFunction(messagingDispatcherInteractor6, message6, 2)));
            case 8:
                MessagingDispatcherInteractor messagingDispatcherInteractor8 = this.interactor;
                messagingDispatcherInteractor8.getClass();
                return messagingDispatcherInteractor8.chatMuteStatusRepository.setMuteStatus((String) ((Pair) obj).getFirst(), new MuteStatus(((Boolean) ((Pair) obj).getSecond()).booleanValue(), true));
            case 9:
                MessagingDispatcherInteractor messagingDispatcherInteractor = this.interactor;
                messagingDispatcherInteractor.getClass();
                // Only a true presence flag refreshes the last-active time, taken from the system
                // settings clock; false completes at once.
                if (((Boolean) obj).booleanValue()) {
                    return messagingDispatcherInteractor.presenceRepository.updateLastActiveTime(messagingDispatcherInteractor.systemSettingsRepository.getCurrentTimeMillis());
                }
                return Completable.complete();
            // Example: with the clock at 1,000,000 ms, a timestamp of 800,000 gives 200,000 <
            // 300,000, so true; a timestamp of 600,000 gives 400,000, so false.
            default:
                // true while the given timestamp is less than five minutes old
                return Boolean.valueOf(this.interactor.systemSettingsRepository.getCurrentTimeMillis() - ((Long) obj).longValue() < 300000L);
        }
    }
}
