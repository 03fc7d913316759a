/*
 * Reads the first column of the first result row as an Int, with no transaction around the query.
 * No rows or a NULL cell raise EmptyResultSetException. A stored 0 is still returned, because only
 * NULL counts as empty. The cursor closes in finally, and finalize releases the query.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.EmptyResultSetException
import java.util.concurrent.Callable

internal class ContactADDao_Impl13(val dao: ContactADDao_Impl, val query: RoomSQLiteQuery) :
    Callable<Int?> {
    public override fun call(): Int? {
        val cursor: Cursor = query(dao.__db, query, false)
        try {
            val result: Int?
            result = if (cursor.moveToFirst() && !cursor.isNull(0)) {
                cursor.getInt(0)
            } else {
                null
            }
            if (result != null) {
                return result
            }
            throw EmptyResultSetException("Query returned empty result set: " + this.query.sql)
        } finally {
            cursor.close()
        }
    }

    fun finalize() {
        query.release()
    }
}
