/*
 * Adds a per-chat last_displayed_message_timestamp and trims message_statuses. The new column is
 * filled before the table is rebuilt, because the rebuild keeps only status 0 and 1 rows and
 * discards the status 3 rows that the backfill reads. message_statuses is renamed aside,
 * recreated, refilled and the old copy dropped, and two indexes are added after that.
 */
package net.evvotec.sip.data.datasource.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration52to53MessagesStatuses(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database as SupportSQLiteDatabase
        database.execSQL(
            """ALTER TABLE chats
ADD COLUMN last_displayed_message_timestamp 
INTEGER NOT NULL DEFAULT 0"""
        )

        // For a chat whose status 3 rows have timestamps 100 and 250, the value becomes 250; with
        // no such rows MAX gives NULL, and COALESCE turns that into 0.
        database.execSQL(
            """UPDATE chats
SET last_displayed_message_timestamp = (
   SELECT COALESCE(MAX(status_timestamp), 0)
   FROM message_statuses
   WHERE message_status = 3 AND chats._id = message_statuses.chat_id
)"""
        )

        database.execSQL("ALTER TABLE message_statuses RENAME TO OLD_message_statuses")
        database.execSQL(
            """CREATE TABLE message_statuses
(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
 chat_id INTEGER NOT NULL,
 server_message_id TEXT NOT NULL,
 status_timestamp INTEGER NOT NULL,
 message_status INTEGER NOT NULL
)"""
        )
        database.execSQL(
            """
            INSERT INTO message_statuses (_id, chat_id, server_message_id, status_timestamp, message_status)
            SELECT _id, chat_id, server_message_id, status_timestamp, message_status 
            FROM OLD_message_statuses
            WHERE message_status = 0 OR message_status = 1
            """.trimIndent()
        )
        database.execSQL("DROP TABLE OLD_message_statuses")

        database.execSQL(
            """CREATE UNIQUE INDEX 
IF NOT EXISTS message_statuses_server_msg_id
ON message_statuses (server_message_id)"""
        )

        database.execSQL(
            """CREATE INDEX 
IF NOT EXISTS message_statuses_chat_id_status
ON message_statuses (chat_id, message_status)"""
        )
    }

    companion object {
        val messageStatusTables = setOf(
            "message_statuses"
        )
    }
}
