/*
 * Runs a query without a transaction and returns the integer in the first column of its first row.
 * It throws EmptyResultSetException when there is no row or that value is null, while a stored 0
 * is returned as 0 rather than treated as empty.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.EmptyResultSetException
import java.util.concurrent.Callable

internal class SingleIntCallable(
    val dao: ContactPersonalDao_Impl,
    val query: RoomSQLiteQuery
) : Callable<Int> {

    override fun call(): Int {
        val _cursor: Cursor = query(dao.__db, query, false)
        return try {
            val _result: Int? = if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _cursor.getInt(0)
            } else {
                null
            }
            if (_result == null) {
                throw EmptyResultSetException("Query returned empty result set: ${query.sql}")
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
