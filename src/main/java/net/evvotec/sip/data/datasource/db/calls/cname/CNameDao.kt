package net.evvotec.sip.data.datasource.db.calls.cname

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable

@Dao
interface CNameDao {

    /**
     * A row whose number_original already exists is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: ArrayList<CNameEntity>): CompletableFromCallable
}
