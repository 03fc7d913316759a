/*
 * Keeps a chat's history as stored chunks. It merges fetched pages into them, replaces or appends
 * chunks, and records a boundary uid when backward paging returns nothing. Writes that need the
 * chat row look it up by JID, and -1 from getChatId means no row exists yet, so the row is created
 * together with the chunks. Most writes return a chunk id and end uid pair, with (-1, null) when
 * there is nothing to report.
 */
package net.evvotec.sip.data.datasource.db

import net.evvotec.sip.data.datasource.db.helpers.IChatBoundariesTableHelper
import net.evvotec.sip.data.datasource.db.helpers.IChatChunksTableHelper
import net.evvotec.sip.data.datasource.db.helpers.IChatsTableHelper
import net.evvotec.sip.data.model.messaging.chunks.ChatHistoryElement
import net.evvotec.sip.data.model.messaging.db.ChatChunkObject
import net.evvotec.sip.data.model.messaging.mapper.ChatChunksDataMapper
import net.evvotec.sip.data.utils.chunks.ChunksMerger
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.ChatChunk
import net.evvotec.sip.domain.model.messaging.Direction

@UserScope
class DataManagerChatChunks(
    private val chatsTableHelper: IChatsTableHelper,
    private val chatChunksTableHelper: IChatChunksTableHelper,
    private val chatBoundariesTableHelper: IChatBoundariesTableHelper,
    private val chatChunksDataMapper: ChatChunksDataMapper,
) : IDataManagerChatChunks {

    /**
     * Return chunk id for new chunk
     */
    override fun mergeChunks(
        chatJid: String,
        anchorUid: String?,
        chunks: ArrayList<ChatHistoryElement>,
        direction: Direction
    ): Pair<Long, String?> {
        val merger = ChunksMerger(chatJid, anchorUid, chunks, direction)
        // Non-empty fetched history is merged against every chunk stored for the chat, and a
        // successful merge saves the new chunk along with the obsolete ones. A failed merge on
        // LAST_PAGE still reports the new chunk's id and endUid without saving.
        if (!merger.stanzaElements.isEmpty()) {
            if (merger.mergeChunks(chatChunksTableHelper.getChunks(chatJid))) {
                return saveChunk(
                    chatJid,
                    merger.getNewChunk(),
                    merger.obsoleteChunks
                )
            } else if (direction == Direction.LAST_PAGE) {
                return Pair(merger.getNewChunk().id, merger.getNewChunk().endUid)
            }
        } else if (direction == Direction.BACK) {
            if (!anchorUid.isNullOrEmpty()) {
                val chatId = chatsTableHelper.getChatId(chatJid)
                if (chatId != -1L) {
                    chatBoundariesTableHelper.saveBoundary(chatId, anchorUid)
                }
            }
        }
        return Pair(-1L, null)
    }

    fun saveChunk(
        chatJid: String,
        chunk: ChatChunkObject,
        obsoleteChunkIds: List<ChatChunkObject>
    ): Pair<Long, String?> {
        val chatId = chatsTableHelper.getChatId(chatJid)
        val chunkId = if (chatId == -1L) {
            chatChunksTableHelper.insertChatWithChunk(
                chatsTableHelper.newChatInsert(chatJid),
                chunk,
                obsoleteChunkIds
            )
        } else {
            chatChunksTableHelper.insertChunkWithMessages(chatId, chunk, obsoleteChunkIds)
        }
        // Only a last chunk reports its id and endUid; saving any other chunk returns (-1, null).
        return if (chunk.isLastChunk) Pair(chunkId, chunk.endUid) else Pair(-1L, null)
    }

    override fun deleteChunkMessage(chunksId: Long, id: Long, messageUid: String) {
        chatChunksTableHelper.updateChunkEnd(chunksId, id, messageUid)
    }

    override fun addChunks(chatJid: String, newChunks: List<ChatChunk>): Pair<Long, String?> {
        val chatId = chatsTableHelper.getChatId(chatJid)
        // An unknown chat with an empty list writes nothing. For a known chat, replaceChunks runs
        // even with an empty list, and the end uid is then null.
        return if (chatId == -1L) {
            if (newChunks.isNotEmpty()) {
                Pair(
                    chatChunksTableHelper.insertChatWithChunks(
                        chatsTableHelper.newChatInsert(chatJid),
                        chatChunksDataMapper.toChatChunkObjects(newChunks)
                    ), newChunks.last().endUid
                )
            } else {
                Pair(-1L, null)
            }
        } else {
            Pair(
                chatChunksTableHelper.replaceChunks(
                    chatId,
                    chatChunksDataMapper.toChatChunkObjects(newChunks)
                ), newChunks.lastOrNull()?.endUid
            )
        }
    }

    override fun addMessageChunk(
        chunksId: Long,
        chatJid: String,
        messageUid: String
    ): Pair<Long, String?> {
        // Builds a one-message last chunk with messageUid as both begin and end, chunksId as both
        // dates and nothing obsolete, so the result is (new chunk id, messageUid).
        return saveChunk(
            chatJid,
            ChatChunkObject(
                id = -1L,
                chatJid = chatJid,
                beginDate = chunksId,
                beginUid = messageUid,
                endDate = chunksId,
                endUid = messageUid,
                isLastChunk = true
            ),
            listOf()
        )
    }

    override fun getChunks(chatJid: String, lastMessageUid: String): ArrayList<ChatChunk> {
        val chunks = chatChunksTableHelper.getChunks(chatJid)
        return chatChunksDataMapper.toChatChunks(
            chatBoundariesTableHelper.getBoundaryUid(chatJid),
            lastMessageUid,
            chunks
        )
    }
}
