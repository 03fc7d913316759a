/*
 * Runs one of two messaging steps as an RxJava 1 Action0, chosen by mode, with target and argument
 * cast to what that step needs. Mode 0 sends a Message with its attachment through the repository
 * reached from a ConnectionStatusObserver. Any other mode tears down a
 * MessagingDispatcherInteractor's subscriptions and releases its semaphore.
 */
package net.evvotec.sip.domain.interactors.messaging;

import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.utils.extensions.RxExtensions;

import rx.Subscription;
import rx.functions.Action0;

public final class MessagingStatusAction implements Action0 {
    public final int mode;
    public final Object target;
    public final Object argument;

    public MessagingStatusAction(int i2, Object obj, Object obj2) {
        this.mode = i2;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.mode) {
            case 0:
                MessagingDispatcherInteractor.ConnectionStatusObserver connectionStatusObserver = (MessagingDispatcherInteractor.ConnectionStatusObserver) this.target;
                // Every value the send takes is read from the stored Message when the action runs,
                // so changes made to it before then are included.
                connectionStatusObserver.interactor.messagingRepository.sendMessageWithAttachment(((Message) this.argument).getChatSubType().isGroupChat(), ((Message) this.argument).getId(), ((Message) this.argument).getChatJid(), ((Message) this.argument).getBody(), ((Message) this.argument).getTimestamp(), ((Message) this.argument).getAttachment(), ((Message) this.argument).getReply(), ((Message) this.argument).getMentions(), ((Message) this.argument).getFormatDeltaOps());
                return;
            default:
                MessagingDispatcherInteractor messagingDispatcherInteractor = (MessagingDispatcherInteractor) this.target;
                messagingDispatcherInteractor.subscriptions.clear();
                RxExtensions.unsubscribeQuietly((Subscription) this.argument);
                messagingDispatcherInteractor.logger.info("[MessagingDispatcherInteractor.stopMessaging] [subscriptions in mCompositeSubscription and oldConnectionStatusSubscription closed]");
                // The permit is released last, after the composite subscriptions and the given
                // subscription are both closed, so a thread waiting on the semaphore goes on only
                // once teardown is done; a throw from clear would skip the release.
                messagingDispatcherInteractor.semaphore.release();
                return;
        }
    }
}
