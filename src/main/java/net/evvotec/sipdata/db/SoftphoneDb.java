/*
 * Defines an SQLite open helper that holds a softphone's local data: calls, voicemails, chats,
 * messages, statuses, reactions, attachments, drafts and company SMS groups. The nested interfaces
 * hold the names of temporary triggers, triggers, indexes, backup tables, current tables and
 * retired tables, and onDowngrade drops each of them. After dropping, onDowngrade builds the whole
 * schema again, so all stored rows are lost. The two chat triggers are created under names read
 * from Triggers, so that list and the created triggers share their names. dropTable is the one
 * shared helper and is public so other code can use it.
 */
package net.evvotec.sipdata.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The schema is created in onDowngrade rather than in onCreate. Schema changes need edits in two
 * places: the CREATE statements and the name lists that drive the drops.
 */
public class SoftphoneDb extends SQLiteOpenHelper {

    /**
     * Lists the index names that onDowngrade drops with DROP INDEX IF EXISTS, so names that do not
     * exist in the database are skipped without error.
     */
    public interface Indexes {
        String[] indexNames = {
                "reactions_message_id",
                "reactions_message_id_reaction_id",
                "reaction_authors_message_id",
                "reaction_authors_message_id_reaction_id",
                "reaction_authors_message_id_reaction_id_author",
                "company_sms_group_members_group_jid",
                "company_sms_group_chats_chat_jid",
                "message_draft_chat_jid",
                "message_draft_attachment_local_file_path",
                "message_statuses_chat_id_status",
                "message_statuses_server_msg_id",
                "chats_jid",
                "chats_chat_sub_type",
                "chat_participants_chat_id",
                "chat_participants_contact_jid",
                "messages_server_msg_id",
                "chat_settings_change_server_msg_id_target_participant_jid",
                "outgoing_attachments_chat_jid_original_uri"
        };
    }

    /**
     * Trigger names; onDowngrade drops them, and it also uses them when it creates the triggers
     * again.
     */
    public interface Triggers {
        /**
         * Order matters: index 0 names the AFTER INSERT trigger and index 1 names the BEFORE
         * DELETE trigger on chats, so reordering this array swaps the names the two triggers get.
         */
        String[] triggerNames = {
                "insert_chat",
                "delete_chat"
        };
    }

    /**
     * Current tables that onDowngrade drops and then creates again; each of the 20 names here has
     * a matching CREATE statement further down.
     */
    public interface Tables {
        String[] tableNames = new String[]{
                "calls",
                "voicemails",
                "chats",
                "messages",
                "message_statuses",
                "message_replies",
                "reactions",
                "reaction_authors",
                "chat_participants",
                "chat_chunks",
                "chat_settings_change2",
                "chat_attachments",
                "attachments_local_storage",
                "chat_boundaries",
                "chat_settings",
                "company_sms_groups",
                "company_sms_group_chats",
                "company_sms_group_members",
                "message_drafts",
                "outgoing_attachments"
        };
    }

    /**
     * Retired tables that onDowngrade drops but does not create again.
     */
    public interface OldTables {
        String[] oldTableNames = {
                "favorite_phones",
                "favorite_phones_2",
                "contact_hashes",
                "chat_settings_change",
                "adviser_log",
                "adviser_rules"
        };
    }

    /**
     * Temporary trigger names around pinned chats; this class only drops them and never creates
     * them.
     */
    public interface TmpTriggers {
        String[] tmpTriggerNames = {
                "chats_pinned_backup_trigger",
                "chats_pinned_cleanup_trigger",
                "chats_pinned_delete_trigger"
        };
    }

    /**
     * Backup tables for pinned chats; like the temporary triggers, they are only dropped here.
     */
    public interface TmpTables {
        String[] pinnedBackupTables = {
                "chats_pinned_backup"
        };
    }

    protected SoftphoneDb() {
        super((Context) null, (String) null, 0, (SQLiteDatabase.OpenParams) null);
    }

    /**
     * Builds the statement by joining strings, so name must be a plain SQL identifier. The IF
     * EXISTS clause makes the call harmless when the table is absent.
     */
    public static void dropTable(SQLiteDatabase db, String name) {
        db.execSQL("DROP TABLE IF EXISTS " + name + ";");
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        throw new NullPointerException();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades are not supported
        throw new NullPointerException("[onUpgrade() from " + oldVersion + " to " + newVersion + "]");
    }

    /**
     * Rebuilds the database from scratch: drop triggers, indexes and tables, then create the
     * schema again. No row is migrated, so every call, message and draft is lost.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Triggers are dropped first so that no trigger on chats or chat_settings fires while the
        // tables it refers to are being removed.
        for (String name : TmpTriggers.tmpTriggerNames) {
            db.execSQL("DROP TRIGGER IF EXISTS " + name + ";");
        }

        for (String name : Triggers.triggerNames) {
            db.execSQL("DROP TRIGGER IF EXISTS " + name + ";");
        }

        // Several of these names differ from the index names created below, for example on
        // message_statuses. Those created indexes still go away when their table is dropped,
        // because dropping a table removes its indexes.
        for (String name : Indexes.indexNames) {
            db.execSQL("DROP INDEX IF EXISTS " + name + ";");
        }

        for (String name : TmpTables.pinnedBackupTables) {
            dropTable(db, name);
        }

        // These drops must run before the CREATE statements. Calls, voicemails, chat_attachments,
        // attachments_local_storage and the company SMS tables are created without IF NOT EXISTS,
        // so execSQL would throw SQLException if any of them were still there.
        for (String name : Tables.tableNames) {
            dropTable(db, name);
        }

        // Tables from earlier schemas are removed so they do not linger after the rebuild.
        for (String name : OldTables.oldTableNames) {
            dropTable(db, name);
        }

        // call_id is a text primary key with no conflict clause, so a second insert with the same
        // call_id fails unless the caller picks a conflict algorithm. A LONG column gets NUMERIC
        // affinity in SQLite, so whole-number times are still stored as integers.
        db.execSQL("CREATE TABLE calls (call_id TEXT PRIMARY KEY, time LONG, duration INTEGER, type INTEGER NOT NULL DEFAULT 0, contact_id TEXT, contact_name TEXT, phone TEXT)");

        db.execSQL("CREATE TABLE voicemails (_id INTEGER PRIMARY KEY, phone_number TEXT, display_name TEXT, is_read INTEGER NOT NULL DEFAULT 0, duration INTEGER, date LONG, has_text INTEGER NOT NULL DEFAULT 0, transcription TEXT)");

        // UNIQUE (jid) ON CONFLICT REPLACE means that inserting a chat whose jid already exists
        // deletes the old row and inserts a new one. Unless the insert supplies _id, the new row
        // gets a fresh AUTOINCREMENT _id, and insert_chat then adds settings for that new id.
        db.execSQL("CREATE TABLE IF NOT EXISTS chats (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "jid TEXT, " +
                "name TEXT, " +
                "description TEXT, " +
                "last_msg_type INTEGER NOT NULL DEFAULT 0, " +
                "last_msg_id INTEGER, " +
                "last_msg_time LONG NOT NULL DEFAULT 0, " +
                "chat_sub_type INTEGER NOT NULL DEFAULT 0, " +
                "pin_time INTEGER NOT NULL DEFAULT 0, " +
                "created_by_current_user INTEGER NOT NULL DEFAULT 0, " +
                "draft_text TEXT , " +
                "last_history_changes_request_time INTEGER NOT NULL DEFAULT 0 , " +
                "mention_time INTEGER NOT NULL DEFAULT 0 , " +
                "is_joined INTEGER NOT NULL DEFAULT 1, " +
                "reactions_tag INTEGER NOT NULL DEFAULT 0 , " +
                "last_read_chat_time LONG NOT NULL DEFAULT 0, " +
                "unread_count INTEGER DEFAULT NULL, " +
                "last_preload_time LONG NOT NULL DEFAULT 0, " +
                "is_hidden INTEGER NOT NULL DEFAULT 0, " +
                "UNIQUE (jid) ON CONFLICT REPLACE" +
                ");");
        // Adds a named unique index on jid, next to the UNIQUE constraint in the table definition
        // above.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS chats_jid ON chats(jid)");
        db.execSQL("CREATE INDEX IF NOT EXISTS chats_chat_sub_type ON chats(chat_sub_type)");

        // chat_settings has to exist before insert_chat is created, because every new chat row
        // writes into it.
        db.execSQL("CREATE TABLE IF NOT EXISTS chat_settings (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "chat_id INTEGER NOT NULL, " +
                "setting_id INTEGER NOT NULL, " +
                "value INTEGER NOT NULL, " +
                "is_synced INTEGER NOT NULL);");

        // Seeds two default settings for each new chat. For a chat inserted with _id 7, it adds
        // rows (7, 0, 0, 1) and (7, 1, 0, 1): setting_id 0 and 1, value 0, is_synced 1.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + Triggers.triggerNames[0] + " "
                + "AFTER INSERT ON chats FOR EACH ROW BEGIN "
                + "INSERT INTO chat_settings(chat_id, setting_id, value, is_synced) "
                + "VALUES (NEW._ID, 0, 0, 1), (NEW._ID, 1, 0, 1); "
                + "END;");

        // Runs before a chat row is deleted and removes that chat's settings and outgoing
        // attachments, both matched on the chat's _id. Messages, statuses and participants stored
        // under the same chat_id are not touched by this trigger.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + Triggers.triggerNames[1] + " "
                + "BEFORE DELETE ON chats FOR EACH ROW BEGIN "
                + "DELETE FROM chat_settings WHERE chat_id=OLD._ID; "
                + "DELETE FROM outgoing_attachments WHERE chat_id=OLD._ID; "
                + "END;");

        // chat messages table
        db.execSQL("CREATE TABLE IF NOT EXISTS messages (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "server_message_id TEXT NOT NULL, " +
                "chat_id INTEGER NOT NULL, " +
                "uid TEXT, " +
                "msg_date LONG NOT NULL, " +
                "body TEXT NOT NULL, " +
                "sender_id INTEGER NOT NULL, " +
                "sub_type INTEGER NOT NULL DEFAULT 0, " +
                "msg_update_state INTEGER NOT NULL DEFAULT 0, " +
                "version INTEGER NOT NULL DEFAULT 0, " +
                "format TEXT, " +
                "is_mentioned INTEGER NOT NULL DEFAULT 0, " +
                "is_completed INTEGER NOT NULL DEFAULT 1, " +
                "UNIQUE (server_message_id) ON CONFLICT REPLACE" +
                ")");
        // A message is keyed by server_message_id; storing the same server id again replaces the
        // earlier row, and AUTOINCREMENT gives the new row a new _id.
        db.execSQL("CREATE INDEX IF NOT EXISTS messages_server_msg_id ON messages(server_message_id)");

        // message statuses table
        db.execSQL("CREATE TABLE IF NOT EXISTS message_statuses (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "chat_id INTEGER, " +
                "server_message_id TEXT NOT NULL, " +
                "status_timestamp INTEGER NOT NULL, " +
                "message_status INTEGER NOT NULL, " +
                "is_incoming_status INTEGER NOT NULL DEFAULT 0, " +
                "UNIQUE (server_message_id,is_incoming_status) ON CONFLICT REPLACE" +
                ")");
        // The unique pair (server_message_id, is_incoming_status) allows at most two status rows
        // per message: one incoming and one outgoing. A second outgoing status for the same
        // message replaces the first.
        db.execSQL("CREATE INDEX IF NOT EXISTS message_statuses_server_msg_id_is_incoming_status ON message_statuses(server_message_id, is_incoming_status)");
        // Covers queries that filter by chat and status together, such as counting messages in a
        // given state within one chat.
        db.execSQL("CREATE INDEX IF NOT EXISTS message_statuses_chat_id_status_is_incoming_status ON message_statuses(chat_id, message_status, is_incoming_status)");

        // chat participants table
        db.execSQL("CREATE TABLE IF NOT EXISTS chat_participants (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "chat_id INTEGER, " +
                "server_contact_id INTEGER, " +
                "contact_jid TEXT NOT NULL, " +
                "name TEXT," +
                "affiliation INTEGER NOT NULL DEFAULT 2" +
                ")");

        // Supports listing the participants of a single chat.
        db.execSQL("CREATE INDEX IF NOT EXISTS chat_participants_chat_id ON chat_participants(chat_id)");
        // A contact can appear only once per chat. This index has no conflict clause, so a
        // duplicate plain insert fails instead of replacing the row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS chat_participants_contact_jid ON chat_participants(chat_id, contact_jid)");

        // Each row marks a loaded span of a chat's history by its first and last message date and
        // uid; this schema places no uniqueness rule on the spans.
        db.execSQL("CREATE TABLE IF NOT EXISTS chat_chunks (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "chat_id INTEGER NOT NULL, " +
                "chunk_begin_date LONG NOT NULL, " +
                "chunk_begin_uid TEXT NOT NULL, " +
                "chunk_end_date LONG NOT NULL, " +
                "chunk_end_uid TEXT NOT NULL" +
                ")");

        // Stores one message uid per row against a chat, with no uniqueness rule, so duplicates
        // are possible.
        db.execSQL("CREATE TABLE IF NOT EXISTS chat_boundaries (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "chat_id INTEGER NOT NULL, " +
                "uid TEXT NOT NULL" +
                ")");

        // chat settings changes
        db.execSQL("CREATE TABLE IF NOT EXISTS chat_settings_change2 (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "server_message_id TEXT NOT NULL, " +
                "uid TEXT, " +
                "chat_id INTEGER NOT NULL, " +
                "sender_id INTEGER, " +
                "target_participant_jid TEXT, " +
                "update_type INTEGER NOT NULL DEFAULT 0, " +
                "updated_value TEXT, " +
                "updated_value_additional TEXT DEFAULT NULL , " +
                "timestamp INTEGER NOT NULL DEFAULT 0, " +
                "UNIQUE (server_message_id,target_participant_jid) ON CONFLICT REPLACE" +
                ")");

        // Repeats the table's UNIQUE pair as a named index. One server message can carry several
        // setting changes as long as each has a different target_participant_jid.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS chat_settings_change_server_msg_id_target_participant_jid ON chat_settings_change2(server_message_id, target_participant_jid)");

        // chat attachments
        db.execSQL("CREATE TABLE chat_attachments (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "server_message_id TEXT NOT NULL, " +
                "attachment_slot_url TEXT NOT NULL, " +
                "file_name TEXT NOT NULL, " +
                "mime_type TEXT, " +
                "file_size LONG, " +
                "file_width INTEGER, " +
                "file_height INTEGER, " +
                "UNIQUE (server_message_id) ON CONFLICT REPLACE" +
                ")");

        // attachments local storage
        db.execSQL("CREATE TABLE attachments_local_storage (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "attachment_slot TEXT NOT NULL, " +
                "local_path TEXT NOT NULL, " +
                "UNIQUE (attachment_slot) ON CONFLICT REPLACE" +
                ")");

        // message replies
        db.execSQL("CREATE TABLE IF NOT EXISTS message_replies (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "server_message_id TEXT NOT NULL, " +
                "reply_target_uid TEXT NOT NULL, " +
                "reply_target_server_message_id TEXT NOT NULL, " +
                "reply_sender_id TEXT NOT NULL, " +
                "reply_body TEXT NOT NULL, " +
                "reply_sub_type INTEGER NOT NULL, " +
                "reply_msg_date LONG NOT NULL, " +
                "reply_version INTEGER NOT NULL DEFAULT 0, " +
                "reply_attachment_slot_url TEXT, " +
                "reply_file_name TEXT, " +
                "reply_mime_type TEXT, " +
                "reply_file_size LONG, " +
                "reply_file_width INTEGER, " +
                "reply_file_height INTEGER, " +
                "UNIQUE (server_message_id) ON CONFLICT REPLACE" +
                ")");

        // reactions
        db.execSQL("CREATE TABLE IF NOT EXISTS reactions (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "message_id TEXT NOT NULL, " +
                "reaction_id TEXT NOT NULL, " +
                "counter INTEGER NOT NULL, " +
                "reaction_order INTEGER NOT NULL, " +
                "is_current_user_reacted INTEGER NOT NULL " +
                ")");
        // Speeds up loading all reactions of one message.
        db.execSQL("CREATE INDEX IF NOT EXISTS reactions_message_id ON reactions(message_id)");
        // At most one row per reaction per message; the count of users who gave that reaction is
        // kept in counter rather than in extra rows.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS reactions_message_id_reaction_id ON reactions(message_id, reaction_id)");

        // reaction authors
        db.execSQL("CREATE TABLE IF NOT EXISTS reaction_authors (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "message_id TEXT NOT NULL, " +
                "reaction_id TEXT NOT NULL, " +
                "author TEXT NOT NULL, " +
                "author_order INTEGER NOT NULL " +
                ")");
        // Supports loading every reaction author of one message at once.
        db.execSQL("CREATE INDEX IF NOT EXISTS reaction_authors_message_id ON reaction_authors(message_id)");
        // Supports listing the authors of one reaction on one message.
        db.execSQL("CREATE INDEX IF NOT EXISTS reaction_authors_message_id_reaction_id ON reaction_authors(message_id, reaction_id)");
        // An author can appear only once for a given reaction on a given message. A repeated plain
        // insert fails, because there is no REPLACE clause here.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS reaction_authors_message_id_reaction_id_author ON reaction_authors(message_id, reaction_id, author)");

        // company sms groups table
        db.execSQL("CREATE TABLE company_sms_groups (" +
                "id TEXT PRIMARY KEY, " +
                "name TEXT, " +
                "phone TEXT " +
                ")");

        // company sms group chats table
        db.execSQL("CREATE TABLE company_sms_group_chats (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "group_id TEXT, " +
                "chat_jid TEXT " +
                ");");

        // Lets the code find a chat's SMS group by chat_jid without scanning the table; the index
        // is not unique, so one chat may be linked to several groups.
        db.execSQL("CREATE INDEX IF NOT EXISTS company_sms_group_chats_chat_jid ON company_sms_group_chats(chat_jid)");

        // company sms group members table
        db.execSQL("CREATE TABLE company_sms_group_members (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "group_jid TEXT, " +
                "member_jid TEXT " +
                ");");

        // Lets the code load a group's members by group_jid; duplicate member rows are not
        // prevented.
        db.execSQL("CREATE INDEX IF NOT EXISTS company_sms_group_members_group_jid ON company_sms_group_members(group_jid)");

        // message drafts table
        db.execSQL("CREATE TABLE IF NOT EXISTS message_drafts (" +
                "_id INTEGER PRIMARY KEY, " +
                "chat_jid TEXT, " +
                "timestamp LONG NOT NULL DEFAULT 0, " +
                "text TEXT, " +
                "replay_message_id TEXT " +
                ")");

        // Keeps at most one draft per chat_jid. In an SQLite unique index NULL values are
        // distinct, so drafts with a NULL chat_jid do not collide.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS message_draft_chat_jid ON message_drafts(chat_jid)");

        // outgoing attachments table
        db.execSQL("CREATE TABLE IF NOT EXISTS outgoing_attachments (" +
                "_id INTEGER PRIMARY KEY, " +
                "chat_id INTEGER, " +
                "chat_jid TEXT, " +
                "original_uri TEXT NOT NULL DEFAULT '', " +
                "local_path TEXT, " +
                "file_name TEXT NOT NULL DEFAULT '', " +
                "file_size INTEGER NOT NULL DEFAULT 0, " +
                "mime_type TEXT, " +
                "file_width INTEGER, " +
                "file_height INTEGER, " +
                "download_url TEXT, " +
                "upload_url TEXT, " +
                "headers TEXT, " +
                "load_state INTEGER, " +
                "load_progress INTEGER, " +
                "error TEXT " +
                ")");

        // The same original_uri can be queued only once per chat_jid. Because original_uri
        // defaults to an empty string, a second row in the same chat with no URI set fails this
        // unique index, while rows with a NULL chat_jid never collide.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS outgoing_attachments_chat_jid_original_uri ON outgoing_attachments(chat_jid, original_uri)");
    }
}
