/*
 * Turns domain history results and single messages into the element lists the chunk repository
 * works with, and otherwise forwards each call unchanged. saveHistoryChunk turns messages,
 * affiliation updates and subject updates into timestamped elements keyed by id, then hands them
 * to updateChunks in one list. saveMessage does the same for one message through updateLastChunk.
 * Entries with no usable id are dropped before they reach the repository.
 */
package net.evvotec.sip.data.repository.messaging

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.data.model.messaging.chunks.ChatHistoryElement
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.ChatChunk
import net.evvotec.sip.domain.model.messaging.Direction
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult
import net.evvotec.sip.domain.repository.messaging.IChatChunksRepositoryProxy

@UserScope
class ChatChunksRepositoryProxy(
    private val chatChunksRepository: IChatChunksRepository
) : IChatChunksRepositoryProxy {

    override fun saveHistoryChunk(
        chatJid: String,
        messageHistoryResult: MessageHistoryResult,
        threadId: String?,
        direction: Direction
    ): Completable {
        // Elements are appended by group, with messages first, then affiliation updates, then
        // subject updates, and no sorting. For example, three messages (one with a null uid) plus
        // one affiliation update give a list of three.
        val allMessages = ArrayList<ChatHistoryElement>().apply {
            addAll(
                (messageHistoryResult.messages as List<Message>)
                    .filter { it.uid.isNullOrEmpty().not() }
                    .map {
                        // The !! cannot fail here because the filter above drops null and empty
                        // uids.
                        ChatHistoryElement(it.timestamp, it.uid!!)
                    }
            )
            addAll(
                messageHistoryResult.affiliationUpdates
                    .filter { it.resource.isNullOrEmpty().not() }
                    .map {
                        ChatHistoryElement(it.time, it.resource!!)
                    }
            )
            addAll(
                messageHistoryResult.subjectUpdates
                    .filter { it.resource.isNullOrEmpty().not() }
                    .map {
                        ChatHistoryElement(it.time, it.resource!!)
                    }
            )
        }
        return chatChunksRepository.updateChunks(
            chatJid = chatJid,
            threadId = threadId,
            chunk = allMessages,
            direction = direction
        )
    }

    /**
     * Deletion here means releaseNotCashedChunks, which writes the cached chunks into the store
     * rather than removing anything from it.
     */
    override fun deleteChunks(chatJid: String): Completable {
        return chatChunksRepository.releaseNotCashedChunks(
            chatJid = chatJid
        )
    }

    override fun observeChunks(chatJid: String): Observable<List<ChatChunk>> {
        return chatChunksRepository.observeChunks(
            chatJid = chatJid
        )
    }

    override fun saveMessage(chatJid: String, message: Message): Completable {
        // A null or empty uid completes at once, leaving both the store and the cache untouched.
        return message.uid?.takeIf { it.isNotEmpty() }?.let {
            chatChunksRepository.updateLastChunk(
                chatJid,
                element = ChatHistoryElement(message.timestamp, it)
            )
        } ?: Completable.complete()
    }

    override fun clearChunks(): Completable {
        return chatChunksRepository.forgetLastChunks()
    }
}
