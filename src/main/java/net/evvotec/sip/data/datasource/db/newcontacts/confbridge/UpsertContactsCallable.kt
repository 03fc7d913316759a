/*
 * Inserts the given sync rows through the DAO's INSERT OR REPLACE sync adapter inside one
 * transaction, so either all of them are written or none are. It runs when upsertContacts'
 * Completable is subscribed.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import java.util.concurrent.Callable

class UpsertContactsCallable(

    private val dao: ContactConfBridgeDao_Impl,
    private val entities: List<ContactConfBridgeEntity.Sync>

) : Callable<Unit> {

    override fun call() {
        dao.__db.beginTransaction()
        try {
            dao.__insertAdapterOfSync.insert(entities)
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}
