/*
 * Switches the presence repository between its online and offline modes. Type 0 goes online: it
 * skips if already ONLINE, otherwise it cancels the pending offline timer and then either
 * soft-invalidates caches (showCached) or calls updateMyPresence. Any other type goes offline, and
 * this runs from ONLINE, or from OFFLINE_SHOW_CACHED when showCached is false. The target mode is
 * OFFLINE_SHOW_CACHED or OFFLINE according to showCached. Only leaving ONLINE also sets the
 * current jid's presence to offline, starts a timer and clears the presence cache.
 */
package net.evvotec.sip.data.repository.messaging;

import java.util.concurrent.TimeUnit;

import net.evvotec.sip.utils.extensions.RxExtensions;

import rx.Completable;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public final class PresenceModeAction implements Action0 {
    public final int type;
    public final PresenceRepository repository;
    public final boolean showCached;

    public PresenceModeAction(PresenceRepository presenceRepository, boolean z, int type) {
        this.type = type;
        this.repository = presenceRepository;
        this.showCached = z;
    }

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.type) {
            case 0:
                PresenceRepository presenceRepository = this.repository;
                boolean z = this.showCached;
                if (presenceRepository.mode == PresenceRepository.Mode.ONLINE) {
                    presenceRepository.getLogger().debug("[PresenceRepository is already Online, skip]", null);
                    return;
                }
                presenceRepository.mode = PresenceRepository.Mode.ONLINE;
                presenceRepository.getLogger().debug("[PresenceRepository is Online now]", null);
                // Cancelling first means the timer started when the repository went offline cannot
                // fire its action after it is back online.
                RxExtensions.unsubscribeSafely(presenceRepository.offlineTimerSubscription);
                if (z) {
                    presenceRepository.softInvalidateCaches(true);
                    return;
                } else {
                    presenceRepository.updateMyPresence();
                    return;
                }
            default:
                PresenceRepository presenceRepository2 = this.repository;
                boolean z2 = this.showCached;
                PresenceRepository.Mode mode = presenceRepository2.mode;
                PresenceRepository.Mode mode2 = PresenceRepository.Mode.ONLINE;
                // For example, ONLINE with showCached true becomes OFFLINE_SHOW_CACHED and starts
                // the timer. OFFLINE_SHOW_CACHED with false becomes OFFLINE, with no timer and no
                // cache clearing. OFFLINE, or OFFLINE_SHOW_CACHED with true, is skipped.
                if (mode == mode2 || (mode == PresenceRepository.Mode.OFFLINE_SHOW_CACHED && !z2)) {
                    presenceRepository2.mode = z2 ? PresenceRepository.Mode.OFFLINE_SHOW_CACHED : PresenceRepository.Mode.OFFLINE;
                    if (mode == mode2) {
                        presenceRepository2.getLogger().debug("[PresenceRepository is Offline now]", null);
                        String currentJid = presenceRepository2.currentJid;
                        // With no current jid there is no own presence to mark offline, but the
                        // timer and cache clearing still run.
                        if (currentJid != null) {
                            presenceRepository2.setPresence(currentJid, PresenceRepository.OFFLINE_PRESENCE);
                        }
                        // The timer lasts 300000 ms, five minutes. On completion
                        // MessagingClearAction type 1 runs, and errors go to the
                        // MessagingCallbacks handler wrapping PresenceDispatchFunction type 1.
                        presenceRepository2.offlineTimerSubscription = Completable.timer(300000L, TimeUnit.MILLISECONDS, Schedulers.a().a).subscribe(new MessagingClearAction(presenceRepository2, 1), new MessagingCallbacks(new PresenceDispatchFunction(presenceRepository2, 1), 13));
                        // Cleared under the repository monitor, the same lock
                        // PresenceCounterAction holds while it changes counts.
                        synchronized (presenceRepository2) {
                            presenceRepository2.presenceCache.clear();
                        }
                    }
                    presenceRepository2.softInvalidateCaches(z2);
                    return;
                }
                presenceRepository2.getLogger().debug("[Offline state of PresenceRepository not changed, skip]", null);
                return;
        }
    }
}
