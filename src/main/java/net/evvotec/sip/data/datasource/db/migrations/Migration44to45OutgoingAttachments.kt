/*
 * Adds outgoing_attachments with one row per chat_jid and original_uri pair. It rebuilds
 * message_drafts by copying through a temporary table, then recreates delete_chat so that deleting
 * a chat also removes its chat_settings and outgoing_attachments rows.
 */
package net.evvotec.sip.data.datasource.db.migrations

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@StabilityInferred(parameters = 0)
class Migration44to45OutgoingAttachments(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        val db = database
        db.execSQL("CREATE TABLE IF NOT EXISTS outgoing_attachments (_id INTEGER PRIMARY KEY, chat_id INTEGER, chat_jid TEXT, original_uri TEXT NOT NULL DEFAULT '', local_path TEXT, file_name TEXT NOT NULL DEFAULT '', file_size INTEGER NOT NULL DEFAULT 0, mime_type TEXT, file_width INTEGER, file_height INTEGER, download_url TEXT, upload_url TEXT, headers TEXT, load_state INTEGER, load_progress INTEGER, error TEXT )")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS outgoing_attachments_chat_jid_original_uri ON outgoing_attachments(chat_jid, original_uri)")
        // The renamed table keeps its index under the old name, and index names are unique across
        // the schema.
        db.execSQL("ALTER TABLE message_drafts RENAME TO message_drafts_tmp")
        // Without this drop, the CREATE UNIQUE INDEX IF NOT EXISTS below would find the old name
        // and be skipped, leaving the new table unindexed.
        db.execSQL("DROP INDEX IF EXISTS message_draft_chat_jid")
        db.execSQL("CREATE TABLE IF NOT EXISTS message_drafts (_id INTEGER PRIMARY KEY, chat_jid TEXT, timestamp LONG NOT NULL DEFAULT 0, text TEXT, replay_message_id TEXT )")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS message_draft_chat_jid ON message_drafts(chat_jid)")
        // _id is not listed, so drafts are renumbered. A plain INSERT is enough because the old
        // table had the same unique index on chat_jid.
        db.execSQL("INSERT INTO message_drafts(chat_jid, timestamp, text, replay_message_id) SELECT chat_jid, timestamp, text, replay_message_id FROM message_drafts_tmp")
        db.execSQL("DROP TABLE message_drafts_tmp")
        // It is dropped first because CREATE TRIGGER IF NOT EXISTS would otherwise leave an
        // existing delete_chat in place.
        db.execSQL("DROP TRIGGER IF EXISTS delete_chat;")
        db.execSQL(SQL_DELETE_CHAT)
    }

    private companion object {

        val SQL_DELETE_CHAT =
            "CREATE TRIGGER IF NOT EXISTS delete_chat BEFORE DELETE ON chats FOR EACH ROW BEGIN DELETE FROM chat_settings WHERE chat_id=OLD._ID; DELETE FROM outgoing_attachments WHERE chat_id=OLD._ID; END;"
    }
}
