/*
 * Room access to two primary-number tables: ContactPPNsEntity, read and written as
 * ContactADEntity.PrimaryPhoneNumber, and PrimaryPhoneNumberEntity, read and written as
 * ContactPersonalEntity.PrimaryPhoneNumber. Each table has a blocking insert used by its replace
 * method and a Completable insert for reactive callers, all using REPLACE on conflict.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity

@Dao
@StabilityInferred(parameters = 0)
abstract class ContactPPNsDao {
    /**
     * Blocking, so Room runs it on the calling thread and rejects it on the main thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllSync(primaryPhoneNumberEntities: ArrayList<ContactADEntity.PrimaryPhoneNumber>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(primaryPhoneNumberEntities: List<ContactADEntity.PrimaryPhoneNumber>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllNumbersSync(primaryPhoneNumberEntities: ArrayList<ContactPersonalEntity.PrimaryPhoneNumber>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllNumbers(primaryPhoneNumberEntities: List<ContactPersonalEntity.PrimaryPhoneNumber>): Completable

    @Query("DELETE FROM ContactPPNsEntity")
    abstract fun deleteAll()

    @Query("DELETE FROM PrimaryPhoneNumberEntity")
    abstract fun deleteAllNumbers()

    open fun replaceAll(entities: ArrayList<ContactADEntity.PrimaryPhoneNumber>) {
        deleteAll()
        insertAllSync(entities)
    }

    /**
     * Follows the same delete-then-insert order as replaceAll, but on PrimaryPhoneNumberEntity.
     */
    open fun replaceAllNumbers(entities: ArrayList<ContactPersonalEntity.PrimaryPhoneNumber>) {
        deleteAllNumbers()
        insertAllNumbersSync(entities)
    }

    @Query("SELECT * FROM ContactPPNsEntity")
    abstract fun getAll(): Single<List<ContactADEntity.PrimaryPhoneNumber>>

    /**
     * If no row has this contactId, Room's Single fails with EmptyResultSetException.
     */
    @Query("SELECT * FROM ContactPPNsEntity WHERE contactId = :contactId")
    abstract fun getByContactId(contactId: ContactId): Single<ContactADEntity.PrimaryPhoneNumber>

    /**
     * Filters by status, not by contact id; an empty list returns no rows.
     */
    @Query("SELECT * FROM ContactPPNsEntity WHERE status in (:statuses)")
    abstract fun getByContactIds(statuses: List<SyncStatus>): Single<List<ContactADEntity.PrimaryPhoneNumber>>

    /**
     * Counts the rows whose status is in the list, giving 0 for an empty list.
     */
    @Query("SELECT COUNT(*) FROM ContactPPNsEntity WHERE status in (:statuses)")
    abstract fun getNotSyncedByContactIds(statuses: List<SyncStatus>): Single<Int>

    /**
     * Rows whose contactId is not listed keep their status, and the Completable completes even
     * when no row matched.
     */
    @Query("UPDATE ContactPPNsEntity SET status = :status WHERE contactId in (:contactIds)")
    abstract fun updateStatusByContactIds(contactIds: List<ContactId>, status: SyncStatus): Completable

    /**
     * Matches by number, so every personal row holding a listed number changes status.
     */
    @Query("UPDATE PrimaryPhoneNumberEntity SET status = :status WHERE number in (:numbers)")
    abstract fun updateStatusByNumbers(numbers: List<String>, status: SyncStatus): Completable

    /**
     * Reads the personal primary number of this contact.
     */
    @Query("SELECT * FROM PrimaryPhoneNumberEntity WHERE contactId = :contactId")
    abstract fun getByType(contactId: String): Single<ContactPersonalEntity.PrimaryPhoneNumber>

    /**
     * This joins on contactId, so a contact with several numbers can appear once per match.
     */
    @Query("SELECT * FROM ContactPPNsEntity join PrimaryPhoneNumberEntity on `ContactPPNsEntity`.contactId = `PrimaryPhoneNumberEntity`.contactId WHERE ContactPPNsEntity.status in (:statuses)")
    abstract fun getByTypes(statuses: List<SyncStatus>): Single<List<ContactPersonalEntity.PrimaryPhoneNumber>>
}
