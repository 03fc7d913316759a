/*
 * Keeps a chat's history chunks in step between a persistent store and an in-memory cache, and
 * publishes each chat's current chunk list to observers. Every write path first changes the store,
 * then stores the boundary the store returns in the cache through writeChunkToCache, and finally
 * calls refreshChunks. refreshChunks reloads the chunks up to that boundary and pushes them
 * through one subject shared by all chats. observeChunks combines that subject with a one-off
 * initial load.
 */
package net.evvotec.sip.data.repository.messaging

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import net.evvotec.sip.data.datasource.db.IDataManagerChatChunks
import net.evvotec.sip.data.datasource.storages.cache.IChunksCache
import net.evvotec.sip.data.model.messaging.chunks.ChatHistoryElement
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.ChatChunk
import net.evvotec.sip.domain.model.messaging.Direction
import net.evvotec.sip.utils.extensions.ioToMainCompletable

@UserScope
class ChatChunksRepository(
    val dataManagerChatChunks: IDataManagerChatChunks,
    val chunksCache: IChunksCache,
) : IChatChunksRepository {
    /**
     * Carries (chat jid, chunks) pairs for every chat. As a PublishSubject it replays nothing, so
     * a subscriber only gets refreshes made after it subscribes.
     */
    private val chunksSubject = PublishSubject.create<Pair<String, List<ChatChunk>>>()

    override fun updateChunks(
        chatJid: String,
        threadId: String?,
        chunk: ArrayList<ChatHistoryElement>,
        direction: Direction,
    ): Completable {
        // The order matters. The store merge runs first and its returned timestamp and uid become
        // the cache's end boundary. Then the cache takes the same elements, and only after that is
        // the list reloaded and emitted.
        return Single.fromCallable {
            dataManagerChatChunks.mergeChunks(
                chatJid,
                threadId,
                chunk,
                direction
            )
        }.flatMapCompletable { (timestamp, uid) ->
            writeChunkToCache(chatJid, timestamp, uid)
        }.andThen(
            Completable.fromAction {
                chunksCache.updateChunks(
                    chatJid,
                    threadId,
                    chunk,
                    direction
                )
            }
        ).andThen(refreshChunks(chatJid))
    }

    /**
     * Reads the chunks held in the cache and writes them into the store with addChunks. It then
     * keeps the boundary the store reports and re-emits the chat's list.
     */
    override fun releaseNotCashedChunks(chatJid: String): Completable {
        return Single.fromCallable {
            chunksCache.getChunks(chatJid)
        }.flatMap { cachedChunks ->
            Single.fromCallable {
                dataManagerChatChunks.addChunks(chatJid, cachedChunks)
            }
        }.flatMapCompletable { (timestamp, uid) ->
            writeChunkToCache(chatJid, timestamp, uid)
        }.andThen(refreshChunks(chatJid))
    }

    override fun observeChunks(chatJid: String): Observable<List<ChatChunk>> {
        // The initial load is merged in because the subject does not replay; without it a new
        // subscriber sees nothing until the next write for this chat.
        return chunksSubject
            .filter { (jid, _) ->
                chatJid == jid
            }
            .map { (_, chunks) ->
                chunks
            }
            .mergeWith(
                Single.fromCallable<List<ChatChunk>> {
                    loadChunks(chatJid)
                }
            )
    }

    override fun updateLastChunk(chatJid: String, element: ChatHistoryElement): Completable {
        // The boundary id is read when this method is called, not when the Completable is
        // subscribed. With no boundary, a new last chunk is added. With a boundary,
        // deleteChunkMessage runs and the cache boundary is set to the element's uid, and any
        // error on that path falls back to adding a new chunk.
        val boundaryId = chunksCache.getBoundaryId(chatJid)
        val needRefresh =
            if (boundaryId == null) {
                Single.fromCallable {
                    dataManagerChatChunks.addMessageChunk(element.timestamp, chatJid, element.uid)
                }.flatMapCompletable { (messageTimestamp, messageId) ->
                    writeChunkToCache(chatJid, messageTimestamp, messageId)
                }
            } else {
                Completable.fromAction {
                    dataManagerChatChunks.deleteChunkMessage(boundaryId, element.timestamp, element.uid)
                }.andThen(
                    Completable.fromAction {
                        chunksCache.setEndBoundary(boundaryId, chatJid, element.uid)
                    }
                ).onErrorResumeNext {
                    // Fall back to inserting a new last chunk if updating the cached one failed
                    Single.fromCallable {
                        dataManagerChatChunks.addMessageChunk(
                            element.timestamp,
                            chatJid,
                            element.uid
                        )
                    }.flatMapCompletable { (messageTimestamp, messageId) ->
                        writeChunkToCache(
                            chatJid,
                            messageTimestamp,
                            messageId
                        )
                    }
                }
            }

        // After either branch, the element goes into the cache and the list is re-emitted. Only
        // this method applies ioToMainCompletable; the other methods leave scheduling to their
        // caller.
        return needRefresh
            .andThen(
                Completable.fromAction {
                    chunksCache.addElement(
                        chatJid,
                        element
                    )
                }
            )
            .andThen(
                refreshChunks(chatJid)
            )
            .ioToMainCompletable()
    }

    override fun forgetLastChunks(): Completable {
        // The cache is cleared first. Then each chat jid drained from it is reloaded and
        // re-emitted, so its observers get a list read after the clear.
        return Completable.fromAction {
            chunksCache.clear()
        }.andThen(Single.fromCallable {
            chunksCache.drainBoundaryChatJids()
        }).flattenAsObservable {
            it
        }.flatMapCompletable {
            refreshChunks(it)
        }
    }

    private fun refreshChunks(chatJid: String): Completable {
        // This is the only place that feeds chunksSubject, and it reads the store when subscribed.
        return Single.fromCallable {
            loadChunks(chatJid)
        }.doOnSuccess {
            chunksSubject.onNext(chatJid to it)
        }.ignoreElement()
    }

    // The stored chunks, bounded by the end boundary kept in the cache
    private fun loadChunks(chatJid: String): List<ChatChunk> =
        dataManagerChatChunks.getChunks(chatJid, chunksCache.getEndBoundaryUid(chatJid))

    // Nothing to store when no chunk was found or it has no boundary element
    private fun writeChunkToCache(
        chatJid: String,
        messageTimestamp: Long,
        messageId: String?
    ): Completable {
        // A timestamp of -1 or a null or empty id means there is no boundary to keep. For example,
        // (-1, "m1") and (42, "") both complete without touching the cache, while (42, "m1") sets
        // it.
        return if (messageTimestamp == -1L || messageId.isNullOrEmpty()) {
            Completable.complete()
        } else {
            Completable.fromAction {
                chunksCache.setEndBoundary(messageTimestamp, chatJid, messageId)
            }
        }
    }
}
