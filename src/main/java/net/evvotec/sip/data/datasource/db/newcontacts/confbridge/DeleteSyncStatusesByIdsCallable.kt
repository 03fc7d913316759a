/*
 * Removes sync rows by contact_id for a list of ids and leaves the contacts in place. The SQL is
 * built per call with one placeholder per id. It runs inside a transaction once the Completable
 * from deleteSyncStatuses is subscribed.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class DeleteSyncStatusesByIdsCallable(

    private val dao: ContactConfBridgeDao_Impl,
    private val ids: List<String>

) : Callable<Unit> {

    override fun call() {
        // Ids "p" and "q" produce "... WHERE contact_id IN (?,?)", with "p" bound at 1 and "q" at
        // 2. A duplicated id is bound twice and matches the same rows.
        val _stringBuilder =
            StringBuilder("DELETE FROM contacts_conference_bridge_sync WHERE contact_id IN (")
        val _inputSize = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt: SupportSQLiteStatement = dao.__db.compileStatement(_sql)
        var _argIndex = 1
        for (_item in ids) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        dao.__db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}
