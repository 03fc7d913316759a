/*
 * Stops messaging for the dispatcher. The runnable waits for the dispatcher's semaphore, then
 * builds an RxJava 1 chain that settles presence and calls stopMessaging. The chain is subscribed
 * on the io scheduler, with errors handed to a subscriber that holds the logger. A status action
 * bound to the given subscription runs once the chain ends.
 */
package net.evvotec.sip.domain.interactors.messaging;

import kotlin.Lazy;

import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.rx.DefaultCompletableSubscriber;
import net.evvotec.sip.utils.rx.RxSchedulers;
import net.evvotec.sipdata.utils.log.Logger;

import rx.Completable;
import rx.Subscription;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public final class StopMessagingRunnable implements Runnable {
    public final MessagingDispatcherInteractor interactor;
    public final boolean enabled;
    public final Subscription subscription;

    public StopMessagingRunnable(MessagingDispatcherInteractor messagingDispatcherInteractor, boolean enabled, Subscription subscription) {
        this.interactor = messagingDispatcherInteractor;
        this.enabled = enabled;
        this.subscription = subscription;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean enabled = this.enabled;
        Subscription subscription = this.subscription;
        MessagingDispatcherInteractor messagingDispatcherInteractor = this.interactor;
        Logger logger = messagingDispatcherInteractor.logger;
        try {
            // acquire blocks the calling thread until a permit is free; nothing else in run
            // executes until then.
            messagingDispatcherInteractor.semaphore.acquire();
            IPresenceRepository iPresenceRepository = messagingDispatcherInteractor.presenceRepository;
            // The order matters. When the current presence flag is true, the last-active time is
            // recorded first; do-not-disturb is then cleared, and only after that is messaging
            // stopped with the enabled flag.
            Completable completable = iPresenceRepository.getPresenceValue().flatMapCompletable(new MessagingDispatcherCallback(messagingDispatcherInteractor, 9)).andThen(iPresenceRepository.setDoNotDisturb(false)).andThen(RxExtensions.toRxJava1Completable(messagingDispatcherInteractor.messagingRepository.stopMessaging(enabled)));
            MessagingStatusAction statusAction = new MessagingStatusAction(1, messagingDispatcherInteractor, subscription);
            // MessagingStatusAction(1) runs after the chain completes or fails, and it receives
            // the subscription passed to this runnable.
            Completable completable1 = completable.doAfterTerminate(statusAction);
            Lazy schedulerLazy = RxSchedulers.INSTANCE.getThirdLazy();
            completable1.subscribeOn(Schedulers.io()).subscribe(new DefaultCompletableSubscriber(logger));
        } catch (InterruptedException e) {
            // On interrupt no chain is subscribed. The interrupt flag is restored so code further
            // up the stack still sees it.
            logger.logErrorWithMessage(e, "Interrupted while waiting for stop messaging.", null);
            Thread.currentThread().interrupt();
        }
    }
}
