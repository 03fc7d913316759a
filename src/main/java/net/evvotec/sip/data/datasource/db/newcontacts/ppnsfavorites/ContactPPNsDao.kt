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
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(primaryPhoneNumberEntities: ArrayList<ContactADEntity.PrimaryPhoneNumber>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllNumbers(primaryPhoneNumberEntities: ArrayList<ContactPersonalEntity.PrimaryPhoneNumber>)

    @Query("DELETE FROM ContactPPNsEntity")
    abstract fun deleteAll()

    @Query("DELETE FROM PrimaryPhoneNumberEntity")
    abstract fun deleteAllNumbers()

    /**
     * The delete runs before the insert so the table ends up holding exactly the given rows.
     */
    fun replaceAll(entities: ArrayList<ContactADEntity.PrimaryPhoneNumber>) {
        deleteAll()
        insertAll(entities)
    }

    /**
     * The same delete-then-insert as replaceAll, but for the personal number table.
     */
    fun replaceAllNumbers(entities: ArrayList<ContactPersonalEntity.PrimaryPhoneNumber>) {
        deleteAllNumbers()
        insertAllNumbers(entities)
    }

    @Query("SELECT * FROM ContactPPNsEntity")
    abstract fun getAll(): Single<List<ContactPPNsEntity>>

    @Query("SELECT * FROM ContactPPNsEntity WHERE contactId = :contactId")
    abstract fun getByContactId(contactId: ContactId): Single<ContactPPNsEntity>

    @Query("SELECT * FROM ContactPPNsEntity WHERE contactId in (:contactIds)")
    abstract fun getByContactIds(contactIds: List<ContactId>): Single<List<ContactPPNsEntity>>

    @Query("SELECT * FROM ContactPPNsEntity WHERE contactId in (:contactIds) and status = 'SYNCED'")
    abstract fun getNotSyncedByContactIds(contactIds: List<ContactId>): Single<List<ContactPPNsEntity>>

    @Query("DELETE FROM ContactPPNsEntity WHERE contactId in (:contactIds)")
    abstract fun deleteByContactIds(contactIds: List<ContactId>): Completable

    /**
     * Only the status changes. Rows whose contactId is absent from the list are untouched.
     */
    @Query("UPDATE ContactPPNsEntity SET status = :status WHERE contactId in (:contactIds)")
    abstract fun updateStatusByContactIds(contactIds: List<ContactId>, status: SyncStatus): Completable

    @Query("DELETE FROM PrimaryPhoneNumberEntity WHERE number in (:numbers)")
    abstract fun deleteNumbers(numbers: List<String>): Completable

    @Query("UPDATE PrimaryPhoneNumberEntity SET status = :status WHERE number in (:numbers)")
    abstract fun updateStatusByNumbers(numbers: List<String>, status: SyncStatus): Completable

    /**
     * LIKE treats % and _ in type as wildcards. The inner join on number drops rows without a
     * matching number in PrimaryPhoneNumberEntity.
     */
    @Query("SELECT * FROM ContactPPNsEntity join PrimaryPhoneNumberEntity on `ContactPPNsEntity`.number = `PrimaryPhoneNumberEntity`.number WHERE ContactPPNsEntity.type like :type")
    abstract fun getByType(type: String): Single<List<ContactPPNsEntity>>

    /**
     * This joins on contactId, not number as getByType does, so a contact with several numbers can
     * appear once per match.
     */
    @Query("SELECT * FROM ContactPPNsEntity join PrimaryPhoneNumberEntity on `ContactPPNsEntity`.contactId = `PrimaryPhoneNumberEntity`.contactId WHERE ContactPPNsEntity.type in (:types)")
    abstract fun getByTypes(types: List<String>): Single<List<ContactPPNsEntity>>
}
