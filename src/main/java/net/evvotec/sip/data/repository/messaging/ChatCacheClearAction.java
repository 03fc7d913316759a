package net.evvotec.sip.data.repository.messaging;

import net.evvotec.sip.data.datasource.storages.cache.IManageChatCache;

import rx.functions.Action0;

/**
 * Cache reset action: 0 clears the whole cache, 1 resets the pending contact, any other kind
 * clears the provisional channel.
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
                this.cache.clearCache();
                return;
            case 1:
                this.cache.resetPendingContact();
                return;
            default:
                this.cache.clearProvisionalChannel();
                return;
        }
    }
}
