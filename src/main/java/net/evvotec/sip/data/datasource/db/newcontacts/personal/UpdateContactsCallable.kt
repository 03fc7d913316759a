package net.evvotec.sip.data.datasource.db.newcontacts.personal

import java.util.concurrent.Callable

internal class UpdateContactsCallable(
    private val dao: ContactPersonalDao_Impl,
    private val ids: List<ContactPersonalEntity.Phone>,
) : Callable<Void?> {

    /**
     * All phones are written in one transaction, so if any insert throws, none of them is kept.
     */
    override fun call(): Void? {
        dao._db.beginTransaction()
        try {
            dao._primaryPhoneInsertAdapter.insert(ids)
            dao._db.setTransactionSuccessful()
        } finally {
            dao._db.endTransaction()
        }
        return null
    }
}
