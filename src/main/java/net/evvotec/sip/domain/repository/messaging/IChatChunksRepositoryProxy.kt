/*
 * Stores chat history as chunks per chat jid, either as whole history pages with their load
 * direction or as single messages. It then streams the chunk list and deletes chunks.
 */
package net.evvotec.sip.domain.repository.messaging

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

import net.evvotec.sip.domain.model.messaging.ChatChunk
import net.evvotec.sip.domain.model.messaging.Direction
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult

interface IChatChunksRepositoryProxy {
    /**
     * threadId is the uid the page was loaded around, or null.
     */
    fun saveHistoryChunk(
        chatJid: String,
        messageHistoryResult: MessageHistoryResult,
        threadId: String?,
        direction: Direction
    ): Completable

    fun saveMessage(
        chatJid: String,
        message: Message
    ): Completable
    fun observeChunks(chatJid: String): Observable<List<ChatChunk>>
    /**
     * deleteChunks works on one chat; clearChunks takes no jid and so is not limited to one chat.
     */
    fun deleteChunks(chatJid: String): Completable
    fun clearChunks(): Completable
}
