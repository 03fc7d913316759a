/*
 * Room DAO for the contact_current_user table, exposed through RxJava: insert replaces any row
 * with the same id, getCurrentUser reads every row as a list, and clear empties the table.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.currentuser

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
@StabilityInferred(parameters = 0)
abstract class ContactCurrentUserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(contactCurrentUser: ContactCurrentUserEntity): Completable

    @Query("SELECT * FROM contact_current_user")
    abstract fun getCurrentUser(): Single<List<ContactCurrentUserEntity>>

    @Query("DELETE FROM contact_current_user")
    abstract fun clear(): Completable

}
