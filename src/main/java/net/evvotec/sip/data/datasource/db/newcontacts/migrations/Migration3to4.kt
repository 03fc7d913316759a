/*
 * Room migration that adds a nullable INTEGER pbx_id column to contacts_ad; existing rows get
 * NULL, and the version step comes from the constructor.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.migrations

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@StabilityInferred(parameters = 0)
internal class Migration3to4(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            execSQL(
                """
            ALTER TABLE `contacts_ad` 
            ADD COLUMN `pbx_id` INTEGER
        """
            )
        }
    }
}
