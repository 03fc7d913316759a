/*
 * Merges one page of history stanzas into a chat's stored chunks, where each chunk spans a begin
 * and end date and uid. mergeChunks must run first. It sets newChunk and obsoleteChunks, then
 * buildUpdatedChunks swaps the obsolete chunks for the new one in a copy of the caller's list, and
 * updatedChunks exposes that copy. The stanza list is copied at construction and is read in order
 * from first to last.
 */
package net.evvotec.sip.data.utils.chunks

import net.evvotec.sip.data.model.messaging.chunks.ChatHistoryElement
import net.evvotec.sip.data.model.messaging.db.ChatChunkObject
import net.evvotec.sip.data.model.messaging.exceptions.DataNotFoundException
import net.evvotec.sip.domain.model.messaging.Direction

class ChunksMerger(
    private val chatJid: String,
    private val anchorUid: String?,
    elements: ArrayList<ChatHistoryElement>,
    private val direction: Direction
) {

    val stanzaElements = elements.toList()
    /**
     * Set only by mergeChunks, so calling getNewChunk before mergeChunks throws.
     */
    private lateinit var newChunk: ChatChunkObject
    private var mergedChunks: ArrayList<ChatChunkObject>? = null
    lateinit var obsoleteChunks: List<ChatChunkObject>
    /**
     * Stays empty until mergeChunks has run.
     */
    val updatedChunks: List<ChatChunkObject> get() = mergedChunks.orEmpty()

    fun getNewChunk(): ChatChunkObject {
        return newChunk
    }

    /**
     * Removes obsoleteChunks from a copy, then inserts newChunk before the first chunk with a
     * later beginDate, or at the end if there is none. For example, begins 10, 50, 90 with a new
     * chunk at 60 puts it at index 2.
     */
    private fun buildUpdatedChunks(chunks: List<ChatChunkObject>): ArrayList<ChatChunkObject> {
        val newChunks = ArrayList(chunks)
        newChunks.removeAll(obsoleteChunks)
        var newItemPosition = -1
        var pos = 0
        for (chunk in newChunks) {
            if (chunk.beginDate > getNewChunk().beginDate) {
                newItemPosition = pos
                break
            }
            pos++
        }
        if (newItemPosition == -1) newChunks.add(getNewChunk()) else newChunks.add(
            newItemPosition,
            getNewChunk()
        )
        return newChunks
    }

    /**
     * Returns false when one existing chunk already covers the page's whole time span; it reuses
     * that chunk's id and bounds. Otherwise it returns true with a new chunk of id -1 spanning the
     * page plus every chunk linked to it. Throws DataNotFoundException when the page is empty.
     */
    fun mergeChunks(currentChunks: List<ChatChunkObject>): Boolean {
        if (stanzaElements.isEmpty()) {
            throw DataNotFoundException("ChunksMerger cannot merge empty stanzas")
        }
        if (stanzaElements.isEmpty()) {
            throw DataNotFoundException("ChunksMerger cannot merge empty stanzas")
        }
        // The first and last stanza timestamps stand for the page's range.
        currentChunks.find {
            it.beginDate <= stanzaElements.first().timestamp &&
                    it.endDate >= stanzaElements.last().timestamp
        }?.let { sameOldChunk ->
            newChunk = ChatChunkObject(
                id = sameOldChunk.id,
                chatJid = sameOldChunk.chatJid,
                beginDate = sameOldChunk.beginDate,
                beginUid = sameOldChunk.beginUid,
                endDate = sameOldChunk.endDate,
                endUid = sameOldChunk.endUid,
                isLastChunk = direction == Direction.LAST_PAGE
            )
            obsoleteChunks = listOf(sameOldChunk)
            mergedChunks = buildUpdatedChunks(currentChunks)
            return false
        }
        var newBegin: Long = stanzaElements.first().timestamp
        var beginId: String = stanzaElements.first().uid
        var newEnd: Long = stanzaElements.last().timestamp
        var endId: String = stanzaElements.last().uid
        val oldChunks = currentChunks.toMutableList()
        val toAdd = mutableListOf<ChatChunkObject>()
        // A stanza whose uid is a chunk's beginUid pulls the end out to that chunk's end. A stanza
        // matching a chunk's endUid pulls the begin back and drops that chunk from later checks.
        // For example, a page 100..200 holding uid b and a chunk b..z at 150..300 give the new
        // range 100..300.
        stanzaElements.forEach { element ->
            val iterator = oldChunks.iterator()
            while (iterator.hasNext()) {
                iterator.next().let { oldChunk ->
                    if (element.uid == oldChunk.beginUid) {
                        toAdd.add(oldChunk)
                        if (newEnd < oldChunk.endDate) {
                            newEnd = oldChunk.endDate
                            endId = oldChunk.endUid
                        }
                    }
                    if (element.uid == oldChunk.endUid) {
                        if (!toAdd.contains(oldChunk)) {
                            toAdd.add(oldChunk)
                            if (newBegin > oldChunk.beginDate) {
                                newBegin = oldChunk.beginDate
                                beginId = oldChunk.beginUid
                            }
                        }
                        iterator.remove()
                    }
                }
            }
        }
        // The anchor joins chunks that share no stanza uid. FORWARD from a chunk's endUid absorbs
        // it and extends the begin, and BACK from a chunk's beginUid absorbs it and extends the
        // end. Only chunks not removed by the endUid match above are checked.
        if (!anchorUid.isNullOrEmpty() && (direction == Direction.FORWARD || direction == Direction.BACK)) {
            oldChunks.forEach { oldChunk ->
                if (anchorUid == oldChunk.endUid && direction == Direction.FORWARD) {
                    if (!toAdd.contains(oldChunk)) {
                        toAdd.add(oldChunk)
                        if (newBegin > oldChunk.beginDate) {
                            newBegin = oldChunk.beginDate
                            beginId = oldChunk.beginUid
                        }
                    }
                } else if (anchorUid == oldChunk.beginUid && direction == Direction.BACK) {
                    if (!toAdd.contains(oldChunk)) {
                        toAdd.add(oldChunk)
                        if (newEnd < oldChunk.endDate) {
                            newEnd = oldChunk.endDate
                            endId = oldChunk.endUid
                        }
                    }
                }
            }
        }
        newChunk = ChatChunkObject(
            id = -1,
            chatJid = chatJid,
            beginDate = newBegin,
            beginUid = beginId,
            endDate = newEnd,
            endUid = endId,
            isLastChunk = direction == Direction.LAST_PAGE
        )
        // Every absorbed chunk is replaced by the single new chunk.
        obsoleteChunks = toAdd
        mergedChunks = buildUpdatedChunks(currentChunks)
        return true
    }

}
