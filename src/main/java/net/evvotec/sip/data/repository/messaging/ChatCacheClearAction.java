package net.evvotec.sip.data.repository.messaging;

import net.evvotec.sip.data.datasource.storages.cache.IManageChatCache;

import rx.functions.Action0;

/**
 * Cache reset action: 0 clears the picked contacts, 1 clears the provisional SMS contacts, any
 * other kind clears the provisional channel.
 */
public final class ChatCacheClearAction implements Action0 {
    public final int kind;
    public final IManageChatCache cache;

    public ChatCacheClearAction(IManageChatCache iManageChatCache, int i) {
        this.kind = i;
        this.cache = iManageChatCache;
    }

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.kind) {
            case 0:
                this.cache.clearPickedContacts();
                return;
            case 1:
                this.cache.clearProvisionalSmsContacts();
                return;
            default:
                this.cache.clearProvisionalChannel();
                return;
        }
    }
}
