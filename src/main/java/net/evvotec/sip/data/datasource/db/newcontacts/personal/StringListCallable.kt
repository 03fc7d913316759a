/*
 * Runs a query without a transaction and returns the first column of every row as a string, in
 * cursor order. A query with no rows gives an empty list, and the cursor is closed even if reading
 * fails.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

internal class StringListCallable(
    val dao: ContactPersonalDao_Impl,
    val query: RoomSQLiteQuery
) : Callable<List<String>> {

    override fun call(): List<String> {
        val _cursor: Cursor = query(dao.__db, query, false)
        return try {
            val _result = ArrayList<String>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0))
            }
            _result
        } finally {
            _cursor.close()
        }
    }

    fun finalize() {
        query.release()
    }
}
