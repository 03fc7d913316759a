/*
 * Returns the single integer produced by findSyncStatusByContactId's count query as the Single's
 * value. The pooled query is released only in finalize, so call can run again on a later
 * subscription with its arguments still bound.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.EmptyResultSetException
import java.util.concurrent.Callable

internal class CountContactByIdCallable(
    private val dao: ContactConfBridgeDao_Impl,
    private val query: RoomSQLiteQuery,
) : Callable<Int> {

    override fun call(): Int {
        val _cursor = query(dao.__db, query, false)
        try {
            val _result: Int
            // Either no row or a NULL first column ends in EmptyResultSetException, which fails
            // the Single. A count(id) query always returns one non-null row, so an unknown id
            // comes back as 0.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    throw EmptyResultSetException("Query returned empty result set: ".plus(query.sql))
                } else {
                    _result = _cursor.getInt(0)
                }
            } else {
                throw EmptyResultSetException("Query returned empty result set: ".plus(query.sql))
            }
            return _result
        } finally {
            _cursor.close()
        }
    }

    protected fun finalize() {
        query.release()
    }
}
