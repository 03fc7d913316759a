/*
 * Creates message_drafts with a unique index on chat_jid and seeds it with one draft per chat from
 * jid, last_msg_time and draft_text. _id is assigned automatically and replay_message_id stays
 * null.
 */
package net.evvotec.sip.data.datasource.db.migrations

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@StabilityInferred(parameters = 0)
class Migration42to43MessageDrafts(startVersion: Int, endVersion: Int) : Migration(
    startVersion,
    endVersion
) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.let {
            it.execSQL("CREATE TABLE IF NOT EXISTS message_drafts ("
                    + "_id INTEGER PRIMARY KEY, "
                    + "chat_jid TEXT, "
                    + "timestamp LONG NOT NULL DEFAULT 0, "
                    + "text TEXT, "
                    + "replay_message_id TEXT )"
            )
            // The unique index exists before the copy below, so when two chats rows share a jid
            // only the first one is kept.
            it.execSQL(SQL_CREATE_INDEX_MESSAGE_DRAFT_CHAT_JID)
            // There is no WHERE clause, so chats with a null draft_text also get a row. SQLite
            // treats NULLs as distinct in a unique index, so all chats with a null jid are copied.
            it.execSQL(
                "INSERT OR IGNORE INTO message_drafts(chat_jid, timestamp, text) SELECT jid, last_msg_time, draft_text FROM chats;"
            )
        }
    }

    companion object {
        private val SQL_CREATE_INDEX_MESSAGE_DRAFT_CHAT_JID =
            "CREATE UNIQUE INDEX IF NOT EXISTS message_draft_chat_jid ON message_drafts(chat_jid)"
    }
}
