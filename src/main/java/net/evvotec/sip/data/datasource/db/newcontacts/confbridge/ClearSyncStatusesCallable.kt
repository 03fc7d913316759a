/*
 * Deletes the contacts_conference_bridge_sync rows whose stored sync status is 4, through the
 * DAO's shared statement and inside one transaction. Contact rows are left alone, and
 * clearSyncStatuses exposes this as a Completable.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import java.util.concurrent.Callable

class ClearSyncStatusesCallable(private val dao: ContactConfBridgeDao_Impl) : Callable<Unit> {

    override fun call() {
        val stmt = dao.__preparedStmtOfDeleteSyncStatuses.acquire()
        var _argIndex = 1
        // stored ContactSyncStatus value
        stmt.bindLong(_argIndex, 4L)
        // Releasing in the outer finally returns the shared statement to its owner even if the
        // transaction fails.
        try {
            dao.__db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        } finally {
            dao.__preparedStmtOfDeleteSyncStatuses.release(stmt)
        }
    }
}
