/*
 * Reads one chat's mute state from ChatMuteStatusRepository.muteStatuses while locking that map:
 * type 0 returns whether the chat is muted, and any other type returns the stored MuteStatus
 * itself.
 */
package net.evvotec.sip.data.repository.messaging;

import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import net.evvotec.sip.domain.model.messaging.MuteStatus;

public final class MuteStatusCallable implements Callable {

    public final int type;
    public final ChatMuteStatusRepository repository;
    public final String chatJid;

    public MuteStatusCallable(ChatMuteStatusRepository chatMuteStatusRepository, String str, int i) {
        this.type = i;
        this.repository = chatMuteStatusRepository;
        this.chatJid = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.type) {
            case 0:
                LinkedHashMap linkedHashMap = this.repository.muteStatuses;
                // A chat with no entry counts as MuteStatus.DEFAULT, so type 0 answers with that
                // default's muted flag instead of failing.
                MuteStatus muteStatus = MuteStatus.Companion.getDEFAULT();
                synchronized (linkedHashMap) {
                    return Boolean.valueOf(((MuteStatus) linkedHashMap.getOrDefault(this.chatJid, muteStatus)).isMuted());
                }
            default:
                LinkedHashMap statuses = this.repository.muteStatuses;
                synchronized (statuses) {
                    // Unlike type 0, a chat with no entry yields null here.
                    return (MuteStatus) statuses.get(this.chatJid);
                }
        }
    }
}
