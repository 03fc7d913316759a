package net.evvotec.sip.domain.interactors.messaging;

import java.util.concurrent.Callable;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;

/**
 * Reads one value from target, chosen by mode, and target's type must match that mode. Mode 0
 * gives sync time, 1 full-history state, 2 current jid, 3 pending uploads, 4 the message's plain text, 5 presence
 * status, others presence.
 */
public final class MessagingLookupCallable implements Callable {
    public final int mode;
    public final Object target;

    public MessagingLookupCallable(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                return ((IMessagingRepository) this.target).getServerTime();
            case 1:
                return ((IGlobalStorage) this.target).isCallingNetworkEnabled();
            case 2:
                return ((CompanySmsRecentInteractor) this.target).getCurrentJid();
            case 3:
                return ((EditStatusMessageInteractor) this.target).getMessagingRepository().isConnected();
            case 4:
                return ((Message) this.target).getPlainText();
            case 5:
                return ((MessagingDispatcherInteractor) this.target).presenceRepository.getCurrentPresence().getStatus();
            default:
                return ((PresenceStatusSelectionInteractor) this.target).getPresenceRepository().getCurrentPresence();
        }
    }
}
