package net.evvotec.sip.data.repository.messaging;

import rx.functions.Action0;

/**
 * Kind 0 removes the contact from the picked contacts; any other kind sets it as the deleted
 * participant jid. The cache is touched only when run.
 */
public final class ChatCacheStringAction implements Action0 {
    public final int kind;
    public final ManageChatRepository repository;
    public final String chatId;

    public ChatCacheStringAction(ManageChatRepository manageChatRepository, String str, int i) {
        this.kind = i;
        this.repository = manageChatRepository;
        this.chatId = str;
    }

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.kind) {
            case 0:
                this.repository.manageChatCache.removePickedContact(this.chatId);
                return;
            default:
                this.repository.manageChatCache.setDeletedParticipantJid(this.chatId);
                return;
        }
    }
}
