/*
 * Room data-access object for conference-bridge contacts and their sync statuses, which are kept
 * in two tables linked only by contact id. Single-row lookups return RxJava Singles, which under
 * Room fail with an error instead of emitting when no row matches. observeAllContacts streams the
 * whole table as a list. Bulk writes go through transactional methods that write contact rows and
 * sync rows together. normalizeNumbers rewrites the stored normalized numbers using a parser
 * supplied by the caller. The non-Rx delete and insert methods are the ones these transactions
 * call.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeEntity.NormalizedNumberWithoutCountryCode
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeEntity.Sync
import net.evvotec.sip.domain.model.contact.IPhoneParser

@Dao
abstract class ContactConfBridgeDao {
    /**
     * The number may equal either normalized column. Rows with an empty hostId come first, then
     * display names in case-insensitive order. For example, matches 'Zed' (hostId '') and 'Amy'
     * (hostId 'h1') return 'Zed'.
     */
    @Query(
        """
            SELECT conf.* FROM conferenceBridgeContacts AS conf
            WHERE normalizedNumberWithoutCountryCode = :number OR normalizedNumber = :number
            ORDER BY CASE WHEN hostId = '' THEN 0 ELSE 1 END ASC, displayName COLLATE NOCASE ASC
            LIMIT 1
        """
    )
    abstract fun findContactByNumber(number: String): Single<ContactConfBridgeEntity.Response>

    @Query(
        """
            SELECT conf.* FROM conferenceBridgeContacts AS conf
            WHERE id = :id
        """
    )
    abstract fun findContactById(id: String): Single<ContactConfBridgeEntity.Response>

    /**
     * Uses the same empty-host preference as findContactByNumber, but the display name must also
     * match, ignoring case. No further ordering is applied.
     */
    @Query(
        """
            SELECT conf.* FROM conferenceBridgeContacts AS conf
            WHERE (normalizedNumberWithoutCountryCode = :normalizedNumber OR normalizedNumber = :normalizedNumber)
            AND displayName = :displayName COLLATE NOCASE
            ORDER BY CASE WHEN hostId = '' THEN 0 ELSE 1 END ASC
            LIMIT 1
        """
    )
    abstract fun findContactByNumberAndName(
        normalizedNumber: String,
        displayName: String
    ): Single<ContactConfBridgeEntity.Response>

    @Query(
        """
            SELECT con.* FROM conferenceBridgeContacts AS con
            WHERE conferenceCode = :conferenceCode
        """
    )
    abstract fun findContactsByConferenceCode(conferenceCode: String): Single<ContactConfBridgeEntity.Response>

    /**
     * Accepts a row for the given host or a row with an empty hostId, and returns at most one.
     */
    @Query(
        """
            SELECT con.* FROM conferenceBridgeContacts AS con
            WHERE conferenceCode = :conferenceCode AND (hostId = :hostId OR hostId = '')
            LIMIT 1
        """
    )
    abstract fun findContactByConferenceCodeAndHost(
        conferenceCode: String,
        hostId: String
    ): Single<ContactConfBridgeEntity.Response>

    @Query(
        """
            SELECT * FROM conferenceBridgeContacts
                WHERE id IN (:ids)
            """
    )
    abstract fun findContactsByIds(ids: Collection<String>): Single<List<ContactConfBridgeEntity.Response>>

    /**
     * This is an inner join, so a contact that has no syncStatuses row is never returned.
     */
    @Query(
        """
        SELECT con.* FROM conferenceBridgeContacts AS con
            JOIN syncStatuses AS sync ON con.id = sync.contactId
        WHERE sync.status = :status
        """
    )
    abstract fun findContactsByStatus(status: ContactSyncStatus): Single<List<ContactConfBridgeEntity.Response>>

    /**
     * Counts contact rows with this id; 0 means no such contact. COUNT always yields one row.
     */
    @Query(
        """
        SELECT COUNT(id) FROM conferenceBridgeContacts WHERE id = :contactId
        """
    )
    abstract fun findSyncStatusByContactId(contactId: String): Single<Int>

    @Query(
        """
            SELECT COUNT(*) FROM conferenceBridgeContacts
        """
    )
    abstract fun countContacts(): Single<List<String>>

    /**
     * Blocking read mapped onto only the id, number and normalizedNumberWithoutCountryCode
     * columns; normalizeNumbers uses it.
     */
    @Query(
        """
        SELECT * FROM conferenceBridgeContacts
    """
    )
    abstract fun getAllContacts(): List<NormalizedNumberWithoutCountryCode>

    /**
     * Counts the sync statuses in the given states.
     */
    @Query(
        """
       SELECT COUNT(*) FROM syncStatuses WHERE status IN (:statuses)
    """
    )
    abstract fun findContactsByNumbers(statuses: List<ContactSyncStatus>): Single<Int>

    /**
     * Rows with an empty hostId come first. Room re-runs the query and emits a new list whenever
     * the conferenceBridgeContacts table changes.
     */
    @Query(
        """
            SELECT con.* 
            FROM conferenceBridgeContacts AS con
            ORDER BY CASE WHEN hostId = '' THEN 0 ELSE 1 END ASC
        """
    )
    abstract fun observeAllContacts(): Flowable<List<ContactConfBridgeEntity.Response>>

    /**
     * The Sync entity declares no foreign key to contacts, so deleting a contact leaves its status
     * row unless deleteSyncStatuses is called with the same ids.
     */
    @Query("DELETE FROM conferenceBridgeContacts WHERE id IN (:ids)")
    abstract fun deleteContacts(ids: List<String>): Completable

    @Query("DELETE FROM conferenceBridgeContacts")
    abstract fun clearContacts(): Completable

    /**
     * Blocking form of clearContacts; replaceAll calls it inside its transaction.
     */
    @Query("DELETE FROM conferenceBridgeContacts")
    abstract fun deleteAllContacts()

    @Query("DELETE FROM syncStatuses WHERE contactId IN (:ids)")
    abstract fun deleteSyncStatuses(ids: List<String>): Completable

    @Query("DELETE FROM syncStatuses")
    abstract fun clearSyncStatuses(): Completable

    @Query("DELETE FROM syncStatuses")
    abstract fun deleteAllSyncStatuses()

    /**
     * Runs as one transaction. The deletes come first so the IGNORE insert is not skipped because
     * of old rows with the same id. If any step throws, the previous contents stay.
     */
    @Transaction
    open fun replaceAll(contacts: List<ContactConfBridgeEntity>, sync: List<Sync>) {
        deleteAllContacts()
        deleteAllSyncStatuses()
        insertContacts(contacts)
        insertSyncStatuses(sync)
    }

    /**
     * When a contact's id already exists, the stored row keeps its fields and the new row is
     * dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertContacts(contacts: List<ContactConfBridgeEntity>)

    /**
     * For example, if id 'a' already exists, insertAll keeps the old contact row for 'a' but
     * overwrites its status, because sync rows are inserted with REPLACE.
     */
    @Transaction
    open fun insertAll(contacts: List<ContactConfBridgeEntity>, sync: List<Sync>) {
        insertContacts(contacts)
        insertSyncStatuses(sync)
    }

    /**
     * Partial update keyed by the POJO's id. Only the matching row's number and
     * normalizedNumberWithoutCountryCode columns are written.
     */
    @Update(entity = ContactConfBridgeEntity::class)
    abstract fun updateNormalizedNumber(normalizedNumber: NormalizedNumberWithoutCountryCode)

    /** Re-normalizes stored numbers and updates only the rows whose value changed. */
    @Transaction
    open fun normalizeNumbers(phoneParser: IPhoneParser) {
        // Loads every row first, then writes only the rows whose parser output differs from the
        // stored value. The surrounding transaction makes the whole pass atomic.
        getAllContacts().forEach { contact ->
            val normalizedNumberWithoutCountryCode = phoneParser.normalize(contact.number)
            if (contact.normalizedNumberWithoutCountryCode != normalizedNumberWithoutCountryCode) {
                contact.normalizedNumberWithoutCountryCode = normalizedNumberWithoutCountryCode
                updateNormalizedNumber(contact)
            }
        }
    }

    /**
     * Inserts each status row, or updates it when a row with that contactId already exists.
     */
    @Upsert
    abstract fun upsertContacts(syncStatuses: List<Sync>): Completable

    /**
     * REPLACE overwrites any existing status with the same contactId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSyncStatuses(syncStatuses: List<Sync>)
}
