/*
 * Room DAO for the personal contacts tables: contacts, their phone and email rows, and a
 * per-contact sync-status table. Reads return Single or Flowable, apart from getNormalizedNumbers,
 * which blocks. Two transactional writers combine the inserts. syncContacts wipes contacts and
 * sync rows and then writes the new set, while saveContacts upserts on top of what is stored.
 * updateNormalizedNumbers re-runs an IPhoneParser over the stored phone numbers and writes back
 * only the values that changed.
 */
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
     * With Room's RxJava support, the Single fails with EmptyResultSetException when no row
     * matches instead of emitting null.
     */
    @Query("SELECT * FROM contacts_personal WHERE id = :id LIMIT 1")
    abstract fun getContactById(id: String): Single<ContactPersonalEntity.Response>

    /**
     * Matches the number against both normalized columns of contacts_personal_phones.
     */
    @Transaction
    abstract fun getContactByNumber(number: String): Single<ContactPersonalEntity.Response>

    @Transaction
    abstract fun loadContactByNumber(number: String): Single<ContactPersonalEntity.Response>

    @Transaction
    abstract fun getContactsByNumbers(numbers: List<String>): Single<List<ContactPersonalEntity.Response>>

    /**
     * Gives 0 or 1 for a primary-key id, so callers can use it as an existence check.
     */
    @Query("SELECT count(id) FROM contacts_personal WHERE id = :id")
    abstract fun countContactsWithId(id: String): Single<Int>

    /**
     * Ids of the contacts whose sync row holds the removed-not-synced status.
     */
    @Query("SELECT contact_id FROM contacts_personal_sync WHERE sync_status = 3")
    abstract fun getContactIdsBySyncStatus(): Single<List<String>>

    @Transaction
    abstract fun getContactsBySyncStatus(status: ContactSyncStatus): Single<List<ContactPersonalEntity.Response>>

    /**
     * Not Rx-wrapped, so it blocks the calling thread; it returns a mutable list whose items
     * updateNormalizedNumbers edits in place.
     */
    @Query("SELECT contact_id, type, number, normalized_number_without_country_code FROM contacts_personal_phones")
    abstract fun getNormalizedNumbers(): ArrayList<ContactPersonalEntity.NormalizedNumberWithoutCountryCode>

    @Query("SELECT count(*) FROM contacts_personal_sync WHERE sync_status IN (:statuses)")
    abstract fun countBySyncStatuses(statuses: List<ContactSyncStatus>): Single<Int>

    /**
     * Room re-emits the whole list each time the tables read by this query change.
     */
    @Transaction
    @Query("SELECT * FROM contacts_personal")
    abstract fun observeContacts(): Flowable<List<ContactPersonalEntity.Response>>

    @Query("DELETE FROM contacts_personal WHERE id IN (:ids)")
    abstract fun removeContactIds(ids: List<String>): Completable

    abstract fun deleteAllContactsAsync(): Completable

    abstract fun deleteAllContacts()

    /**
     * Deletes rows from contacts_personal_sync, keyed by contact_id.
     */
    @Query("DELETE FROM contacts_personal_sync WHERE contact_id IN (:ids)")
    abstract fun removeNumberIds(ids: List<String>): Completable

    abstract fun clearSyncStatusesAsync(): Completable

    abstract fun clearSyncStatuses()

    @Transaction
    open fun syncContacts(
        contacts: List<ContactPersonalEntity>,
        sync: List<ContactPersonalEntity.Sync>
    ) {
        // Both tables are cleared before the inserts, so contacts missing from the new list
        // disappear; @Transaction makes the delete and inserts commit or roll back together.
        deleteAllContacts()
        clearSyncStatuses()
        insertContacts(contacts)
        // Flattens every contact's emails into one list, so two contacts with one and two emails
        // give three rows.
        insertEmails(contacts.flatMapTo(ArrayList()) { it.emails.asList() })
        insertNumbers(contacts.flatMapTo(ArrayList()) { it.phones.asList() })
        // blockingAwait runs the Completable insert before the method returns, so it falls inside
        // the same transaction.
        insertSyncStatuses(sync).blockingAwait()
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertContacts(contacts: List<ContactPersonalEntity>)

    /**
     * Unlike syncContacts it deletes nothing, and REPLACE overwrites rows that share a primary key
     * while rows not in the lists stay.
     */
    @Transaction
    open fun saveContacts(
        contacts: List<ContactPersonalEntity>,
        sync: List<ContactPersonalEntity.Sync>
    ) {
        insertContacts(contacts)
        insertSyncStatuses(sync).blockingAwait()
        insertEmails(contacts.flatMapTo(ArrayList()) { it.emails.asList() })
        insertNumbers(contacts.flatMapTo(ArrayList()) { it.phones.asList() })
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertEmails(emails: ArrayList<ContactPersonalEntity.Email>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertNumbers(numbers: ArrayList<ContactPersonalEntity.Phone>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSyncStatuses(syncStatuses: List<ContactPersonalEntity.Sync>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPrimaryPhoneNumbers(numbers: List<ContactPersonalEntity.PrimaryPhoneNumber>)

    @Update
    abstract fun updateNormalizedNumber(normalizedNumber: ContactPersonalEntity.NormalizedNumberWithoutCountryCode)

    /**
     * Blocking; only rows whose normalized value differs are updated.
     */
    @Transaction
    open fun updateNormalizedNumbers(phoneParser: IPhoneParser) {
        getNormalizedNumbers().forEach { normalizedNumber ->
            val formattedNumber = phoneParser.normalize(normalizedNumber.number)
            // If the parser returns the stored value, no write happens; with three rows where one
            // value differs, only one update runs.
            if (normalizedNumber.normalizedNumberWithoutCountryCode != formattedNumber) {
                normalizedNumber.normalizedNumberWithoutCountryCode = formattedNumber
                updateNormalizedNumber(normalizedNumber)
            }
        }
    }
}
