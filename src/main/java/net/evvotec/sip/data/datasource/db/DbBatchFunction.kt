/*
 * Queues a batched delete or runs a lookup query, chosen by mode, for the collection passed to
 * invoke. Modes 0 to 2 turn a collection of jids and a group identifier held in context into one
 * parameterised delete, which is added to the BatchOperation in target. Any other mode reads (chat
 * id, contact jid) pairs, queries chat participants through the DataManagerMessages in context and
 * fills the LongSparseArray in target. So what context, target and the argument must be depends on
 * mode, and a mismatch fails with a ClassCastException. invoke returns Unit and leaves its results
 * only in target.
 */
package net.evvotec.sip.data.datasource.db

import android.content.ContentProviderOperation
import android.net.Uri
import android.util.Pair
import androidx.collection.LongSparseArray
import net.evvotec.sipdata.db.SoftphoneContract
import net.evvotec.sipdata.db.platform.BatchOperation
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.db.DbUtils

class DbBatchFunction(
    @JvmField val mode: Int,
    @JvmField val context: Any?,
    @JvmField val target: Any?
) : Function1<Any?, Any> {
    override fun invoke(any: Any?): Any {
        when (mode) {
            0 -> {
                val uri = SoftphoneContract.CompanySmsGroupChats.uri
                // One placeholder per jid is appended next. With three jids the delete has four
                // selection arguments: the group id, then the three jids in collection order.
                val selectionBuilder = StringBuilder("group_id=? AND chat_jid IN (")
                val jids = any as Collection<*>
                selectionBuilder.append(jids.map { TextUtil.QUESTION_MARK }.joinToString(TextUtil.COMMA))
                selectionBuilder.append(")")
                val selection = selectionBuilder.toString()
                val args: MutableList<Any?> = ArrayList(jids)
                // The group id goes in at index 0 so that it matches group_id=?, which comes
                // before the IN list.
                args.add(0, context as String?)
                val selectionArgs = DbUtils.listToStringArray(args)
                val delete = ContentProviderOperation.newDelete(uri).withSelection(selection, selectionArgs).build()
                val batch1 = target as BatchOperation
                // Mode 0 only queues the delete. Unlike modes 1 and 2 it does not call
                // executeBatchIfFull, so the operation waits in target until that batch is
                // executed.
                batch1.add(delete)
            }
            1 -> {
                val uri = SoftphoneContract.CompanySmsGroupMembers.uri
                val selectionBuilder = StringBuilder("group_jid=? AND member_jid IN (")
                val jids = any as Collection<*>
                selectionBuilder.append(jids.map { TextUtil.QUESTION_MARK }.joinToString(TextUtil.COMMA))
                selectionBuilder.append(")")
                val selection = selectionBuilder.toString()
                val args: MutableList<Any?> = ArrayList(jids)
                args.add(0, context as String?)
                val selectionArgs = DbUtils.listToStringArray(args)
                val delete = ContentProviderOperation.newDelete(uri).withSelection(selection, selectionArgs).build()
                val batch2 = target as BatchOperation
                batch2.add(delete)
                // The batch runs its queued operations here only if it reports itself full.
                // Otherwise this delete waits for a later execution of the batch.
                batch2.executeBatchIfFull()
            }
            // Builds the same delete as mode 1, on the group members table.
            2 -> {
                val uri = SoftphoneContract.CompanySmsGroupMembers.uri
                val selectionBuilder = StringBuilder("group_jid=? AND member_jid IN (")
                val jids = any as Collection<*>
                selectionBuilder.append(jids.map { TextUtil.QUESTION_MARK }.joinToString(TextUtil.COMMA))
                selectionBuilder.append(")")
                val selection = selectionBuilder.toString()
                val args: MutableList<Any?> = ArrayList(jids)
                args.add(0, context as String?)
                val selectionArgs = DbUtils.listToStringArray(args)
                val delete = ContentProviderOperation.newDelete(uri).withSelection(selection, selectionArgs).build()
                val batch = target as BatchOperation
                batch.add(delete)
                batch.executeBatchIfFull()
            }
            else -> {
                // The output maps a chat id to a map from contact jid to the _id of its chat
                // participant row. Inner maps already in target are extended, not replaced.
                val participantIds = target as LongSparseArray<MutableMap<String, Long>>
                val pairs = any as Collection<Pair<Long, String>>
                val dataManager = context as DataManagerMessages?
                val sb = StringBuilder()
                val selectionArgsList = mutableListOf<Any>()

                var uri: Uri
                var uriColumns: Array<String>

                // Each pair adds one OR-prefixed clause and two arguments in the same order, so
                // placeholders and arguments stay aligned.
                pairs.forEach { pair ->
                    sb.append("OR (chat_id=? AND contact_jid=?) ")


                    val chatId = DbUtils.toSqlString(pair.first)
                    val contactJid = pair.second

                    selectionArgsList.add(chatId)
                    selectionArgsList.add(contactJid)
                }

                // Drop the leading "OR"
                val selectionStatement = sb.delete(0, 2).toString()
                // For pairs (5, "a") and (7, "b") the selection becomes (chat_id=? AND
                // contact_jid=?) OR (chat_id=? AND contact_jid=?). The arguments are 5 as
                // converted by DbUtils.toSqlString, then "a", then 7 converted the same way, then
                // "b".
                val selectionArgs = DbUtils.listToStringArray(selectionArgsList)

                uri = SoftphoneContract.ChatParticipants.uri
                uriColumns = arrayOf(
                    "_id",
                    "chat_id",
                    "contact_jid"
                )

                // A null context throws at dataManager!!. A null cursor leaves target untouched.
                val cursor = dataManager!!.contentResolver.query(
                    uri,
                    uriColumns,
                    selectionStatement,
                    selectionArgs,
                    null
                )

                cursor?.use {
                    if (cursor.moveToFirst()) {
                        while (true) {
                            val chatId =
                                DbUtils.getLong(cursor, "chat_id", -1L)
                            val chatParticipantId =
                                DbUtils.getLong(cursor, "_id", -1L)
                            val contactJid =
                                DbUtils.getString(cursor, "contact_jid")

                            // Rows missing a chat id, a row id or a jid are skipped. Missing ids
                            // are read as the -1 default and a missing jid as null.
                            if (chatId != -1L
                                && chatParticipantId != -1L
                                && contactJid != null
                            ) {
                                val contactParticipants: MutableMap<String, Long>
                                if (participantIds.containsKey(chatId)) {
                                    contactParticipants = participantIds.get(chatId)!!
                                } else {
                                    contactParticipants = HashMap()
                                    participantIds.put(chatId, contactParticipants)
                                }
                                // A later row for the same chat and jid overwrites the participant
                                // id stored earlier.
                                contactParticipants[contactJid] = chatParticipantId
                            }
                            val moveNext = cursor.moveToNext()
                            if (!moveNext) {
                                break
                            }
                        }
                    }
                }
            }
        }
        return kotlin.Unit
    }

}
