/*
 * Fetches the message chunks of one chat when called, with the type code choosing the source: type
 * 0 reads the repository's chunk cache, and every other type queries the chunk database from the
 * end boundary uid that the cache holds for that chat.
 */
package net.evvotec.sip.data.repository.messaging;

import java.util.concurrent.Callable;

import net.evvotec.sip.data.datasource.db.IDataManagerChatChunks;
import net.evvotec.sip.data.datasource.storages.cache.IChunksCache;

public final class ChatChunksCallable implements Callable {
    public final int type;
    public final ChatChunksRepository repository;
    public final String chatJid;

    public ChatChunksCallable(ChatChunksRepository chatChunksRepository, String str, int i) {
        this.type = i;
        this.repository = chatChunksRepository;
        this.chatJid = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.type) {
            case 0:
                return this.repository.getChunksCache().getChunks(this.chatJid);
            default:
                ChatChunksRepository chatChunksRepository = this.repository;
                IDataManagerChatChunks iDataManagerChatChunks = chatChunksRepository.getDataManagerChatChunks();
                IChunksCache iChunksCache = chatChunksRepository.getChunksCache();
                String str = this.chatJid;
                // The cache's end boundary uid for this chat bounds the database read;
                // ChunkCacheWriteAction is one writer of that boundary through setEndBoundary.
                return iDataManagerChatChunks.getChunks(str, iChunksCache.getEndBoundaryUid(str));
        }
    }
}
