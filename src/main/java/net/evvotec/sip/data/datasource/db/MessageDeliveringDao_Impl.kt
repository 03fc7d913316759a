/*
 * Reads and deletes message delivery statuses with Room queries on the app database.
 * deleteMessagesByChat returns a completable that, each time it is subscribed, deletes the status
 * rows whose server_message_id equals the given id, using one shared prepared statement.
 * getMessageStatus opens a transaction and first asks findMessageStatus for a stored status. If
 * there is none, it derives SENT or DISPLAYED from findMessageDate and the chat's last displayed
 * timestamp. Each lookup acquires its own query and releases it, with its cursor, in a finally
 * block.
 */
package net.evvotec.sip.data.datasource.db

import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import java.util.concurrent.Callable
import net.evvotec.sip.data.model.messaging.db.MessageStatus

class MessageDeliveringDao_Impl(__db: AppDatabase_Impl) : MessageDeliveringDao {
    val __db: AppDatabase_Impl

    /**
     * This statement is reused: every call acquires it, binds it, and hands it back with release.
     */
    val __preparedStmtOfDeleteMessagesByChat: SharedSQLiteStatement

    init {
        this.__db = __db
        this.__preparedStmtOfDeleteMessagesByChat =
            object : SharedSQLiteStatement(__db) {
                override fun createQuery(): String {
                    return "DELETE FROM message_statuses WHERE server_message_id = ?"
                }
            }
    }

    /**
     * Nothing runs until the returned completable is subscribed, and each subscription runs the
     * delete again.
     */
    override fun deleteMessagesByChat(messageId: String): CompletableFromCallable {
        return CompletableFromCallable(object : Callable<Void?> {
            public override fun call(): Void? {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteMessagesByChat.acquire()
                val _argIndex: Int = 1
                _stmt.bindString(_argIndex, messageId)
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                        return null
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    // The statement is released in the outer finally, so it goes back even when
                    // the transaction throws.
                    __preparedStmtOfDeleteMessagesByChat.release(_stmt)
                }
            }
        })
    }

    override fun getMessageStatus(
        messageId: String,
        chatJid: String,
        chatLastDisplayed: Long?
    ): MessageStatus? {
        // One transaction covers all three lookups, so they read one consistent state.
        __db.beginTransaction()
        try {
            var result: MessageStatus? = findMessageStatus(messageId, chatJid)
            if (result == null) {
                val _sql: String =
                    "\n        SELECT last_displayed_message_timestamp from chats\n        WHERE jid = ?\n    "
                val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
                _statement.bindString(1, chatJid)
                __db.assertNotSuspendingTransaction()
                val _cursor: Cursor = query(__db, _statement, false)
                val lastDisplayedTimestamp: Long = try {
                    // A chat with no row gives 0, so any matching message dated after 0 counts as
                    // SENT.
                    if (_cursor.moveToFirst()) _cursor.getLong(0) else 0L
                } finally {
                    _cursor.close()
                    _statement.release()
                }
                // When chatLastDisplayed is null, the chat's stored last displayed timestamp is
                // used instead.
                val messageDate: Long? =
                    findMessageDate(chatLastDisplayed ?: lastDisplayedTimestamp, messageId, chatJid)
                // Example: chatLastDisplayed is null and the stored value is 1000. A message at
                // 1200 matches and is SENT. A message at 1000 matches and is DISPLAYED, since 1000
                // > 1000 is false. A message at 900 is filtered out by msg_date >= 1000, so the
                // result is null. With chatLastDisplayed 500, the message at 900 matches and is
                // DISPLAYED.
                result = if (messageDate == null) {
                    null
                } else if (messageDate > lastDisplayedTimestamp) {
                    MessageStatus.SENT
                } else {
                    MessageStatus.DISPLAYED
                }
            }
            __db.setTransactionSuccessful()
            return result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns the stored status of the first row matching both the server message id and the chat
     * jid. Returns null when no row matches or the column is NULL.
     */
    fun findMessageStatus(entryId: String, entryChatJid: String): MessageStatus? {
        val _sql: String =
            "\n        SELECT message_status FROM message_statuses\n        JOIN chats ON message_statuses.chat_id = chats._id\n        WHERE\n            message_statuses.server_message_id = ? AND \n            chats.jid = ?\n        "
        val _argCount: Int = 2
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, entryId)
        _argIndex = 2
        _statement.bindString(_argIndex, entryChatJid)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false)
        try {
            val _result: MessageStatus?
            if (_cursor.moveToFirst()) {
                var _tmp: Int?
                if (_cursor.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getInt(0)
                }
                if (_tmp != null) {
                    // Codes outside the known range fall back to the first status
                    val statuses: Array<MessageStatus> = MessageStatus.values()
                    // The stored integer is treated as an index into the enum's declaration order.
                    _result = if (_tmp >= 0 && _tmp < statuses.size) statuses[_tmp] else statuses[0]
                } else {
                    _result = null
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns msg_date of the first message with this server id in this chat whose date is at or
     * after the given timestamp. Returns null if there is none or the column is NULL.
     */
    fun findMessageDate(
        chatLastDisplayedTimestamp: Long,
        entryId: String,
        entryChatJid: String
    ): Long? {
        val _sql: String =
            "\n        SELECT msg_date FROM messages\n        JOIN chats ON messages.chat_id = chats._id\n        WHERE \n            messages.server_message_id = ? AND \n            messages.msg_date >= ? AND \n            chats.jid = ?\n        "
        val _argCount: Int = 3
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, entryId)
        _argIndex = 2
        _statement.bindLong(_argIndex, chatLastDisplayedTimestamp)
        _argIndex = 3
        _statement.bindString(_argIndex, entryChatJid)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false)
        try {
            val _result: Long?
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null
                } else {
                    _result = _cursor.getLong(0)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
