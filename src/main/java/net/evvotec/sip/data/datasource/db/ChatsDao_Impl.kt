/*
 * Room-style data access for the chats table, built on a shared AppDatabase_Impl. Reads of
 * last_displayed_message_timestamp use either a one-shot cursor or an RxRoom observable that
 * re-queries whenever the chats table changes. Writes reuse a single shared UPDATE statement
 * inside a transaction. queryChats builds SQL with a variable number of placeholders and hands the
 * acquired query to QueryChatsCallable, which holds it from then on.
 */
package net.evvotec.sip.data.datasource.db

import androidx.room.util.appendPlaceholders
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.rxjava3.RxRoom
import androidx.sqlite.db.SupportSQLiteStatement
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

class ChatsDao_Impl(
    val database: AppDatabase_Impl
) : ChatsDao {
    /**
     * Acquired and released around each update, so the compiled UPDATE is reused instead of being
     * compiled on every call.
     */
    val updateStatement: SharedSQLiteStatement = SetLastDisplayedTimestampStatement(database)

    override fun getChat(jid: String): SingleFromCallable<Any> =
        SingleFromCallable(DbOperationCallable(0, this, jid))

    override fun observeMessages(jid: String): Observable<Long> {
        val query = "\n" +
            "        SELECT last_displayed_message_timestamp from chats\n" +
            "        WHERE jid = ?\n" +
            "    "

        val selectQuery = RoomSQLiteQuery.acquire(query, 1).apply {
            bindString(1, jid)
        }

        // The callable keeps selectQuery and re-runs it on every emission. It is released only in
        // the callable's finalize, so it must not be released here.
        return RxRoom.createObservable(database, arrayOf("chats"), LastDisplayedTimestampCallable(this, selectQuery))
    }

    override fun queryChats(
        chatSubType: Int,
        contactJids: List<String>
    ): Single<List<String>> {

        // Finds chats whose participants are exactly the given jids. The subquery keeps chats with
        // at least one listed participant. HAVING then requires a set distinct-participant count
        // and no participant outside the list.
        val query = buildString {
            append("\n        SELECT jid FROM chats c\n        JOIN chat_participants p ON c._id = p.chat_id\n        WHERE c._id in \n            (SELECT chat_id FROM chat_participants p1 \n            WHERE p1.contact_jid in (")
            appendPlaceholders(this, contactJids.size)
            append("))")
            appendLine()
            append("        AND chat_sub_type = ")
            append("?")
            appendLine()
            append("        GROUP BY jid")
            appendLine()
            append("        HAVING ")
            appendLine()
            append("            COUNT(DISTINCT p.contact_jid) = ")
            append("?")
            append(" AND")
            appendLine()
            append("            SUM(CASE WHEN p.contact_jid NOT IN ("); appendPlaceholders(this, contactJids.size);append(") THEN 1 ELSE 0 END) = 0")
            appendLine()
            append("    ")
        }

        // Arguments are numbered in SQL order: n contact placeholders, then two single values,
        // then n more. For jids a and b, a is at 1 and b at 2, the two longs are at 3 and 4, and a
        // and b appear again at 5 and 6.
        val selectQuery = RoomSQLiteQuery.acquire(
            query, contactJids.size + 2 + contactJids.size
        ).apply {
            contactJids.forEachIndexed { index, jid ->
                bindString(index + 1, jid)
            }

            bindLong(contactJids.size + 1, 5L)
            bindLong(contactJids.size + 2, chatSubType.toLong())

            contactJids.forEachIndexed { index, jid ->
                bindString(contactJids.size + 3 + index, jid)
            }
        }

        return RxRoom.createSingle(QueryChatsCallable(this, selectQuery))
    }

    override fun updateStatus(timestamp: Long, jid: String): CompletableFromAction =
        CompletableFromAction(JidTimestampAction(this, jid, timestamp, 0))

    fun getLastDisplayedMessageTimestamp(jid: String): Long {
        val selectQuery = RoomSQLiteQuery.acquire(
            "\n        SELECT last_displayed_message_timestamp from chats\n        WHERE jid = ?\n    ", 1
        )
        selectQuery.bindString(1, jid)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, selectQuery, false)
        try {
            // A missing chat row yields 0 rather than an error.
            return if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
            // Released here because this query is used once, unlike the one handed to the
            // observable.
            selectQuery.release()
        }
    }

    fun setLastDisplayedMessageTimestamp(timestamp: Long, jid: String) {
        database.assertNotSuspendingTransaction()
        val statement: SupportSQLiteStatement = updateStatement.acquire()
        statement.bindLong(1, timestamp)
        statement.bindString(2, jid)
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the update back. The outer finally still returns the statement
            // to the shared pool.
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            updateStatement.release(statement)
        }
    }

}
