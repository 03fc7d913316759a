package net.evvotec.sip.data.repository.messaging

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.data.model.messaging.chunks.ChatHistoryElement
import net.evvotec.sip.domain.model.messaging.ChatChunk
import net.evvotec.sip.domain.model.messaging.Direction

/**
 * Stored history chunks of each chat, as ChatChunksRepository keeps them (database rows plus the
 * in-memory boundary cache).
 */
interface IChatChunksRepository {
    fun updateChunks(
        chatJid: String,
        threadId: String?,
        chunk: ArrayList<ChatHistoryElement>,
        direction: Direction,
    ): Completable

    fun releaseNotCashedChunks(chatJid: String): Completable

    fun observeChunks(chatJid: String): Observable<List<ChatChunk>>

    fun updateLastChunk(chatJid: String, element: ChatHistoryElement): Completable

    fun forgetLastChunks(): Completable
}
