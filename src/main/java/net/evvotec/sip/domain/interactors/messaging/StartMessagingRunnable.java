/*
 * Restarts messaging under the interactor's semaphore: it clears existing subscriptions, logs
 * that, and refreshes messaging settings. The clear and refresh happen while a permit is held.
 */
package net.evvotec.sip.domain.interactors.messaging;

import java.util.concurrent.Semaphore;

import net.evvotec.sipdata.utils.log.Logger;

public final class StartMessagingRunnable implements Runnable {

    public final MessagingDispatcherInteractor interactor;

    public StartMessagingRunnable(MessagingDispatcherInteractor interactor) {
        this.interactor = interactor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessagingDispatcherInteractor messagingDispatcherInteractor = this.interactor;
        Logger logger = messagingDispatcherInteractor.logger;
        Semaphore semaphore = messagingDispatcherInteractor.semaphore;
        try {
            // Blocks until a permit is free. An interrupt while waiting skips the clear and
            // refresh entirely.
            semaphore.acquire();
            messagingDispatcherInteractor.subscriptions.clear();
            logger.info("[MessagingDispatcherInteractor.startMessaging] [subscriptions in mCompositeSubscription closed]");
            messagingDispatcherInteractor.refreshMessagingSettings(true);
            semaphore.release();
        } catch (InterruptedException e) {
            logger.error(e, "Interrupted while waiting for start messaging.", null);
            // Restores the interrupt flag that catching the exception cleared, so code further up
            // this thread can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
