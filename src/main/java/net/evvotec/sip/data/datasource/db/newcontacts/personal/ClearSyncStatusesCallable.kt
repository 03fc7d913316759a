/*
 * Deletes the sync rows that carry one fixed status. It uses the DAO's shared prepared statement
 * and runs the delete inside a transaction. The statement is handed back to the DAO afterwards.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class ClearSyncStatusesCallable(
    private val dao: ContactPersonalDao_Impl,
) : Callable<Void?> {

    override fun call(): Void? {
        val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfClearSyncStatuses.acquire()
        // Stored value of the sync status whose rows are removed
        _stmt.bindLong(1, 4)
        try {
            dao.__db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        } finally {
            // Released in the outer finally so the shared statement goes back to the DAO even when
            // the transaction throws.
            dao.__preparedStmtOfClearSyncStatuses.release(_stmt)
        }
        return null
    }
}
