/*
 * Room migration that adds nullable phonetic_last_name and phonetic_first_name TEXT columns to
 * contacts_ad, contacts_conference_bridge and contacts_personal, using six ALTER TABLE statements
 * in all.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.migrations

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@StabilityInferred(parameters = 0)
internal class Migration2to3(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // ADD COLUMN without a default leaves every existing row with NULL in the new column.
            // Unlike CREATE INDEX IF NOT EXISTS, these statements have no existence guard, so
            // running one on a table that already has the column makes SQLite raise an error.
            execSQL(
                """
            ALTER TABLE `contacts_ad` 
            ADD COLUMN `phonetic_last_name` TEXT
        """
            )

            execSQL(
                """
            ALTER TABLE `contacts_ad` 
            ADD COLUMN `phonetic_first_name` TEXT
        """
            )

            execSQL(
                """
            ALTER TABLE `contacts_conference_bridge` 
            ADD COLUMN `phonetic_last_name` TEXT
        """
            )

            execSQL(
                """
            ALTER TABLE `contacts_conference_bridge` 
            ADD COLUMN `phonetic_first_name` TEXT
        """
            )

            execSQL(
                """
            ALTER TABLE `contacts_personal` 
            ADD COLUMN `phonetic_last_name` TEXT
        """
            )

            execSQL(
                """
            ALTER TABLE `contacts_personal` 
            ADD COLUMN `phonetic_first_name` TEXT
        """
            )
        }
    }
}
