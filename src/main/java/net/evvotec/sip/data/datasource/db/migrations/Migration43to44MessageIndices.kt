/*
 * Saves the pin_time of pinned chats into chats_pinned_backup, then empties every table in
 * tableNames and adds indexes, several of them unique. Triggers on chats restore a saved pin when
 * a chat with the same jid is inserted again. They then remove the backup row once the pin
 * matches, and remove it when the chat is deleted. Pins therefore survive the wipe and any later
 * re-insert of the same jids.
 */
package net.evvotec.sip.data.datasource.db.migrations

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@StabilityInferred(parameters = 0)
class Migration43to44MessageIndices(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Clear DB data before applying these indices
        val db = database

        // UNIQUE (jid) ON CONFLICT REPLACE keeps at most one backup row per jid, and a later
        // insert for the same jid overwrites it.
        db.execSQL("CREATE TABLE IF NOT EXISTS chats_pinned_backup (_id INTEGER PRIMARY KEY AUTOINCREMENT, jid TEXT, pin_time INTEGER NOT NULL DEFAULT 0, UNIQUE (jid) ON CONFLICT REPLACE);")
        // Only chats with pin_time above 0 count as pinned and are backed up.
        db.execSQL("INSERT INTO chats_pinned_backup (jid, pin_time)  SELECT jid, pin_time FROM chats WHERE pin_time > 0; ")
        // For example, chat "a" is saved with 1000 and later re-inserted with pin_time 0. This
        // trigger sets pin_time to 1000. That UPDATE fires the cleanup trigger, which deletes the
        // backup row for "a" because 1000 matches.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS chats_pinned_backup_trigger AFTER INSERT ON chats WHEN NEW.jid IN (SELECT jid FROM chats_pinned_backup) BEGIN UPDATE chats SET pin_time = (SELECT pin_time FROM chats_pinned_backup WHERE jid = NEW.jid) WHERE jid = NEW.jid; END;")
        db.execSQL("CREATE TRIGGER IF NOT EXISTS chats_pinned_cleanup_trigger AFTER UPDATE ON chats WHEN NEW.pin_time = (SELECT pin_time FROM chats_pinned_backup WHERE jid = NEW.jid) BEGIN DELETE FROM chats_pinned_backup WHERE jid = NEW.jid; END;")
        // The wipe must come before the unique indexes, because CREATE UNIQUE INDEX fails if
        // existing rows hold duplicates.
        tableNames.forEach { db.execSQL("DELETE FROM $it") }

        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS chats_jid ON chats(jid)")
        db.execSQL("CREATE INDEX IF NOT EXISTS messages_server_msg_id ON messages(server_message_id)")
        db.execSQL("CREATE INDEX IF NOT EXISTS chat_participants_chat_id ON chat_participants(chat_id)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS chat_participants_contact_jid ON chat_participants(chat_id, contact_jid)")

        db.execSQL("CREATE INDEX IF NOT EXISTS message_statuses_server_msg_id_is_incoming_status ON message_statuses(server_message_id, is_incoming_status)")
        db.execSQL("CREATE INDEX IF NOT EXISTS message_statuses_chat_id_status_is_incoming_status ON message_statuses(chat_id, message_status, is_incoming_status)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS chat_settings_change_server_msg_id_target_participant_jid ON chat_settings_change2(server_message_id, target_participant_jid)")
        // This trigger is created only after the wipe, so deleting every chats row above does not
        // also empty the backup.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS chats_pinned_delete_trigger BEFORE DELETE ON chats FOR EACH ROW BEGIN DELETE FROM chats_pinned_backup WHERE jid = OLD.jid; END;")
    }

    private companion object {

        val tableNames = listOf(
            "chats",
            "chat_settings",
            "chat_settings_change2",
            "messages",
            "message_statuses",
            "chat_participants",
            "chat_chunks",
            "chat_boundaries",
            "reactions",
            "reaction_authors",
            "message_replies",
        )
    }
}
