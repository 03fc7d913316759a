package net.evvotec.sip.data.repository.messaging;

import rx.functions.Action0;

/**
 * Stores the channel name, description and public flag as the provisional channel in the cache
 * when run, not when constructed.
 */
public final class ChatCacheUpdateAction implements Action0 {
    public final ManageChatRepository repository;
    public final String name;
    public final String description;
    public final boolean isPublic;

    public ChatCacheUpdateAction(ManageChatRepository manageChatRepository, String str, String str2, boolean z) {
        this.repository = manageChatRepository;
        this.name = str;
        this.description = str2;
        this.isPublic = z;
    }

    @Override // rx.functions.Action0
    public final void call() {
        this.repository.manageChatCache.updateProvisionalChannel(this.name, this.description, this.isPublic);
    }
}
