/*
 * Runs the held chat query for RxRoom's Single and collects column 0 of every row, the chat jid,
 * into a list sized from the row count. An empty result gives an empty list. The cursor is closed
 * on each call, while the query is released only at finalization.
 */
package net.evvotec.sip.data.datasource.db

import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

internal class QueryChatsCallable(
    private val dao: ChatsDao_Impl,
    private val query: RoomSQLiteQuery
) : Callable<List<String>> {

    override fun call(): List<String> {
        val cursor: Cursor = query(dao.database, query, false)
        return try {
            val resultList = ArrayList<String>(cursor.count)
            val index = 0

            while (cursor.moveToNext()) {
                resultList.add(cursor.getString(index))
            }

            resultList
        } finally {
            cursor.close()
        }
    }

    fun finalize() {
        query.release();
    }

}
