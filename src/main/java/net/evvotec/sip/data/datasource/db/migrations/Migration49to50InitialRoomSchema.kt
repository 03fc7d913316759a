/*
 * Brings an existing database to a fixed schema by recreating several tables with exact column
 * definitions and copying their rows across. For each table, migrate creates a new table under a
 * _tmp name and passes it to rebuildTable, which swaps it in for the old one. Indexes and triggers
 * are created again after each swap, because they are dropped along with the old table.
 * message_drafts is swapped by hand so that duplicate drafts per chat can be collapsed during the
 * copy.
 */
package net.evvotec.sip.data.datasource.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import net.evvotec.sip.utils.extensions.getStringByName

class Migration49to50InitialRoomSchema(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // rebuildTable works on this SupportSQLiteDatabase.
        database as SupportSQLiteDatabase
        // Unique index: creation fails if attachments_local_storage already holds two rows with
        // the same attachment_slot.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS attachments_local_storage_attachment_slot ON attachments_local_storage(attachment_slot)")

        database.execSQL("CREATE TABLE calls_tmp (call_id TEXT PRIMARY KEY NOT NULL, time INTEGER,duration INTEGER,type INTEGER NOT NULL DEFAULT 0,contact_id TEXT,contact_name TEXT,phone TEXT)")
        // Example: calls becomes tmp_calls, calls_tmp is renamed to calls, the columns call_id
        // through phone are copied, and tmp_calls is dropped.
        rebuildTable(database, "calls_tmp", "calls")

        database.execSQL("CREATE TABLE chat_attachments_tmp (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,server_message_id TEXT NOT NULL,attachment_slot_url TEXT NOT NULL,file_name TEXT NOT NULL,mime_type TEXT,file_size INTEGER,file_width INTEGER,file_height INTEGER)")
        rebuildTable(database, "chat_attachments_tmp", "chat_attachments")
        // Created after the rebuild, because any index on the old table went away with
        // tmp_chat_attachments. Creation fails if two rows share a server_message_id.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS chat_attachments_server_msg_id ON chat_attachments(server_message_id)")

        database.execSQL("CREATE TABLE chat_chunks_tmp (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,chat_id INTEGER NOT NULL,chunk_begin_date INTEGER NOT NULL,chunk_begin_uid TEXT NOT NULL,chunk_end_date INTEGER NOT NULL,chunk_end_uid TEXT NOT NULL)")
        rebuildTable(database, "chat_chunks_tmp", "chat_chunks")

        database.execSQL("CREATE TABLE chats_tmp (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,jid TEXT,name TEXT,description TEXT,last_msg_type INTEGER NOT NULL DEFAULT 0,last_msg_id INTEGER,last_msg_time INTEGER NOT NULL DEFAULT 0,chat_sub_type INTEGER NOT NULL DEFAULT 0,pin_time INTEGER NOT NULL DEFAULT 0,created_by_current_user INTEGER NOT NULL DEFAULT 0,draft_text TEXT ,last_history_changes_request_time INTEGER NOT NULL DEFAULT 0 ,mention_time INTEGER NOT NULL DEFAULT 0 ,is_joined INTEGER NOT NULL DEFAULT 1,reactions_tag INTEGER NOT NULL DEFAULT 0 ,last_read_chat_time INTEGER NOT NULL DEFAULT 0,unread_count INTEGER DEFAULT NULL,last_preload_time INTEGER NOT NULL DEFAULT 0,is_hidden INTEGER NOT NULL DEFAULT 0)")
        rebuildTable(database, "chats_tmp", "chats")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS chats_jid ON chats(jid)")
        database.execSQL("CREATE INDEX IF NOT EXISTS chats_chat_sub_type ON chats(chat_sub_type)")
        // The triggers go away with the old chats table, so they are created again here. For each
        // new chat, insert_chat adds two chat_settings rows, with setting_id 0 and 1, value 0 and
        // is_synced 1.
        database.execSQL("CREATE TRIGGER IF NOT EXISTS insert_chat AFTER INSERT ON chats FOR EACH ROW BEGIN INSERT INTO chat_settings(chat_id, setting_id, value, is_synced) VALUES (NEW._ID, 0, 0, 1), (NEW._ID, 1, 0, 1); END;")
        // Runs before a chat row is removed and clears that chat's chat_settings and
        // outgoing_attachments rows by chat_id.
        database.execSQL("CREATE TRIGGER IF NOT EXISTS delete_chat BEFORE DELETE ON chats FOR EACH ROW BEGIN DELETE FROM chat_settings WHERE chat_id=OLD._ID; DELETE FROM outgoing_attachments WHERE chat_id=OLD._ID; END;")

        database.execSQL("CREATE TABLE company_sms_groups_tmp (id TEXT NOT NULL PRIMARY KEY,name TEXT,phone TEXT)")
        rebuildTable(database, "company_sms_groups_tmp", "company_sms_groups")
        // company_sms_group_members is not rebuilt here; this only adds its group_jid index if
        // that index is missing.
        database.execSQL("CREATE INDEX IF NOT EXISTS company_sms_group_members_group_jid ON company_sms_group_members(group_jid)")

        database.execSQL("CREATE TABLE message_drafts_tmp (_id INTEGER NOT NULL PRIMARY KEY,chat_jid TEXT,timestamp INTEGER NOT NULL DEFAULT 0,text TEXT,replay_message_id TEXT)")
        // Swapped by hand rather than with rebuildTable, so the copy can keep a single draft per
        // chat_jid.
        database.execSQL("ALTER TABLE message_drafts RENAME TO tmp_message_drafts")
        database.execSQL("ALTER TABLE message_drafts_tmp RENAME TO message_drafts")
        // Rows with a null or empty chat_jid are dropped. When MAX is the only aggregate, SQLite
        // takes the other columns from the row that holds the maximum, so drafts at timestamps 5
        // and 9 for one chat leave only the row at 9. This is what allows the unique index below
        // to be created.
        database.execSQL("INSERT INTO message_drafts(_id, chat_jid, timestamp, text, replay_message_id) SELECT _id, chat_jid, MAX(timestamp), text, replay_message_id FROM tmp_message_drafts WHERE chat_jid IS NOT NULL AND chat_jid != \"\" GROUP BY chat_jid")
        database.execSQL("DROP TABLE tmp_message_drafts")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS message_draft_chat_jid ON message_drafts(chat_jid)")

        database.execSQL("CREATE TABLE message_replies_tmp (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,server_message_id TEXT NOT NULL,reply_target_uid TEXT NOT NULL,reply_target_server_message_id TEXT NOT NULL,reply_sender_id TEXT NOT NULL,reply_body TEXT NOT NULL,reply_sub_type INTEGER NOT NULL,reply_msg_date INTEGER NOT NULL,reply_version INTEGER NOT NULL DEFAULT 0,reply_attachment_slot_url TEXT,reply_file_name TEXT,reply_mime_type TEXT,reply_file_size INTEGER,reply_file_width INTEGER,reply_file_height INTEGER)")
        rebuildTable(database, "message_replies_tmp", "message_replies")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS message_replies_server_msg_id ON message_replies(server_message_id)")

        database.execSQL("CREATE TABLE messages_tmp (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,server_message_id TEXT NOT NULL,chat_id INTEGER NOT NULL,uid TEXT,msg_date INTEGER NOT NULL,body TEXT NOT NULL,sender_id INTEGER NOT NULL,sub_type INTEGER NOT NULL DEFAULT 0,msg_update_state INTEGER NOT NULL DEFAULT 0,version INTEGER NOT NULL DEFAULT 0,format TEXT,is_mentioned INTEGER NOT NULL DEFAULT 0,is_completed INTEGER NOT NULL DEFAULT 1)")
        rebuildTable(database, "messages_tmp", "messages")
        // Not unique, so messages may share a server_message_id.
        database.execSQL("CREATE INDEX IF NOT EXISTS messages_server_msg_id ON messages(server_message_id)")

        database.execSQL("CREATE TABLE voicemails_tmp (_id INTEGER NOT NULL PRIMARY KEY,phone_number TEXT,display_name TEXT,is_read INTEGER NOT NULL DEFAULT 0,duration INTEGER,date INTEGER,has_text INTEGER NOT NULL DEFAULT 0,transcription TEXT)")
        rebuildTable(database, "voicemails_tmp", "voicemails")
    }

    companion object {
        // Replaces targetTable with the freshly created sourceTable, copying over the columns of sourceTable.
        private fun rebuildTable(
            database: SupportSQLiteDatabase,
            sourceTable: String,
            targetTable: String,
        ) {
            val cursor = database.query("PRAGMA table_info($sourceTable);")
            val columns = ArrayList<String>()
            cursor.use {
                if (it.moveToFirst()) {
                    do {
                        val columnName = getStringByName(it, "name") ?: ""
                        columns.add(columnName)
                    } while (it.moveToNext())
                }
            }

            // For calls_tmp this gives "call_id,time,duration,type,contact_id,contact_name,phone".
            val joined = columns.joinToString(",")

            // The old table has to be renamed first, or renaming sourceTable to targetTable would
            // clash with a name that is still in use.
            database.execSQL("ALTER TABLE $targetTable RENAME TO tmp_$targetTable")
            database.execSQL("ALTER TABLE $sourceTable RENAME TO $targetTable")
            // Only the new table's columns are copied, so each of them must also exist in the old
            // table or the INSERT fails, and columns found only in the old table are lost. Copying
            // a NULL into a NOT NULL column also fails, because a column default does not apply to
            // a value that is given explicitly.
            database.execSQL("INSERT INTO $targetTable($joined) SELECT $joined FROM tmp_$targetTable")
            // Dropping the old table also drops its indexes and triggers, which is why migrate
            // creates them again afterwards.
            database.execSQL("DROP TABLE tmp_$targetTable")
        }
    }
}
