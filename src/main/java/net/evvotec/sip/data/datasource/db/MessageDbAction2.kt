/*
 * Runs one of three database jobs as an RxJava Action, chosen by mode, over the list given at
 * construction. Mode 0 stores a list of MessageStatusEntry values and then prunes status rows.
 * Mode 1 passes the message ids of a list of reaction lists to DbBatchAction and then queues
 * inserts of reaction rows on the same batch. Any other mode hands the list in chunks to
 * MessageQueryFunction. Mode 0 works in two stages: it executes the insert batch first, so the
 * cleanup queries see the new rows. It then collects deletes in a BatchOperation on the status
 * cleaner's resolver and executes that batch at the end.
 */
package net.evvotec.sip.data.datasource.db

import android.content.ContentProviderOperation
import android.util.Pair
import app.batch.DbBatchAction
import io.reactivex.rxjava3.functions.Action
import net.evvotec.sip.data.model.messaging.db.MessageStatus
import net.evvotec.sip.data.model.messaging.db.MessageStatusEntry
import net.evvotec.sip.domain.model.messaging.Reaction
import net.evvotec.sip.utils.collection.CollectionUtil
import net.evvotec.sip.utils.extensions.forEachChunked
import net.evvotec.sip.utils.extensions.getIntByName
import net.evvotec.sip.utils.extensions.getLongByName
import net.evvotec.sip.utils.extensions.getStringByName
import net.evvotec.sipdata.db.SoftphoneContract
import net.evvotec.sipdata.db.platform.BatchOperation
import net.evvotec.sipdata.utils.db.DbUtils

class MessageDbAction2(
    @JvmField val messages: DataManagerMessages,
    @JvmField val list: List<*>,
    @JvmField val mode: Int
) : Action {
    override fun run() {
        when (mode) {
            0 -> {
                // Each distinct chat jid is looked up once, however many statuses share it.
                val chatsJidWithChatIds = HashMap<String, Long>()
                list.forEach { messageStatus ->
                    messageStatus as MessageStatusEntry
                    if (chatsJidWithChatIds.containsKey(messageStatus.chatJid).not()) {
                        val chatJid = messageStatus.chatJid
                        chatsJidWithChatIds[chatJid] = messages.findChatIdByJid(chatJid)
                    }
                }
                val createBatchOperation = messages.createBatchOperation()
                list.forEach { messageStatus ->
                    messageStatus as MessageStatusEntry
                    // The chat id comes from the map filled above. For a jid missing from the map,
                    // the value comes from CollectionUtil.getLongOrNegative.
                    messages.addMessageStatusOperation(
                        createBatchOperation,
                        messageStatus,
                        CollectionUtil.getLongOrNegative(messageStatus.chatJid, chatsJidWithChatIds),
                        true
                    )
                }
                // Executing here, before the cleanup queries, makes the new status rows part of
                // what those queries read.
                createBatchOperation.executeBatch()

                val chatIds = chatsJidWithChatIds.values

                val cleaner = messages.statusCleaner

                val batchOperation = BatchOperation(
                    cleaner.contentResolver,
                    "net.serverdata.ringscape.db"
                )
                // Newest displayed and received status per chat
                val chatStatuses = mutableMapOf<Long, StatusCleaner.ChatStatuses>()
                // This query is not limited to the chats in list. It reads statuses 3 and 2 for
                // every chat, newest first, so the first row of each kind seen for a chat is that
                // chat's newest.
                val cursor = cleaner.contentResolver.query(
                    SoftphoneContract.MessageStatus.uri,
                    arrayOf(
                        "_id",
                        "chat_id",
                        "message_status",
                        "status_timestamp"
                    ),
                    "message_status IN (?, ?)",
                    DbUtils.argsToStringArray(3, 2),
                    "status_timestamp DESC"
                )
                cursor?.use {
                    if (cursor.moveToFirst()) {
                        while (true) {
                            val statusId = getLongByName(cursor, "_id", -1L)
                            val chatId = getLongByName(cursor, "chat_id", -1L)
                            val timestamp =
                                getLongByName(cursor, "status_timestamp", 0L)
                            // The stored integer is used as an index into MessageStatus.values().
                            // Every status other than DISPLAYED is recorded as received.
                            val status = MessageStatus.values()[getIntByName(cursor, "message_status", 0)]
                            val statuses =
                                chatStatuses.getOrPut(chatId) { StatusCleaner.ChatStatuses() }
                            if (status == MessageStatus.DISPLAYED) {
                                val stats = statuses.incomingDisplayed
                                // An id of -1 marks a slot not yet filled. Once a slot is filled,
                                // later (older) rows never replace it.
                                if (stats.id == -1L) {
                                    stats.id = statusId
                                    stats.timestamp = timestamp
                                }
                            } else {
                                val stats = statuses.incomingReceived
                                if (stats.id == -1L) {
                                    stats.id = statusId
                                    stats.timestamp = timestamp
                                }
                            }
                            val hasNext = cursor.moveToNext()
                            if (!hasNext) {
                                break
                            }
                        }
                    }
                }
                chatStatuses.forEach { entry ->
                    val key = entry.key
                    val value = entry.value
                    val data = value.incomingDisplayed
                    // The newest displayed status of every chat that has statuses 3 or 2 is
                    // enqueued, with true as the last argument.
                    StatusCleaner.enqueueDeleteStatuses(
                        batchOperation,
                        key,
                        data.id,
                        data.timestamp,
                        true
                    )
                    // The newest received status is enqueued, with false, only when it is newer
                    // than the newest displayed one. Displayed at 100 and received at 150 enqueues
                    // both; received at 80 enqueues only the displayed one.
                    if (value.incomingDisplayed.timestamp < value.incomingReceived.timestamp) {
                        StatusCleaner.enqueueDeleteStatuses(
                            batchOperation,
                            key,
                            value.incomingReceived.id,
                            value.incomingReceived.timestamp,
                            false
                        )
                    }
                }
                // Queued deletes run here only if the batch reports itself full. The rest wait for
                // the final executeBatch.
                batchOperation.executeBatchIfFull()
                // Per chat, keep only the newest status of each server message
                chatIds.forEach {
                    // chatIds holds the ids resolved in the first step, so only chats named in
                    // list are pruned here, with one query per chat.
                    val chatId = it
                    val selection = "chat_id=? AND message_status IN (?, ?)"
                    val selectionArgs = DbUtils.argsToStringArray(
                        chatId, 0, 1
                    )

                    val outgoingStatuses = mutableMapOf<String, Pair<Long, Long>>()

                    val cursor = cleaner.contentResolver.query(
                        SoftphoneContract.MessageStatus.uri,
                        arrayOf(
                            "_id",
                            "server_message_id",
                            "status_timestamp"
                        ),
                        selection,
                        selectionArgs,
                        "_id DESC"
                    )

                    cursor?.use {
                        if (cursor.moveToFirst()) {
                            while (true) {
                                val statusId = getLongByName(cursor, "_id", -1L)
                                val messageId =
                                    getStringByName(cursor, "server_message_id")
                                val timestamp = getLongByName(cursor,
                                    "status_timestamp", -1L
                                )

                                // Rows with no server message id, or with a non-positive
                                // timestamp, are never kept. The strict < keeps the first of
                                // several rows with the same timestamp, which under _id DESC is
                                // the highest _id. Given rows (_id 9, ts 50), (_id 7, ts 60) and
                                // (_id 5, ts 60), the kept pair is (7, 60).
                                if (!messageId.isNullOrEmpty() && timestamp > 0L) {
                                    val pair = outgoingStatuses[messageId]
                                    if (pair == null || pair.second < timestamp) {
                                        outgoingStatuses[messageId] = Pair(statusId, timestamp)
                                    }
                                }
                                val hasNext = cursor.moveToNext()
                                if (!hasNext) {
                                    break
                                }
                            }
                        }
                        outgoingStatuses.keys.iterator().forEach { key ->
                            val value = outgoingStatuses[key]
                            if (value != null) {
                                val args = DbUtils.argsToStringArray(
                                    chatId,
                                    key,
                                    value.first,
                                    value.second,
                                    0,
                                    1
                                )
                                // Deletes every other status 0 or 1 row for that chat and message
                                // whose timestamp is not after the kept one. In the example, rows
                                // 9 and 5 are removed and row 7 stays.
                                batchOperation.add(
                                    ContentProviderOperation.newDelete(SoftphoneContract.MessageStatus.uri).withSelection(
                                        "chat_id=? AND server_message_id=? AND _id!=? AND status_timestamp<=? AND message_status IN (?, ?)",
                                        args
                                    ).build()
                                )
                            }
                        }
                    }
                }
                // Runs every delete still queued from both cleanup stages.
                batchOperation.executeBatch()
            }
            1 -> {

                val queueOperations = messages.createBatchOperation()
                // Collects the distinct message ids across all reaction lists, so each id reaches
                // DbBatchAction once.
                val messageIds = HashSet<String?>()
                list.forEach { reactions ->
                    (reactions as List<Reaction>).forEach {
                        messageIds.add(it.messageId)
                    }
                }
                // The message ids go to DbBatchAction in mode 2 on the same batch, with
                // forEachChunked given a size of 500, before any insert is queued.
                messageIds.forEachChunked(
                    500,
                    DbBatchAction(queueOperations, 2)
                )
                list.forEach { reactions ->
                    val reactionList = reactions as List<Reaction>
                    reactionList.forEach {
                        // A zero counter stores counter 0 and order 0, whatever order the reaction
                        // carries. For example, counter 0 with order 4 stores 0 and 0.
                        val count: Int = if (it.counter == 0) 0
                        else it.counter
                        val order: Int = if (it.counter == 0) 0
                        else it.order

                        val op = ContentProviderOperation.newInsert(SoftphoneContract.Reactions.uri)
                            .withValue("message_id", it.messageId)
                            .withValue("reaction_id", it.reactionId)
                            .withValue(
                                "is_current_user_reacted",
                                DbUtils.toSqlString(it.isCurrentUserReacted)
                            )
                            .withValue("counter", count)
                            .withValue("reaction_order", order)
                            .build()
                        queueOperations.add(op)
                    }
                    // The batch gets a chance to flush after each reaction list. The final
                    // executeBatch runs whatever remains.
                    queueOperations.executeBatchIfFull()
                }
                queueOperations.executeBatch()
            }
            else -> {
                // Each chunk of list, sized by forEachChunked with 500, goes to a new
                // MessageQueryFunction in mode 1.
                list.forEachChunked(500) { MessageQueryFunction(messages, 1).invoke(it) }
            }
        }
    }
}
