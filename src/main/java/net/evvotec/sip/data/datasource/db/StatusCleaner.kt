/*
 * Builds content-provider deletes for older message status rows of one chat, and holds small
 * records of per-chat status ids and timestamps. enqueueDeleteStatuses only appends a delete
 * operation to the batch it is given; it does not use a resolver itself.
 */
package net.evvotec.sip.data.datasource.db

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import net.evvotec.sipdata.db.SoftphoneContract
import net.evvotec.sipdata.db.platform.BatchOperation
import net.evvotec.sipdata.utils.db.DbUtils

class StatusCleaner(context: Context) {
    companion object {
        @JvmStatic
        fun enqueueDeleteStatuses(
            operation: BatchOperation,
            chatId: Long,
            keptStatusId: Long,
            maxTimestamp: Long,
            matchBothStatuses: Boolean
        ) {
            // Nothing is added unless both the kept id and the timestamp are positive. A
            // StatusInfo left at its defaults of -1 and 0 therefore enqueues nothing.
            if (keptStatusId > 0 && maxTimestamp > 0) {
                // Excluding the kept row by _id keeps it while older rows of the same chat are
                // removed.
                val sb = StringBuilder("_id!=? AND chat_id=?")
                val list: ArrayList<Any> = ArrayList()
                list.add(keptStatusId)
                list.add(chatId)
                // Example: with matchBothStatuses true, chatId 7, kept id 40 and max 900, the
                // selection is "_id!=? AND chat_id=? AND (message_status=? OR message_status=?)
                // AND status_timestamp<=?". Its arguments, converted to strings, are 40, 7, 3, 2,
                // 900.
                if (matchBothStatuses) {
                    sb.append(" AND (message_status=? OR message_status=?)")
                    list.add(3)
                    list.add(2)
                } else {
                    sb.append(" AND message_status=?")
                    list.add(if (matchBothStatuses) 3 else 2)
                }
                // The bound is inclusive, so a row stamped exactly maxTimestamp is also deleted.
                sb.append(" AND status_timestamp<=?")
                list.add(maxTimestamp)
                operation.add(
                    ContentProviderOperation.newDelete(SoftphoneContract.MessageStatus.uri)
                        .withSelection(sb.toString(), DbUtils.listToStringArray(list)).build()
                )
            }
        }
    }

    /**
     * Taken from the given context when the object is built.
     */
    val contentResolver: ContentResolver = context.contentResolver

    /**
     * Pairs the displayed and received records of one chat. Each default is a fresh StatusInfo.
     */
    data class ChatStatuses(
        val incomingDisplayed: StatusInfo = StatusInfo(),
        val incomingReceived: StatusInfo = StatusInfo()
    )
    
    /**
     * Mutable record whose id defaults to -1 and timestamp to 0. The guard in
     * enqueueDeleteStatuses treats these defaults as not set.
     */
    data class StatusInfo(
        var id: Long = -1,
        var timestamp: Long = 0
    )
}
