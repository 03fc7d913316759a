package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.domain.model.contact.IPhoneParser

@Dao
abstract class ContactPersonalDao {

    /**
     * Substring match: "123" matches a stored "5551234". An empty number matches every row, and %
     * or _ in the input act as wildcards.
     */
    @Query("SELECT * FROM contacts_personal WHERE phone_numbers LIKE '%' || :number || '%'")
    abstract fun queryContactByNumber(number: String): Single<List<ContactPersonalEntity>>

    /**
     * Substring match, so an empty accountName returns every contact.
     */
    @Query("SELECT * FROM contacts_personal WHERE account_name LIKE '%' || :accountName || '%'")
    abstract fun queryByAccountName(accountName: String): Single<List<ContactPersonalEntity>>

    @Query("SELECT * FROM contacts_personal WHERE raw_contact_id =:rawContactId")
    abstract fun queryByRawContactId(rawContactId: String): Single<List<ContactPersonalEntity>>

    @Query("SELECT * FROM contacts_personal WHERE contact_id IN (:contactIds)")
    abstract fun queryByContactIds(contactIds: List<String>): Single<List<ContactPersonalEntity>>

    @Query("SELECT * FROM contacts_personal WHERE lookup_key =:lookupKey")
    abstract fun queryByLookupKey(lookupKey: String): Single<List<ContactPersonalEntity>>

    @Query("SELECT * FROM contacts_personal")
    abstract fun queryAllContacts(): Single<List<ContactPersonalEntity>>

    @Query("SELECT contact_id FROM sync_status WHERE sync_status =:syncStatus")
    abstract fun queryBySyncStatus(syncStatus: ContactSyncStatus): Single<List<String>>

    @Query("SELECT id,raw_number FROM phone_numbers")
    abstract fun getAllNormalizedNumbers(): ArrayList<ContactPersonalEntity.NormalizedNumberWithoutCountryCode>

    @Query("SELECT * FROM phone_numbers WHERE normalized_number IN (:normalizedNumbers)")
    abstract fun queryByNormalizedNumbers(normalizedNumbers: List<String>): Single<List<ContactPersonalEntity.PhoneNumberEntity>>

    @Query("SELECT * FROM contacts_personal INNER JOIN sync_status ON contacts_personal.contact_id = sync_status.contact_id")
    abstract fun observeChangedContacts(): Flowable<List<ContactPersonalEntity>>

    @Query("DELETE FROM phone_numbers WHERE id in (:ids)")
    abstract fun deleteNumbersByIds(ids: List<Int>): Completable

    @Query("DELETE FROM phone_numbers")
    abstract fun deleteAllNumbers(): Completable

    @Query("DELETE FROM contacts_personal")
    abstract fun deleteAllContacts()

    @Query("DELETE FROM contacts_personal WHERE contact_id in (:ids)")
    abstract fun deleteContactsByIds(ids: List<String>): Completable

    @Query("DELETE FROM sync_status")
    abstract fun deleteAllSyncStatuses(): Completable

    @Query("DELETE FROM sync_status")
    abstract fun clearSyncStatuses()

    /**
     * Runs in one transaction, so observers of these tables see either the old set or the new set,
     * never the gap after the deletes.
     */
    @Transaction
    open fun replaceAll(
        contacts: List<ContactPersonalEntity>,
        sync: List<ContactPersonalEntity.SyncStatusEntity>
    ) {
        deleteAllContacts()
        clearSyncStatuses()
        insertContacts(contacts)
        removeNumberIds(contacts.flatMapTo(ArrayList()) { it.emails.asList() })
        removeContactIds(contacts.flatMapTo(ArrayList()) { it.phones.asList() })
        insertSyncStatuses(sync)
    }

    /**
     * REPLACE removes an existing row with the same primary key and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertContacts(contacts: List<ContactPersonalEntity>)

    @Transaction
    open fun updateContacts(
        contacts: List<ContactPersonalEntity>,
        sync: List<ContactPersonalEntity.SyncStatusEntity>
    ) {
        insertContacts(contacts)
        insertSyncStatuses(sync)
        removeNumberIds(contacts.flatMapTo(ArrayList()) { it.emails.asList() })
        removeContactIds(contacts.flatMapTo(ArrayList()) { it.phones.asList() })
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSyncStatuses(syncStatuses: List<ContactPersonalEntity.SyncStatusEntity>)

    @Delete
    abstract fun deleteSyncStatuses(syncStatuses: List<ContactPersonalEntity.SyncStatusEntity>): Completable

    /**
     * Keeps only the listed ids. An empty list deletes every phone_numbers row, because NOT IN ()
     * is true for all rows.
     */
    @Query("DELETE FROM phone_numbers WHERE id NOT in (:ids)")
    abstract fun removeNumberIds(ids: ArrayList<Int>)

    @Update
    abstract fun updateNormalizedNumber(normalizedNumber: ContactPersonalEntity.NormalizedNumberWithoutCountryCode)

    /**
     * Blocking and not wrapped in a transaction, so each changed row is written on its own. Only
     * rows whose normalized value differs are updated.
     */
    open fun normalizeNumbers(phoneParser: IPhoneParser) {
        getAllNormalizedNumbers().forEach { normalizedNumber ->
            val formattedNumber = phoneParser.normalize(normalizedNumber.nationalNumber)
            if (normalizedNumber.formattedNumber != formattedNumber) {
                normalizedNumber.formattedNumber = formattedNumber
                updateNormalizedNumber(normalizedNumber)
            }
        }
    }

    /**
     * An empty list removes every contact, for the same NOT IN () reason as removeNumberIds.
     */
    @Query("DELETE FROM contacts_personal WHERE contact_ID NOT in (:ids)")
    abstract fun removeContactIds(ids: ArrayList<String>)
}
