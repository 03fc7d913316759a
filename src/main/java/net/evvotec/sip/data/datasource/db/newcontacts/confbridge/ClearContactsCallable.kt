/*
 * Runs the DAO's shared delete-contacts statement with stored sync status 4. It removes each
 * contacts_conference_bridge row whose id has a sync row at that status, inside one transaction,
 * and clearContacts wraps it in a Completable.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import java.util.concurrent.Callable

class ClearContactsCallable(private val dao: ContactConfBridgeDao_Impl) : Callable<Unit> {

    override fun call() {
        val stmt = dao.__preparedStmtOfDeleteContacts.acquire()
        var _argIndex = 1
        // stored ContactSyncStatus value
        stmt.bindLong(_argIndex, 4L)
        // The outer finally hands the shared statement back even when the delete or the
        // transaction throws, so the next acquire can reuse it.
        try {
            dao.__db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        } finally {
            dao.__preparedStmtOfDeleteContacts.release(stmt)
        }
    }
}
