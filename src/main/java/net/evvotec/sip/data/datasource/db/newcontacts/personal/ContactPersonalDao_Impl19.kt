/*
 * Runs a prepared query on the DAO's database and returns the integer in the first column of the
 * first row, throwing EmptyResultSetException when there is no row or that value is NULL.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.EmptyResultSetException
import java.util.concurrent.Callable

class ContactPersonalDao_Impl19(
    val dao: ContactPersonalDao_Impl,
    val query: RoomSQLiteQuery
) : Callable<Int> {
    override fun call(): Int? {
        val database = dao.__db
        val cursor = query(database, query, false)
        var retVal: Int?
        try {
            // A count query that yields 0 still returns 0; only a missing row or a NULL value
            // reaches the throw.
            retVal = if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getInt(0) else null
            if (retVal == null) {
                throw EmptyResultSetException("Query returned empty result set: " + query.sql)
            }
        } finally {
            cursor.close()
        }
        return retVal
    }

    protected fun finalize() {
        query.release()
    }
}
