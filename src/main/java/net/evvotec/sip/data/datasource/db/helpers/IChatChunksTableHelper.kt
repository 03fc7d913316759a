/*
 * Contract for chunk rows: reading a chat's chunks, moving a chunk's end, and writing chunks with
 * a new chat, with messages, or as a full replacement. The Long results are new chunk row ids, or
 * -1 where no chunk is written.
 */
package net.evvotec.sip.data.datasource.db.helpers

import android.content.ContentProviderOperation

import net.evvotec.sip.data.model.messaging.db.ChatChunkObject

interface IChatChunksTableHelper {

    fun getChunks(chatJid: String): ArrayList<ChatChunkObject>

    fun updateChunkEnd(chunkId: Long, endDate: Long, endUid: String): Boolean

    fun insertChatWithChunk(
        insertChatCpoBuilder: ContentProviderOperation.Builder,
        chunk: ChatChunkObject,
        messages: List<*>
    ): Long

    fun replaceChunks(chatId: Long, chunks: ArrayList<ChatChunkObject>): Long

    fun insertChunkWithMessages(chatId: Long, chunk: ChatChunkObject, messages: List<*>): Long

    fun insertChatWithChunks(insertChatCpoBuilder: ContentProviderOperation.Builder, chunks: ArrayList<ChatChunkObject>): Long

}
