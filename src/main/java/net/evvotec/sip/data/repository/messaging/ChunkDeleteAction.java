/*
 * When run, asks the chunk database manager to delete a chunk message identified by two long ids
 * and a chat jid, passing the three values in the order the constructor received them.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.functions.Action;

public final class ChunkDeleteAction implements Action {
    public final ChatChunksRepository repository;
    public final long firstId;
    public final long secondId;
    public final String chatJid;

    public ChunkDeleteAction(ChatChunksRepository chatChunksRepository, long j, long j2, String str) {
        this.repository = chatChunksRepository;
        this.firstId = j;
        this.secondId = j2;
        this.chatJid = str;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        this.repository.getDataManagerChatChunks().deleteChunkMessage(this.firstId, this.secondId, this.chatJid);
    }
}
