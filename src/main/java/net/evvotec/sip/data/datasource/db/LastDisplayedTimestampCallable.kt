/*
 * Supplies the query for the RxRoom observable. Each call opens a fresh cursor on the held query,
 * returns column 0 of the first row or 0 when there is none, and closes the cursor. The query
 * itself is released only at finalization.
 */
package net.evvotec.sip.data.datasource.db

import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

internal class LastDisplayedTimestampCallable(
    private val dao: ChatsDao_Impl,
    private val query: RoomSQLiteQuery
) : Callable<Long> {

    override fun call(): Long {
        val cursor: Cursor = query(dao.database, query, false)
        return try {
            if (cursor.moveToFirst()) {
                cursor.getLong(0)
            } else {
                0L
            }
        } finally {
            cursor.close()
        }
    }

    fun finalize() {
        query.release();
    }

}
