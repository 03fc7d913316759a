/*
 * Room database for the single blocked-numbers table at schema version 1, using the converter to
 * store the scope and type enums as text.
 */
package net.evvotec.sip.data.datasource.db.blocked

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    version = 1,
    entities = [BlockedPhoneNumberDbEntity::class]
)
@TypeConverters(
    BlockedPhoneNumberScopeAndTypeConverter::class,
)
abstract class BlockedPhoneNumbersDatabase : RoomDatabase() {

    abstract fun blockedPhoneNumbersDao(): BlockedPhoneNumbersDao

    companion object {

        /** Guards building INSTANCE, so the database is built once per process. */
        @JvmField
        val LOCK = Any()

        /**
         * Volatile, so an instance set under LOCK on one thread is visible to readers on other
         * threads.
         */
        @Volatile
        @JvmField
        var INSTANCE: BlockedPhoneNumbersDatabase? = null
    }

}
