/*
 * Room RxJava access to the blocked numbers table, where each returned Completable, Single or
 * Observable runs its query on subscription. Lookups compare the stored phoneNumber key exactly.
 */
package net.evvotec.sip.data.datasource.db.blocked

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

@Dao
interface BlockedPhoneNumbersDao {

    /**
     * IGNORE keeps an existing row with the same phone number, so inserting again leaves its scope
     * and type unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(number: BlockedPhoneNumberDbEntity): Completable

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(numbers: Collection<BlockedPhoneNumberDbEntity>): Completable

    @Query("SELECT * FROM BlockedPhoneNumbers")
    fun getAll(): Single<List<BlockedPhoneNumberDbEntity>>

    @Query("SELECT EXISTS(SELECT * FROM BlockedPhoneNumbers WHERE phoneNumber=:phoneNumber)")
    fun exists(phoneNumber: String): Single<Boolean>

    /**
     * Room's Single fails with EmptyResultSetException when no row matches, so check exists first
     * or handle that error.
     */
    @Query("SELECT * FROM BlockedPhoneNumbers WHERE phoneNumber=:phoneNumber")
    fun getByPhoneNumber(phoneNumber: String): Single<BlockedPhoneNumberDbEntity>

    @Query("SELECT * FROM BlockedPhoneNumbers WHERE phoneNumber=:phoneNumber")
    fun observeByPhoneNumber(phoneNumber: String): Observable<BlockedPhoneNumberDbEntity>

    /**
     * Deletes by primary key, so only phoneNumber has to match.
     */
    @Delete
    fun delete(number: BlockedPhoneNumberDbEntity): Completable

    @Query("DELETE FROM BlockedPhoneNumbers")
    fun deleteAll(): Completable

}
