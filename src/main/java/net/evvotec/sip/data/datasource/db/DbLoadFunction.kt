/*
 * Loads rows for a collection of keys with one IN query and merges them into the results map given
 * at construction. The mode chooses the table, the key type and the shape of the map. The modes
 * cover participants grouped by chat id, settings applied to prebuilt ChatEntry builders, local
 * message ids by server message id, group members by group jid, and unread counts by chat jid.
 * Each query has one placeholder per key, and its arguments are the keys converted by
 * DbUtils.collectionToStringArray, in the same order. Entries already in results are kept or
 * extended, and a null cursor adds nothing.
 */
package net.evvotec.sip.data.datasource.db

import net.evvotec.sip.data.model.messaging.db.ChatEntry
import net.evvotec.sip.data.model.messaging.db.ChatParticipantEntry
import net.evvotec.sip.data.model.messaging.mapper.DbChatEntriesCursorMapper
import net.evvotec.sipdata.db.SoftphoneContract
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.db.DbUtils

class DbLoadFunction(
    @JvmField val messages: DataManagerMessages,
    @JvmField val results: HashMap<*, *>,
    @JvmField val mode: Int
) : Function1<Any?, Any> {
    override fun invoke(any: Any?): Any {
        when (mode) {
            0 -> {
                // The cast of results is unchecked. A map holding the wrong types fails only when
                // its entries are read back.
                val map = results as MutableMap<Long, MutableList<ChatParticipantEntry>>
                val collection = any as Collection<Long>
                val cursor = messages.contentResolver.query(
                    SoftphoneContract.ChatParticipants.uri,
                    arrayOf(
                        "_id",
                        "chat_id",
                        "contact_jid",
                        "affiliation"
                    ),
                    "chat_id IN (" + collection.map { TextUtil.QUESTION_MARK }
                        .joinToString(TextUtil.COMMA) + ")",
                    DbUtils.collectionToStringArray(collection),
                    null
                )
                cursor?.use {
                    // A fresh cursor sits before the first row, so moveToNext alone visits every
                    // row.
                    while (cursor.moveToNext()) {
                        val chatId =
                            DbUtils.getLong(cursor, "chat_id", -1L)
                        val chatParticipant = DbChatEntriesCursorMapper.createChatParticipantEntry(cursor)

                        if (chatId != -1L && chatParticipant != null) {
                            // Each participant is appended, in cursor order, to any list already
                            // stored for its chat. Putting the list back only matters when it was
                            // just created.
                            val list = map[chatId] ?: ArrayList()
                            list.add(chatParticipant)

                            map[chatId] = list
                        }
                    }
                }
            }
            1 -> {
                // Only chats whose builders are already in results receive settings. Rows for any
                // other chat id are read and ignored.
                val map = results as MutableMap<Long, ChatEntry.Builder>
                val collection = any as Collection<Long>
                val cursor = messages.contentResolver.query(
                    SoftphoneContract.ChatSettings.uri,
                    arrayOf(
                        "chat_id",
                        "setting_id",
                        "value"
                    ),
                    "chat_id IN (" + collection.map { TextUtil.QUESTION_MARK }
                        .joinToString(TextUtil.COMMA) + ")",
                    DbUtils.collectionToStringArray(collection),
                    null
                )
                cursor?.use {
                    if (cursor.moveToFirst()) {
                        while (true) {
                            val chatId =
                                DbUtils.getLong(cursor, "chat_id", -1L)
                            val chat = map[chatId]
                            if (chatId != -1L && chat != null) {
                                // Each settings row is applied to the builder in place, so several
                                // settings for one chat build up on the same builder.
                                DbChatEntriesCursorMapper.applyChatSetting(cursor, chat)
                            }
                            val canMoveNext = cursor.moveToNext()
                            if (!canMoveNext) {
                                break
                            }
                        }
                    }
                }
            }
            2 -> {
                // This mode maps a server message id to the local message _id.
                val map = results as MutableMap<String, Long>
                val collection = any as Collection<String>

                val cursor = messages.contentResolver.query(
                    SoftphoneContract.Messages.uri,
                    arrayOf(
                        "_id",
                        "server_message_id"
                    ),
                    "server_message_id IN (" +
                            collection.map { TextUtil.QUESTION_MARK }
                                .joinToString(TextUtil.COMMA) +
                            ")",
                    DbUtils.collectionToStringArray(collection),
                    null
                )
                cursor?.use {
                    if (cursor.moveToFirst()) {
                        while (true) {
                            val messageId =
                                DbUtils.getLong(cursor, "_id", -1L)
                            val serverMessageId =
                                DbUtils.getString(cursor, "server_message_id")

                            if (messageId != -1L && serverMessageId != null) {
                                // If two rows share a server message id, the one that comes later
                                // in cursor order wins.
                                map[serverMessageId] = messageId
                            }

                            val canMoveNext = cursor.moveToNext()
                            if (!canMoveNext) {
                                break
                            }
                        }
                    }
                }
            }
            3 -> {
                // This mode maps a group jid to its member jids in first-seen order. The
                // LinkedHashSet drops repeated members.
                val map = results as MutableMap<String, MutableSet<String>>
                val collection = any as Collection<String>
                val jids = collection.map { TextUtil.QUESTION_MARK }
                    .joinToString(TextUtil.COMMA)

                val cursor = messages.contentResolver.query(
                    SoftphoneContract.CompanySmsGroupMembers.uri,
                    arrayOf(
                        "group_jid",
                        "member_jid"
                    ),
                    "group_jid IN ($jids)",
                    DbUtils.collectionToStringArray(collection),
                    null
                )
                cursor?.use {
                    if (cursor.moveToFirst()) {
                        while (true) {
                            val groupJid =
                                DbUtils.getString(cursor, "group_jid")
                            val memberJid =
                                DbUtils.getString(cursor, "member_jid")

                            if (groupJid != null && memberJid != null) {
                                val members: MutableSet<String>
                                if (map.containsKey(groupJid)) {
                                    members = map[groupJid]!!
                                } else {
                                    members = LinkedHashSet()
                                    map[groupJid] = members
                                }
                                members.add(memberJid)
                            }
                            val canMoveNext = cursor.moveToNext()
                            if (!canMoveNext) {
                                break
                            }
                        }
                    }
                }
            }
            else -> {
                // This mode maps a chat jid to its unread count. Unlike the other modes it reads
                // columns by position, so it depends on the projection order: jid first, then
                // unread_count.
                val map = results as MutableMap<String, Int?>
                val collection = any as Collection<String>

                val cursor = messages.contentResolver.query(
                    SoftphoneContract.Chats.uri,
                    arrayOf("jid", "unread_count"),
                    "jid IN (" +
                            collection.map { TextUtil.QUESTION_MARK }
                                .joinToString(TextUtil.COMMA) +
                            ")",
                    DbUtils.collectionToStringArray(collection),
                    null
                )

                cursor?.use {
                    if (cursor.moveToFirst()) {
                        while (true) {
                            var chatJid: String? = null
                            // A failure while reading the jid is swallowed. chatJid then stays
                            // null, and the emptiness check below skips the row.
                            try {
                                if (cursor.columnCount > 0) {
                                    chatJid = cursor.getString(0)
                                }
                            } catch (ignored: Exception) {
                            }
                            // The count is read from position 1, the second projected column.
                            val unreadCount = DbUtils.getIntAt(cursor, 1)
                            if (!TextUtil.isEmpty(chatJid)) {
                                map[chatJid!!] = unreadCount
                            }
                            val canMoveNext = cursor.moveToNext()
                            if (!canMoveNext) {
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
