package net.evvotec.sip.data.datasource.db.migrations

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@StabilityInferred(parameters = 0)
class Migration46to47MarkAsUnread(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.let {
            // add second setting for all chats, marked as not synced
            it.execSQL(
                "INSERT INTO chat_settings(chat_id, setting_id, value, is_synced) SELECT _id, 1, 0, 0 FROM chats;"
            )

            // drop and recreate trigger to insert the default settings for new chats
            it.execSQL("DROP TRIGGER IF EXISTS insert_chat;")
            // Same body as in InitialMigration: new chats get settings 0 and 1, both marked
            // synced.
            it.execSQL(
                "CREATE TRIGGER IF NOT EXISTS insert_chat AFTER INSERT ON chats FOR EACH ROW BEGIN INSERT INTO chat_settings(chat_id, setting_id, value, is_synced) VALUES (NEW._ID, 0, 0, 1), (NEW._ID, 1, 0, 1); END;"
            )
        }
    }
}
