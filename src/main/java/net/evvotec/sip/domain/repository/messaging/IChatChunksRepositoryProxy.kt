package net.evvotec.sip.domain.repository.messaging

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

import net.evvotec.sip.domain.model.messaging.Direction
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult

/**
 * Every write returns a Completable, so the caller can sequence it or wait on it.
 */
interface IChatChunksRepositoryProxy {
    /**
     * `since` is a String, so the format of that value is set by the implementation.
     */
    fun saveHistoryChunk(
        chatJid: String,
        messageHistoryResult: MessageHistoryResult,
        since: String,
        direction: Direction
    ): Completable

    fun saveMessage(
        chatJid: String,
        message: Message
    ): Completable
    /**
     * The element type is unbounded, so subscribers read each item as Any?.
     */
    fun observeChunks(chatJid: String): Observable<*>
    fun deleteChunks(chatJid: String): Completable
    fun clearChunks(): Completable
}
