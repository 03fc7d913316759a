/*
 * When run as an RxJava 3 Action, writes a batch of messages into the chat's chunk cache through
 * updateChunks, anchored at a boundary uid and tagged with a direction. The constructor takes the
 * messages before the boundary uid, but updateChunks receives the boundary uid before the
 * messages, so keep both orders in mind when editing either call.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;

import net.evvotec.sip.domain.model.messaging.Direction;

public final class ChunkCacheSaveAction implements Action {
    public final ChatChunksRepository repository;
    public final String chatJid;
    public final ArrayList messages;
    public final String boundaryUid;
    public final Direction direction;

    public ChunkCacheSaveAction(ChatChunksRepository chatChunksRepository, String str, ArrayList arrayList, String str2, Direction direction) {
        this.repository = chatChunksRepository;
        this.chatJid = str;
        this.messages = arrayList;
        this.boundaryUid = str2;
        this.direction = direction;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        ChatChunksRepository chatChunksRepository = this.repository;
        chatChunksRepository.getChunksCache().updateChunks(this.chatJid, this.boundaryUid, this.messages, this.direction);
    }
}
