/*
 * Room access to the favorites table, with Rx-wrapped calls for reactive callers and blocking
 * calls for whole-table replacement, which runs inside one transaction.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
@StabilityInferred(parameters = 0)
abstract class ContactFavoritesDao {

    /**
     * REPLACE overwrites any row with the same contactId, the primary key, instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun save(contact: ContactFavoritesEntity): Completable

    /**
     * Blocking, unlike the Completable methods, so Room runs it on the calling thread and rejects
     * it on the main thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(contactFavoritesEntities: ArrayList<ContactFavoritesEntity>)

    @Query("DELETE FROM ContactFavoritesEntity")
    abstract fun deleteAll()

    /**
     * Delete and insert share one transaction, so readers never see the table empty in between and
     * a failed insert rolls the delete back.
     */
    @Transaction
    open fun replaceAll(entities: ArrayList<ContactFavoritesEntity>) {
        deleteAll()
        insertAll(entities)
    }

    @Query("SELECT * FROM ContactFavoritesEntity")
    abstract fun getAll(): Single<List<ContactFavoritesEntity>>

    /**
     * Room's Single fails with EmptyResultSetException when no row has this contactId.
     */
    @Query("SELECT * FROM ContactFavoritesEntity WHERE contactId = :contactId")
    abstract fun getByContactId(contactId: ContactId): Single<ContactFavoritesEntity>

    /**
     * An empty statuses list matches no row and yields an empty list.
     */
    @Query("SELECT * FROM ContactFavoritesEntity WHERE status in (:statuses)")
    abstract fun getBySyncStatuses(statuses: List<SyncStatus>): Single<List<ContactFavoritesEntity>>

    @Query("SELECT COUNT(*) FROM ContactFavoritesEntity WHERE status in (:statuses)")
    abstract fun countBySyncStatuses(statuses: List<SyncStatus>): Single<Int>

    @Query("DELETE FROM ContactFavoritesEntity WHERE contactId = :contactId")
    abstract fun deleteByContactId(contactId: ContactId): Completable

    /**
     * Deletes every row whose contactId is in contactIds; an empty list deletes nothing.
     */
    @Query("DELETE FROM ContactFavoritesEntity WHERE contactId in (:contactIds)")
    abstract fun updateSyncStatus(contactIds: List<ContactId>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAll(entities: List<ContactFavoritesEntity>): Completable
}
