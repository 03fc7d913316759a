/*
 * Declares chat chunk storage: reading a chat's chunks, replacing them, adding a one-message
 * chunk, updating a chunk end and merging fetched history. Every write except deleteChunkMessage
 * returns a chunk id and end uid pair.
 */
package net.evvotec.sip.data.datasource.db

import net.evvotec.sip.data.model.messaging.chunks.ChatHistoryElement
import net.evvotec.sip.domain.model.messaging.ChatChunk
import net.evvotec.sip.domain.model.messaging.Direction

interface IDataManagerChatChunks {
    fun getChunks(chatJid: String, lastMessageUid: String): ArrayList<ChatChunk>
    fun addChunks(chatJid: String, newChunks: List<ChatChunk>): Pair<Long, String?>
    fun addMessageChunk(
        chunksId: Long,
        chatJid: String,
        messageUid: String
    ): Pair<Long, String?>
    fun deleteChunkMessage(chunksId: Long, id: Long, messageUid: String)
    fun mergeChunks(
        chatJid: String,
        anchorUid: String?,
        chunks: ArrayList<ChatHistoryElement>,
        direction: Direction
    ): Pair<Long, String?>
}
