/*
 * Adds a nullable call_type text column to calls; existing rows get NULL, and no other table is
 * touched.
 */
package net.evvotec.sip.data.datasource.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration51to52CallsCallType(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            ALTER TABLE `calls` 
            ADD COLUMN `call_type` TEXT
        """
        )
    }
}
