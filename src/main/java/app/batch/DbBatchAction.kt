/*
 * Queues one ContentProviderOperation on the shared BatchOperation for a collection of keys, with
 * the table, key column and action chosen by type. Type 0 deletes chat chunks, 1 and the default
 * set a participant affiliation, and 2 deletes reactions. Every branch builds an IN clause with
 * one QUESTION_MARK per element, joined by COMMA, so the placeholder count always equals the
 * number of bound arguments.
 */
package app.batch

import android.content.ContentProviderOperation
import net.evvotec.sip.data.model.messaging.db.ChatChunkObject
import net.evvotec.sipdata.db.SoftphoneContract
import net.evvotec.sipdata.db.platform.BatchOperation
import net.evvotec.sipdata.utils.TextUtil.COMMA
import net.evvotec.sipdata.utils.TextUtil.QUESTION_MARK
import net.evvotec.sipdata.utils.db.DbUtils

/**
 * Adds a content-provider operation for the given ids to [operation]; [type] selects the table and action.
 */
class DbBatchAction(
    private val operation: BatchOperation,
    private val type: Int
) : Function1<Collection<*>, Unit> {
    /**
     * For three elements the selection reads as the column followed by IN and three QUESTION_MARK
     * entries, and three string arguments are bound.
     */
    override fun invoke(p1: Collection<*>) {
        val ids = when (type) {
            // Only type 0 needs this step, because its elements are ChatChunkObject rows rather
            // than raw keys; other types leave ids null and never read it.
            0 -> p1.map { (it as ChatChunkObject).id } as MutableList<Long>
            else -> null
        }
        when (type) {
            0 -> ContentProviderOperation.newDelete(SoftphoneContract.ChatChunks.CONTENT_URI)
                .withSelection(
                    "_id IN (" +
                            Array(p1.size) { QUESTION_MARK }.joinToString(COMMA) +
                            ")", DbUtils.listToStringArray(ids)
                )
                .build()
                .let(operation::add)

            // Type 1 matches participants by chat_id, so every participant of each given chat gets
            // affiliation -1, while the default branch matches participant _id values and sets 2.
            1 -> ContentProviderOperation.newUpdate(SoftphoneContract.ChatParticipants.CONTENT_URI)
                .withSelection(
                    "chat_id IN (" +
                            Array(p1.size) { QUESTION_MARK }.joinToString(COMMA) +
                            ")", DbUtils.collectionToStringArray(p1)
                )
                .withValue("affiliation", -1)
                .build()
                .let(operation::add)

            // Only this branch calls executeBatchIfFull after queuing, so the other types leave flushing
            // to the caller.
            2 -> ContentProviderOperation.newDelete(SoftphoneContract.Reactions.CONTENT_URI)
                .withSelection(
                    "message_id IN (" +
                            Array(p1.size) { QUESTION_MARK }.joinToString(COMMA) +
                            ")", DbUtils.collectionToStringArray(p1)
                )
                .build()
                .let(operation::add)
                .also { operation.executeBatchIfFull() }

            else -> ContentProviderOperation.newUpdate(SoftphoneContract.ChatParticipants.CONTENT_URI)
                .withSelection(
                    "_id IN (" +
                            Array(p1.size) { QUESTION_MARK }.joinToString(COMMA) +
                            ")", DbUtils.collectionToStringArray(p1)
                )
                .withValue("affiliation", 2)
                .build()
                .let(operation::add)
        }
    }
}
