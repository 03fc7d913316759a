package net.evvotec.sip.data.datasource.db.newcontacts.personal

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.EmptyResultSetException
import androidx.room.util.DBUtil
import java.util.concurrent.Callable

/**
 * Reads the integer in the first column of the first row, without opening a transaction.
 */
internal class SingleIntCallable(
    val dao: ContactPersonalDao_Impl,
    val query: RoomSQLiteQuery
) : Callable<Any?> {

    override fun call(): Any? {
        val _cursor: Cursor = DBUtil.query(dao.database, query, false)
        return try {
            val _result: Int? = if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _cursor.getInt(0)
            } else {
                null
            }
            // Thrown when there is no row or the first value is NULL. A value of 0 is returned
            // normally.
            if (_result == null) {
                throw EmptyResultSetException("Query returned empty result set: ${query.a()}")
            }
            _result
        } finally {
            _cursor.close()
        }
    }

    fun finalize() {
        query.m()
    }
}
