/*
 * Keeps chunk rows in step with chats, where each row holds begin and end dates and uids for a
 * chat. Reads join chunks to chats by jid. Writes are queued on a BatchOperation and run together
 * by executeBatch. The result at the same index as a queued insert is read as that insert's Uri,
 * so methods note an operation's index before adding it and later parse the new row id from it.
 * When a chat and its chunks go into one batch, the chunk inserts back-reference the chat insert's
 * index to get chat_id.
 */
package net.evvotec.sip.data.datasource.db.helpers

import android.content.ContentProviderOperation
import app.batch.DbBatchAction
import android.content.ContentUris
import android.content.Context
import android.net.Uri

import javax.inject.Inject

import net.evvotec.sip.data.model.messaging.db.ChatChunkObject
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.utils.extensions.forEachChunked
import net.evvotec.sip.utils.extensions.getLongByName
import net.evvotec.sip.utils.extensions.getStringByName
import net.evvotec.sipdata.db.SoftphoneContract
import net.evvotec.sipdata.db.platform.BatchOperation
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
class ChatChunksTableHelper @Inject constructor(
    context: Context
) : BaseTableHelper(context.contentResolver), IChatChunksTableHelper {

    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Database,
        AppFeature.User.Messaging.Data
    )

    /**
     * Rows come back with the newest end first. A row is dropped when its id or either date is
     * missing, which reads as the -1 default, or when either uid is null or empty. Every returned
     * chunk carries the jid passed in and false as its last argument.
     */
    override fun getChunks(chatJid: String): ArrayList<ChatChunkObject> {
        val chunks = arrayListOf<ChatChunkObject>()
        contentResolver.query(
            SoftphoneContract.ChatChunks.withChatsUri,
            arrayOf(
                "_id",
                "chunk_begin_date",
                "chunk_begin_uid",
                "chunk_end_date",
                "chunk_end_uid"
            ),
            "jid=?",
            arrayOf(chatJid),
            "chunk_end_date DESC"
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val id = getLongByName(cursor, "_id", -1)
                    val beginTime = getLongByName(cursor, "chunk_begin_date", -1)
                    val beginUid = getStringByName(cursor, "chunk_begin_uid")
                    val endTime = getLongByName(cursor, "chunk_end_date", -1)
                    val endUid = getStringByName(cursor, "chunk_end_uid")

                    if (
                        id != -1L &&
                        beginTime != -1L &&
                        endTime != -1L &&
                        beginUid?.isNotEmpty() == true &&
                        endUid?.isNotEmpty() == true
                    ) {
                        chunks.add(ChatChunkObject(id, chatJid, beginTime, beginUid, endTime, endUid, false))
                    }
                } while (cursor.moveToNext())
            }
        }
        return chunks
    }

    /**
     * Asserts that exactly one chunk row has this id before updating its end date and uid. Returns
     * true only when executeBatch yields a non-empty result list.
     */
    override fun updateChunkEnd(chunkId: Long, endDate: Long, endUid: String): Boolean {
        val batchOperation = createBatchOperation()
        batchOperation.add(
            ContentProviderOperation.newAssertQuery(SoftphoneContract.ChatChunks.uri)
                .withSelection("_id=?", arrayOf(chunkId.toString()))
                .withExpectedCount(1)
                .build()
        )
        batchOperation.add(
            ContentProviderOperation.newUpdate(SoftphoneContract.ChatChunks.uri)
                .withSelection("_id=?", arrayOf(chunkId.toString()))
                .withValue("chunk_end_date", endDate)
                .withValue("chunk_end_uid", endUid)
                .build()
        )

        return batchOperation.executeBatch().isNotEmpty()
    }

    /**
     * The chat insert's index is taken before it is added, and the chunk follows it with a
     * back-reference to that index for chat_id, so in a fresh batch the two sit at 0 and 1.
     * Messages are queued after the chunk, so the chunk's result index does not change however
     * many messages there are.
     */
    override fun insertChatWithChunk(insertChatCpoBuilder: ContentProviderOperation.Builder, chunk: ChatChunkObject, messages: List<*>): Long {
        val batchOperation = createBatchOperation()
        val chatInsertPosition = batchOperation.operations.size
        batchOperation.add(insertChatCpoBuilder.build())
        val chunkInsertPosition = batchOperation.operations.size
        addChunkInsertWithBackReference(batchOperation, chatInsertPosition, chunk)

        if (messages.isNotEmpty()) {
            // The obsolete chunks are deleted in groups of 500, all in this same batch.
            messages.forEachChunked(500) {
                // Each group is handed to DbBatchAction together with this same batch, so any
                // operations it queues run in the one executeBatch call with the chat and the
                // chunk.
                DbBatchAction(batchOperation, 0).invoke(it)
            }
        }

        return ContentUris.parseId(batchOperation.executeBatch()[chunkInsertPosition] as Uri)
    }

    /**
     * Replaces all of a chat's chunk rows by queuing one delete by chat_id ahead of one insert per
     * chunk. The old rows are therefore removed before the new ones are added in the same batch.
     * Returns the id of the last chunk inserted.
     */
    override fun replaceChunks(chatId: Long, chunks: ArrayList<ChatChunkObject>): Long {
        val batchOperation = createBatchOperation()
        batchOperation.add(
            ContentProviderOperation.newDelete(SoftphoneContract.ChatChunks.uri)
                .withSelection("chat_id=?", arrayOf(chatId.toString()))
                .build()
        )
        chunks.forEach { addChunkInsert(batchOperation, chatId, it) }
        // Example: with three chunks, the delete is at 0 and the inserts are at 1 to 3, so index 3
        // is read. With no chunks only the delete runs, and -1 stands for no chunk.
        val lastPosition = batchOperation.operations.size - 1
        val results = batchOperation.executeBatch()
        return if (chunks.isEmpty()) -1L else ContentUris.parseId(results[lastPosition] as Uri)
    }

    /**
     * Works like insertChatWithChunk for a chat that already exists. Here chat_id is written as a
     * literal value, so no back-reference is needed, and the chunk's index is recorded before it
     * is added.
     */
    override fun insertChunkWithMessages(chatId: Long, chunk: ChatChunkObject, messages: List<*>): Long {
        val batchOperation = createBatchOperation()
        val chunkInsertPosition = batchOperation.operations.size
        addChunkInsert(batchOperation, chatId, chunk)

        if (messages.isNotEmpty()) {
            messages.forEachChunked(500) {
                DbBatchAction(batchOperation, 0).invoke(it)
            }
        }

        return ContentUris.parseId(batchOperation.executeBatch()[chunkInsertPosition] as Uri)
    }

    /**
     * Every chunk back-references the chat insert at index 0. Example: two chunks sit at 1 and 2,
     * and the id at index 2 is returned. With no chunks only the chat is inserted, and -1 stands
     * for no chunk.
     */
    override fun insertChatWithChunks(insertChatCpoBuilder: ContentProviderOperation.Builder, chunks: ArrayList<ChatChunkObject>): Long {
        val batchOperation = createBatchOperation()
        val chatInsertPosition = batchOperation.operations.size
        batchOperation.add(insertChatCpoBuilder.build())
        chunks.forEach { addChunkInsertWithBackReference(batchOperation, chatInsertPosition, it) }
        // This index is taken before executeBatch. With no chunks it points at the chat insert,
        // which is why the empty case returns -1 instead of reading that result.
        val lastPosition = batchOperation.operations.size - 1
        val results = batchOperation.executeBatch()
        return if (chunks.isEmpty()) -1L else ContentUris.parseId(results[lastPosition] as Uri)
    }

    companion object {

        /**
         * Queues an insert that writes chatId directly, for use when the chat row already exists.
         */
        fun addChunkInsert(batchOperation: BatchOperation, chatId: Long, chunk: ChatChunkObject) {
            ContentProviderOperation
                .newInsert(SoftphoneContract.ChatChunks.uri)
                .withValue("chat_id", chatId)
                .withValue("chunk_begin_date", chunk.beginDate)
                .withValue("chunk_begin_uid", chunk.beginUid)
                .withValue("chunk_end_date", chunk.endDate)
                .withValue("chunk_end_uid", chunk.endUid)
                .build()
                .also { insertOperation -> batchOperation.add(insertOperation) }
        }

        /**
         * Queues an insert whose chat_id is filled from the result of the operation at
         * backReferenceIndex in the same batch. That operation must already be queued, because
         * ContentProviderOperation back-references only point at earlier results.
         */
        fun addChunkInsertWithBackReference(batchOperation: BatchOperation, backReferenceIndex: Int, chunk: ChatChunkObject) {
            ContentProviderOperation
                .newInsert(SoftphoneContract.ChatChunks.uri)
                .withValueBackReference("chat_id", backReferenceIndex)
                .withValue("chunk_begin_date", chunk.beginDate)
                .withValue("chunk_begin_uid", chunk.beginUid)
                .withValue("chunk_end_date", chunk.endDate)
                .withValue("chunk_end_uid", chunk.endUid)
                .build()
                .also { insertOperation -> batchOperation.add(insertOperation) }
        }
    }

}
