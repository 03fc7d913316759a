package net.evvotec.sip.data.repository.messaging;

import rx.functions.Action0;

/**
 * Stores the channel id, contact id and flag as the provisional channel in the cache when run, not
 * when constructed.
 */
public final class ChatCacheUpdateAction implements Action0 {
    public final ManageChatRepository repository;
    public final String channelId;
    public final String contactId;
    public final boolean enabled;

    public ChatCacheUpdateAction(ManageChatRepository manageChatRepository, String str, String str2, boolean z) {
        this.repository = manageChatRepository;
        this.channelId = str;
        this.contactId = str2;
        this.enabled = z;
    }

    @Override // rx.functions.Action0
    public final void call() {
        this.repository.manageChatCache.updateProvisionalChannel(this.channelId, this.contactId, this.enabled);
    }
}
