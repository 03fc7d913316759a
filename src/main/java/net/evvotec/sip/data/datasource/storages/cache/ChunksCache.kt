/*
 * Keeps per-chat history chunks and per-chat end boundaries in memory for the user scope.
 * updateChunks merges a page of loaded history into the stored chunk list through ChunksMerger.
 * addElement stretches the newest chunk to cover one new message. getChunks maps the list to
 * domain chunks. Boundaries live in a separate map that clear leaves alone; only
 * drainBoundaryChatJids empties it.
 */
package net.evvotec.sip.data.datasource.storages.cache

import net.evvotec.sip.data.model.messaging.chunks.ChatHistoryElement
import net.evvotec.sip.data.model.messaging.db.ChatChunkObject
import net.evvotec.sip.data.model.messaging.mapper.ChatChunksDataMapper
import net.evvotec.sip.data.utils.chunks.ChunksMerger
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.ChatChunk
import net.evvotec.sip.domain.model.messaging.Direction

@UserScope
class ChunksCache(
    private val mapper: ChatChunksDataMapper,
) : IChunksCache {

    /** Loaded history chunks per chat JID. */
    private val chunksByChat = mutableMapOf<String, MutableList<ChatChunkObject>>()
    /** End boundary (id, message uid) per chat JID. */
    private val boundariesByChat = mutableMapOf<String, Pair<Long, String>>()

    override fun setEndBoundary(boundaryId: Long, chatJid: String, endBoundaryMessageUid: String) {
        boundariesByChat[chatJid] = Pair(boundaryId, endBoundaryMessageUid)
    }

    override fun getEndBoundaryUid(chatJid: String): String =
        boundariesByChat[chatJid]?.second ?: ""

    override fun getBoundaryId(chatJid: String): Long? = boundariesByChat[chatJid]?.first

    override fun drainBoundaryChatJids(): Set<String> {
        // The keys are copied first because the keys view is backed by the map and would be empty
        // after clear.
        val keys = boundariesByChat.keys.toSet()
        boundariesByChat.clear()
        return keys
    }

    override fun updateChunks(
        chatJid: String,
        anchorUid: String?,
        chunks: ArrayList<ChatHistoryElement>,
        direction: Direction,
    ) {
        val chunksMerger = ChunksMerger(chatJid, anchorUid, chunks, direction)
        if (chunksMerger.stanzaElements.isNotEmpty()) {
            // The stored list is replaced only when mergeChunks reports a change; a chat with no
            // list yet merges against an empty one.
            if (chunksMerger.mergeChunks(chunksByChat[chatJid].orEmpty())) {
                chunksByChat[chatJid] = chunksMerger.updatedChunks.toMutableList()
            }
        } else if (direction == Direction.FORWARD && !anchorUid.isNullOrEmpty()) {
            // A forward page with no elements only moves the uid of an existing boundary to the
            // anchor and keeps its id; if no boundary is stored, nothing happens.
            getBoundaryId(chatJid)?.also { boundary ->
                boundariesByChat[chatJid] = Pair(boundary, anchorUid)
            }
        }
    }

    override fun getChunks(chatJid: String): List<ChatChunk> {
        val currentChunks = chunksByChat[chatJid]
        return if (currentChunks.isNullOrEmpty()) {
            emptyList()
        } else {
            mapper.toChatChunks(null, currentChunks.last().endUid, currentChunks)
        }
    }

    override fun addElement(chatJid: String, element: ChatHistoryElement) {
        val timestamp = element.timestamp
        val uid = element.uid
        val chunks = chunksByChat[chatJid]
        if (chunks == null) {
            chunksByChat[chatJid] =
                mutableListOf(ChatChunkObject(-1, chatJid, timestamp, uid, timestamp, uid, true))
        } else {
            val chunk = if (chunks.isNotEmpty()) {
                // The newest chunk is swapped for one that keeps its begin date and uid but ends
                // at the new element: a chunk from (t1, u1) to (t5, u5) becomes (t1, u1) to (t9,
                // u9) after adding (t9, u9).
                val oldChunk = chunks.removeAt(chunks.lastIndex)
                ChatChunkObject(
                    -1, chatJid, oldChunk.beginDate, oldChunk.beginUid, timestamp, uid, true
                )
            } else {
                ChatChunkObject(-1, chatJid, timestamp, uid, timestamp, uid, true)
            }
            chunks.add(chunk)
        }
    }

    override fun clear() {
        // Stored boundaries are not touched here.
        chunksByChat.clear()
    }
}
