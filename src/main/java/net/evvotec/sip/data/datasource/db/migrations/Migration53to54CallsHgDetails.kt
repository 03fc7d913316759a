/*
 * Adds six nullable columns to calls: call_identity, hg_name, hg_status, hg_answered_by,
 * hg_client_name and hg_answered_id. Each goes in its own statement because one ALTER TABLE adds
 * one column, and existing rows get NULL in all six.
 */
package net.evvotec.sip.data.datasource.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration53to54CallsHgDetails(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database as SupportSQLiteDatabase
        database.execSQL("""
            ALTER TABLE `calls` 
            ADD COLUMN `call_identity` TEXT
        """)

        database.execSQL("""
            ALTER TABLE `calls` 
            ADD COLUMN `hg_name` TEXT
        """)

        database.execSQL("""
            ALTER TABLE `calls` 
            ADD COLUMN `hg_status` TEXT
        """)

        database.execSQL("""
            ALTER TABLE `calls` 
            ADD COLUMN `hg_answered_by` TEXT
        """)

        database.execSQL("""
            ALTER TABLE `calls` 
            ADD COLUMN `hg_client_name` TEXT
        """)

        // This is the only integer column of the six; the others are text.
        database.execSQL("""
            ALTER TABLE `calls` 
            ADD COLUMN `hg_answered_id` INTEGER
        """)
    }
}
