package net.evvotec.sip.data.datasource.db.newcontacts.personal

import java.util.concurrent.Callable

internal class UpdateContactsCallable(
    private val dao: ContactPersonalDao_Impl,
    private val ids: List<ContactPersonalEntity.Sync>,
) : Callable<Void?> {

    /**
     * All sync rows are written in one transaction, so if any insert throws, none of them is kept.
     */
    override fun call(): Void? {
        dao.__db.beginTransaction()
        try {
            dao.__insertAdapterOfSync.insert(ids)
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
        return null
    }
}
