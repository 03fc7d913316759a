/*
 * Keeps a per-jid reference count in the presence repository's cache map. Type 0 increments the
 * count for jid, treating a missing entry as 0. Any other type decrements it and removes the key
 * once the count would fall to 0. Both branches run synchronized on the repository object, so they
 * are serialized with each other and with the cache clearing in PresenceModeAction, which locks
 * the same object.
 */
package net.evvotec.sip.data.repository.messaging;

import java.util.LinkedHashMap;

import net.evvotec.sip.domain.model.messaging.Presence;

import rx.functions.Action0;

public final class PresenceCounterAction implements Action0 {
    public final int type;
    public final PresenceRepository repository;
    public final String jid;

    public PresenceCounterAction(PresenceRepository presenceRepository, String str, int type) {
        this.type = type;
        this.repository = presenceRepository;
        this.jid = str;
    }

    @Override // rx.functions.Action0
    public final void call() {
        int i = 0;
        switch (this.type) {
            case 0:
                PresenceRepository presenceRepository = this.repository;
                String chatJid = this.jid;
                Presence offlinePresence = PresenceRepository.defaultPresence;
                synchronized (presenceRepository) {
                    LinkedHashMap map = (LinkedHashMap) presenceRepository.getPresenceCache$ringscape_app();
                    Integer num = (Integer) map.get(chatJid);
                    // For example, a missing entry becomes 1 and an entry of 2 becomes 3.
                    int value = num != null ? num.intValue() : 0;
                    map.put(chatJid, Integer.valueOf(value + 1));
                }
                return;
            default:
                PresenceRepository presenceRepository2 = this.repository;
                String chatJid2 = this.jid;
                Presence offlinePresence2 = PresenceRepository.defaultPresence;
                synchronized (presenceRepository2) {
                    Integer num2 = (Integer) presenceRepository2.getPresenceCache$ringscape_app().get(chatJid2);
                    if (num2 != null) {
                        i = num2;
                    }
                    // A missing entry or a count of 1 removes the key, while 3 becomes 2, so this
                    // branch never writes a count below 1.
                    if (i <= 1) {
                        presenceRepository2.getPresenceCache$ringscape_app().remove(chatJid2);
                    } else {
                        presenceRepository2.getPresenceCache$ringscape_app().put(chatJid2, i - 1);
                    }
                }
                return;
        }
    }
}
