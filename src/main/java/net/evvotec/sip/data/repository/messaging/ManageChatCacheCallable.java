package net.evvotec.sip.data.repository.messaging;

import java.util.concurrent.Callable;

import net.evvotec.sip.data.datasource.storages.cache.IManageChatCache;

/**
 * Reads from the chat cache on call: 0 gives the picked contacts, 1 the provisional channel, any
 * other kind the provisional SMS contacts.
 */
public final class ManageChatCacheCallable implements Callable {
    public final int kind;
    public final IManageChatCache cache;

    public ManageChatCacheCallable(IManageChatCache iManageChatCache, int i) {
        this.kind = i;
        this.cache = iManageChatCache;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return this.cache.getPickedContacts();
            case 1:
                return this.cache.getProvisionalChannel();
            default:
                return this.cache.getProvisionalSmsContacts();
        }
    }
}
