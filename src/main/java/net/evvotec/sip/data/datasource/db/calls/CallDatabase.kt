package net.evvotec.sip.data.datasource.db.calls

import androidx.room.Database
import androidx.room.RoomDatabase
import net.evvotec.sip.data.datasource.db.calls.cname.CNameDao
import net.evvotec.sip.data.datasource.db.calls.cname.CNameEntity

/**
 * Holds only the caller_name table; adding an entity means bumping version, and no schema file is
 * exported.
 */
@Database(entities = [CNameEntity::class], version = 1, exportSchema = false)
abstract class CallDatabase : RoomDatabase() {

  abstract fun getCNameDao(): CNameDao

  companion object {

    /** Guards building INSTANCE, so the database is built once per process. */
    @JvmField
    val LOCK = Any()

    @Volatile
    @JvmField
    var INSTANCE: CallDatabase? = null
  }
}
