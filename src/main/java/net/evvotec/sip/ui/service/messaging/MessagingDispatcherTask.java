/*
 * Runs one of two messaging-dispatcher jobs as a Kotlin Function0, chosen by the action passed at
 * construction. Action 0 stops the manager's dispatcher and brackets the stop with stoppingState
 * updates, true before and false after. Any other action either starts the dispatcher and acquires
 * its foreground resources, or stops it, depending on isDispatcherNeeded(). Each path reads and
 * changes only the shared manager and returns Unit.
 */
package net.evvotec.sip.ui.service.messaging;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.domain.interactors.messaging.MessagingDispatcher;

public final class MessagingDispatcherTask implements Function0 {
    public final int action;
    public final MessagingDispatcherManager manager;

    public MessagingDispatcherTask(MessagingDispatcherManager messagingDispatcherManager, int i) {
        this.action = i;
        this.manager = messagingDispatcherManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                MessagingDispatcherManager messagingDispatcherManager = this.manager;
                messagingDispatcherManager.logger.d("Stop messaging service started", null);
                MutableLiveData mutableLiveData = messagingDispatcherManager.stoppingState;
                mutableLiveData.postValue(Boolean.TRUE);
                // If the running thread was interrupted, the stop itself is skipped, but
                // stoppingState is still posted back to false below. This keeps observers from
                // staying in the stopping state.
                if (!Thread.currentThread().isInterrupted()) {
                    messagingDispatcherManager.stopDispatcher();
                }
                // postValue hands the value to the main thread, so observers may see only the last
                // posted value when both posts land before it runs.
                mutableLiveData.postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                MessagingDispatcherManager messagingDispatcherManager2 = this.manager;
                // Start runs before acquireForegroundResources. When no dispatcher is needed, it
                // is stopped instead.
                if (messagingDispatcherManager2.isDispatcherNeeded()) {
                    MessagingDispatcher dispatcher = messagingDispatcherManager2.getDispatcher();
                    if (dispatcher != null) {
                        dispatcher.start();
                    }
                    // getDispatcher() is called again and null-checked separately, so each step is
                    // skipped on its own when it yields null.
                    MessagingDispatcher dispatcher2 = messagingDispatcherManager2.getDispatcher();
                    if (dispatcher2 != null) {
                        dispatcher2.acquireForegroundResources();
                    }
                } else {
                    messagingDispatcherManager2.stopDispatcher();
                }
                return Unit.INSTANCE;
        }
    }
}
