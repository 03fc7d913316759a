/*
 * Runs one of four message-store operations chosen by kind, each taking a collection of ids as its
 * argument. Kind 0 queries chat entries by local id, kind 1 deletes company SMS groups and their
 * chat links, kind 2 loads messages by local id, and any other kind loads messages by server id.
 * Every branch builds an IN clause with one placeholder per id and passes the ids as string
 * arguments, so the values are bound rather than spliced into the SQL.
 */
package net.evvotec.sip.data.datasource.db

import android.content.ContentProviderOperation
import net.evvotec.sip.data.model.messaging.mapper.DbChatEntriesCursorMapper
import net.evvotec.sipdata.db.SoftphoneContract
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.db.DbUtils

// Handles several message queries; [kind] selects which one runs.
internal class MessageQueryFunction(
    private val messages: DataManagerMessages,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * For every kind the argument must be a Collection, or the cast throws ClassCastException; the
     * type of the result depends on the branch.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val ids = p0 as Collection<*>
                // For ids [7, 8, 9], the clause gets three QUESTION_MARK placeholders joined by
                // COMMA. collectionToStringArray(ids) supplies the matching arguments one to one.
                val selection = (
                    (
                        "a" +
                            TextUtil.DOT + "_id IN (" +
                            ids.map {
                                TextUtil.QUESTION_MARK
                            }.joinToString(TextUtil.COMMA) +
                            ")"
                        )
                    )

                // Results are sorted newest first. use closes the cursor once
                // DbChatEntriesCursorMapper has mapped it, with the current user's jid taken from
                // messages.
                return messages.contentResolver.query(
                    SoftphoneContract.Messages.forChatsWithSenderUri,
                    arrayOf(
                        "server_message_id",
                        "uid",
                        "msg_date",
                        "body",
                        "sub_type",
                        "msg_update_state",
                        "version",
                        "is_mentioned",
                        "contact_jid",
                        "jid",
                        "chat_sub_type"
                    ),
                    selection,
                    DbUtils.collectionToStringArray(ids),
                    "msg_date DESC"
                ).use { cursor ->
                    DbChatEntriesCursorMapper.getMessageEntries(cursor, messages.getCurrentUserJid())
                }
            }

            1 -> {
                val groupIds = p0 as Collection<*>
                // Both deletes go into one batch built by messages and are applied in a single
                // executeBatch call.
                val opBuilder = messages.createBatchOperation()

                opBuilder.add(
                    ContentProviderOperation
                        .newDelete(SoftphoneContract.CompanySmsGroup.uri)
                        .withSelection(
                            "id IN (" +
                                groupIds.map { TextUtil.QUESTION_MARK }.joinToString(TextUtil.COMMA) + ")",
                            DbUtils.collectionToStringArray(groupIds)
                        )
                        .build()
                )

                opBuilder.add(
                    ContentProviderOperation
                        .newDelete(SoftphoneContract.CompanySmsGroupChats.uri)
                        .withSelection(
                            "group_id IN (" +
                                groupIds.map { TextUtil.QUESTION_MARK }.joinToString(TextUtil.COMMA) + ")",
                            DbUtils.collectionToStringArray(groupIds)
                        )
                        .build()
                )

                opBuilder.executeBatch()
                // Returns Unit, since this branch produces no value.
                return Unit
            }

            2 -> {
                val ids = p0 as Collection<*>
                val selection = (
                    "a" +
                        TextUtil.DOT + "_id IN (" +
                        ids.map {
                            TextUtil.QUESTION_MARK
                        }.joinToString(TextUtil.COMMA) +
                        ")"
                    )

                // Uses the same selection as kind 0, but loads through loadMessagesWithSelection,
                // newest first.
                return messages.loadMessagesWithSelection(
                    selection,
                    DbUtils.collectionToStringArray(ids),
                    "msg_date DESC",
                    0
                )
            }

            else -> {
                // Any kind other than 0, 1 or 2 lands here; it matches on server_message_id and
                // sorts oldest first.
                val serverIds = p0 as Collection<*>
                val selection = "a" +
                    TextUtil.DOT + "server_message_id IN (" +
                    serverIds.map {
                        TextUtil.QUESTION_MARK
                    }.joinToString(TextUtil.COMMA) +
                    ")"
                return messages.loadMessagesWithSelection(
                    selection,
                    DbUtils.collectionToStringArray(serverIds),
                    "msg_date ASC",
                    0
                )
            }
        }
    }
}
