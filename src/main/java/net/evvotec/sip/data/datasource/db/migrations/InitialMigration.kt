/*
 * Installs two triggers on chats. After each inserted row it adds two chat_settings rows,
 * setting_id 0 and 1, both with value 0 and marked synced. Before each deleted row it removes that
 * chat's chat_settings and outgoing_attachments rows.
 */
package net.evvotec.sip.data.datasource.db.migrations

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@StabilityInferred(parameters = 0)
class InitialMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // Both statements use IF NOT EXISTS, so a trigger that already has the same name is kept
        // unchanged.
        db.execSQL(SQL_INSERT_CHAT)
        db.execSQL(SQL_DELETE_CHAT)
    }

    private companion object {

        val SQL_INSERT_CHAT =
            "CREATE TRIGGER IF NOT EXISTS insert_chat AFTER INSERT ON chats FOR EACH ROW BEGIN INSERT INTO chat_settings(chat_id, setting_id, value, is_synced) VALUES (NEW._ID, 0, 0, 1), (NEW._ID, 1, 0, 1); END;"

        val SQL_DELETE_CHAT =
            "CREATE TRIGGER IF NOT EXISTS delete_chat BEFORE DELETE ON chats FOR EACH ROW BEGIN DELETE FROM chat_settings WHERE chat_id=OLD._ID; DELETE FROM outgoing_attachments WHERE chat_id=OLD._ID; END;"
    }
}
