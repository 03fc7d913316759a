/*
 * Adds a reason column to calls; existing rows, and new rows that give no value, get 'NOT_DEFINED'
 * through the NOT NULL default.
 */
package net.evvotec.sip.data.datasource.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration50to51CallAnsweredElsewhereReason(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE calls ADD reason TEXT NOT NULL DEFAULT 'NOT_DEFINED'")
    }
}
