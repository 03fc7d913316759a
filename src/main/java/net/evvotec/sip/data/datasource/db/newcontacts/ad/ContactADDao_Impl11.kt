/*
 * Reads the first column of the first result row as a String inside a database transaction. A
 * value is returned only when a row exists and that cell is non-NULL. An empty result and a NULL
 * cell both raise EmptyResultSetException, so callers never receive null despite the nullable
 * type. The transaction is marked successful only on the returning path, and finalize releases the
 * query.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.EmptyResultSetException
import java.util.concurrent.Callable

internal class ContactADDao_Impl11(val dao: ContactADDao_Impl, val query: RoomSQLiteQuery) :
    Callable<String?> {
    public override fun call(): String? {
        this.dao.__db.beginTransaction()
        try {
            val cursor: Cursor = query(dao.__db, query, false)
            try {
                val result: String?
                result = if (cursor.moveToFirst()) {
                    if (cursor.isNull(0)) {
                        null
                    } else {
                        cursor.getString(0)
                    }
                } else {
                    null
                }
                if (result != null) {
                    this.dao.__db.setTransactionSuccessful()
                    return result
                }
                throw EmptyResultSetException("Query returned empty result set: " + this.query.sql)
            } finally {
                cursor.close()
            }
        } finally {
            this.dao.__db.endTransaction()
        }
    }

    fun finalize() {
        query.release()
    }
}
