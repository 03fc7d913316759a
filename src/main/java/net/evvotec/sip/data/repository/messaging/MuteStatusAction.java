/*
 * When called as an rx Action0, changes one chat's mute state in ChatMuteStatusRepository as
 * chosen by the type code: type 0 publishes the chat as muted on muteSubject, type 1 publishes it
 * as unmuted, and any other type drops its stored mute status.
 */
package net.evvotec.sip.data.repository.messaging;

import kotlin.Pair;

import rx.functions.Action0;

public final class MuteStatusAction implements Action0 {
    public final int type;
    public final ChatMuteStatusRepository repository;
    public final String chatJid;

    public MuteStatusAction(ChatMuteStatusRepository chatMuteStatusRepository, String str, int i) {
        this.type = i;
        this.repository = chatMuteStatusRepository;
        this.chatJid = str;
    }

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.type) {
            case 0:
                this.repository.muteSubject.onNext(new Pair(this.chatJid, Boolean.TRUE));
                return;
            case 1:
                this.repository.muteSubject.onNext(new Pair(this.chatJid, Boolean.FALSE));
                return;
            default:
                ChatMuteStatusRepository chatMuteStatusRepository = this.repository;
                String str = this.chatJid;
                // The removal holds the muteStatuses lock, the same one MuteStatusCallable and
                // MuteStatusUpdateAction take, so it cannot interleave with their reads and
                // writes.
                synchronized (chatMuteStatusRepository.muteStatuses) {
                    chatMuteStatusRepository.muteStatuses.remove(str);
                }
                return;
        }
    }
}
