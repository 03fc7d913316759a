/*
 * Reads and writes a chat's boundary message uid through the content resolver. Reads find the chat
 * by jid through the boundaries-with-chats URI. Writes address boundary rows by numeric chat_id,
 * so a caller must already know the chat's id before saving.
 */
package net.evvotec.sip.data.datasource.db.helpers

import android.content.ContentProviderOperation
import android.content.ContentResolver

import javax.inject.Inject

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.utils.extensions.getStringByName
import net.evvotec.sipdata.db.SoftphoneContract

@UserScope
class ChatBoundariesTableHelper @Inject constructor(
    contentResolver: ContentResolver
) : BaseTableHelper(contentResolver), IChatBoundariesTableHelper {

    /**
     * Returns the uid of the first matching row. An empty string comes back when the cursor is
     * null, when no row matches, or when the uid value is null.
     */
    override fun getBoundaryUid(chatJid: String): String = contentResolver.query(
        SoftphoneContract.ChatBoundaries.withChatsUri,
        arrayOf("uid"),
        "jid=?",
        arrayOf(chatJid),
        null
    )?.use { cursor ->
        if (cursor.moveToFirst()) {
            getStringByName(cursor, "uid")
        } else {
            null
        }
    } ?: ""

    /**
     * Works as an upsert in two executions: first an assert-plus-update batch, then an insert only
     * if that first execution returns no results.
     */
    override fun saveBoundary(chatId: Long, boundaryMessageUid: String) {
        val batchOperation = createBatchOperation()

        // First, check if boundary exists
        batchOperation.add(
            ContentProviderOperation
                .newAssertQuery(SoftphoneContract.ChatBoundaries.uri)
                .withSelection("chat_id=?", arrayOf(chatId.toString()))
                .withExpectedCount(1)
                .build()
        )
        batchOperation.add(
            ContentProviderOperation
                .newUpdate(SoftphoneContract.ChatBoundaries.uri)
                .withSelection("chat_id=?", arrayOf(chatId.toString()))
                .withValue("uid", boundaryMessageUid)
                .build()
        )
        // An empty result list is the only path to the insert below, and any non-empty result ends
        // the method here.
        val updates = batchOperation.executeBatch()

        if (updates.isNotEmpty()) {
            // Update was successful
            return
        }

        // Assume we did not get a previous message boundary and have not created it yet
        batchOperation.add(
            ContentProviderOperation
                .newInsert(SoftphoneContract.ChatBoundaries.uri)
                .withValue("chat_id", chatId)
                .withValue("uid", boundaryMessageUid)
                .build()
        )
        // The insert is queued on the same BatchOperation object that ran the first batch.
        batchOperation.executeBatch()
    }

}
