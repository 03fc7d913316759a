/*
 * Reads the single contact_id column of countContacts' query into a list of strings, in cursor
 * order, without a transaction. The pooled query is released only in finalize so that call can run
 * again.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

internal class ListSyncContactIdsCallable(
    private val dao: ContactConfBridgeDao_Impl,
    private val query: RoomSQLiteQuery,
) : Callable<List<String>> {

    override fun call(): List<String> {
        val _cursor = query(dao.__db, query, false)
        try {
            val _result: ArrayList<String>
            // Sized to the row count; no matching sync rows produce an empty list and no
            // exception.
            _result = ArrayList<String>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: String
                // Index 0 is the only column in the SELECT, so it is read directly by position.
                _item = _cursor.getString(0)
                _result.add(_item)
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
