package net.evvotec.sip.data.datasource.storages.cache

import net.evvotec.sip.data.model.messaging.chunks.ChatHistoryElement
import net.evvotec.sip.data.model.messaging.db.ChatChunkObject
import net.evvotec.sip.domain.model.messaging.ChatChunk
import net.evvotec.sip.domain.model.messaging.Direction

/**
 * Per-chat cache of history chunks and the end boundary of each chat, keyed by chat JID.
 */
interface IChunksCache {
    /**
     * Merges a loaded page of chunks around anchorUid in the given direction.
     */
    fun updateChunks(
        chatJid: String,
        anchorUid: String?,
        chunks: ArrayList<ChatHistoryElement>,
        direction: Direction,
    )
    fun getChunks(chatJid: String): List<ChatChunk>
    /**
     * Extends the newest chunk of the chat to end at this element.
     */
    fun addElement(chatJid: String, element: ChatHistoryElement)
    fun clear()

    /** Stores the end boundary id and message UID for the chat. */
    fun setEndBoundary(boundaryId: Long, chatJid: String, endBoundaryMessageUid: String)

    /** End boundary UID for the chat, or empty string if not yet known. */
    fun getEndBoundaryUid(chatJid: String): String

    /** Numeric boundary id for the chat, or null if none is stored. */
    fun getBoundaryId(chatJid: String): Long?

    /** Returns the chat JIDs that have a stored boundary and clears all stored boundaries. */
    fun drainBoundaryChatJids(): Set<String>
}
