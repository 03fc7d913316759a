/*
 * When run, records an end boundary for one chat in the chunk cache from a timestamp and a message
 * uid; setEndBoundary takes the timestamp first, then the chat jid, then the uid, unlike the
 * constructor order.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.functions.Action;

public final class ChunkCacheWriteAction implements Action {
    public final ChatChunksRepository repository;
    public final String chatJid;
    public final long timestamp;
    public final String messageUid;

    public ChunkCacheWriteAction(ChatChunksRepository chatChunksRepository, String str, long j, String str2) {
        this.repository = chatChunksRepository;
        this.chatJid = str;
        this.timestamp = j;
        this.messageUid = str2;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        this.repository.getChunksCache().setEndBoundary(this.timestamp, this.chatJid, this.messageUid);
    }
}
