/*
 * Describes the app's SQLite schema to the Room open helper and answers its lifecycle calls.
 * createAllTables builds twenty tables with their indexes, plus room_master_table, which holds the
 * schema hash. dropAllTables removes the twenty tables and then notifies the registered callbacks.
 * onValidateSchema rebuilds the expected shape of each table and compares it with what the opened
 * file actually contains. onOpen gives the opened database to the owning AppDatabase_Impl before
 * the invalidation tracker and the open callbacks run. Names, types, nullability, defaults and
 * indexes must agree exactly between the CREATE statements, the DROP list and the validation
 * specs, or an opened database fails validation.
 */
package net.evvotec.sip.data.datasource.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Keeps no state of its own apart from the owning database. The callback list and the stored
 * database handle live on AppDatabase_Impl and are reached through its static accessors.
 */
class AppDatabase_Impl$1 extends RoomOpenHelper.Delegate {
    /**
     * Back-reference used to read the registered RoomDatabase callbacks and to store the opened
     * database handle. It is final, so it is bound once here.
     */
    public final AppDatabase_Impl appDatabase;

    public AppDatabase_Impl$1(AppDatabase_Impl appDatabase) {
        // 54 is the schema version handed to RoomOpenHelper.Delegate. A file stored with a lower
        // version sends the helper down its upgrade path when it opens. Any change to the
        // statements below goes together with a change to this number and to the identity hash.
        super(54);
        this.appDatabase = appDatabase;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Every statement in this method goes through this cast. The handle passed in must be the
        // framework-backed implementation, or a ClassCastException is raised before any table
        // exists.
        FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) supportSQLiteDatabase;
        // _id is declared without NOT NULL here. The unique index created next allows at most one
        // stored local_path per attachment_slot.
        db.execSQL("CREATE TABLE IF NOT EXISTS `attachments_local_storage` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `attachment_slot` TEXT NOT NULL, `local_path` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `attachments_local_storage_attachment_slot` ON `attachments_local_storage` (`attachment_slot`)");
        // calls is keyed on the text call_id rather than a rowid alias, so inserting an existing
        // call_id hits the primary key constraint. type and reason take their column defaults when
        // an insert omits them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calls` (`call_id` TEXT NOT NULL, `time` INTEGER, `duration` INTEGER, `type` INTEGER NOT NULL DEFAULT 0, `contact_id` TEXT, `contact_name` TEXT, `phone` TEXT, `reason` TEXT NOT NULL DEFAULT 'NOT_DEFINED', `call_type` TEXT, `call_identity` TEXT, `hg_name` TEXT, `hg_status` TEXT, `hg_answered_by` TEXT, `hg_client_name` TEXT, `hg_answered_id` INTEGER, PRIMARY KEY(`call_id`))");
        // Unlike attachments_local_storage, this _id is declared NOT NULL. The validation spec for
        // it therefore carries true in the nullability flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_attachments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_message_id` TEXT NOT NULL, `attachment_slot_url` TEXT NOT NULL, `file_name` TEXT NOT NULL, `mime_type` TEXT, `file_size` INTEGER, `file_width` INTEGER, `file_height` INTEGER)");
        // One attachment row per server message: a second row with the same server_message_id
        // violates this index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `chat_attachments_server_msg_id` ON `chat_attachments` (`server_message_id`)");
        // chat_boundaries and chat_chunks get no indexes, so lookups by chat_id scan the whole
        // table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_boundaries` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `chat_id` INTEGER NOT NULL, `uid` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_chunks` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` INTEGER NOT NULL, `chunk_begin_date` INTEGER NOT NULL, `chunk_begin_uid` TEXT NOT NULL, `chunk_end_date` INTEGER NOT NULL, `chunk_end_uid` TEXT NOT NULL)");
        // chat_id is nullable, and affiliation defaults to 2 when an insert omits it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_participants` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `chat_id` INTEGER, `server_contact_id` INTEGER, `contact_jid` TEXT NOT NULL, `name` TEXT, `affiliation` INTEGER NOT NULL DEFAULT 2)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `chat_participants_chat_id` ON `chat_participants` (`chat_id`)");
        // SQLite treats NULLs as distinct in unique indexes. Participants whose chat_id is NULL
        // never collide on this pair, but two rows with the same non-null chat_id and contact_jid
        // do.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `chat_participants_contact_jid` ON `chat_participants` (`chat_id`, `contact_jid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_settings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `chat_id` INTEGER NOT NULL, `setting_id` INTEGER NOT NULL, `value` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL)");
        // updated_value_additional carries an explicit DEFAULT NULL. The validation spec repeats
        // it as the text "NULL" rather than leaving the default empty.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_settings_change2` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `server_message_id` TEXT NOT NULL, `uid` TEXT, `chat_id` INTEGER NOT NULL, `sender_id` INTEGER, `target_participant_jid` TEXT, `update_type` INTEGER NOT NULL DEFAULT 0, `updated_value` TEXT, `updated_value_additional` TEXT DEFAULT NULL, `timestamp` INTEGER NOT NULL DEFAULT 0)");
        // target_participant_jid is nullable, so rows with a NULL target never conflict on this
        // index, even when they share a server_message_id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `chat_settings_change_server_msg_id_target_participant_jid` ON `chat_settings_change2` (`server_message_id`, `target_participant_jid`)");
        // Most counters and timestamps in chats default to 0, is_joined defaults to 1 and
        // unread_count to NULL. Each of these defaults is written out again as text in
        // onValidateSchema and must stay identical there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jid` TEXT, `name` TEXT, `description` TEXT, `last_msg_type` INTEGER NOT NULL DEFAULT 0, `last_msg_id` INTEGER, `last_msg_time` INTEGER NOT NULL DEFAULT 0, `chat_sub_type` INTEGER NOT NULL DEFAULT 0, `pin_time` INTEGER NOT NULL DEFAULT 0, `created_by_current_user` INTEGER NOT NULL DEFAULT 0, `draft_text` TEXT, `last_history_changes_request_time` INTEGER NOT NULL DEFAULT 0, `mention_time` INTEGER NOT NULL DEFAULT 0, `is_joined` INTEGER NOT NULL DEFAULT 1, `reactions_tag` INTEGER NOT NULL DEFAULT 0, `last_read_chat_time` INTEGER NOT NULL DEFAULT 0, `unread_count` INTEGER DEFAULT NULL, `last_preload_time` INTEGER NOT NULL DEFAULT 0, `is_hidden` INTEGER NOT NULL DEFAULT 0, `last_displayed_message_timestamp` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `chats_chat_sub_type` ON `chats` (`chat_sub_type`)");
        // jid is nullable, so this unique index allows any number of chats with a NULL jid but
        // only one chat for each non-null jid.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `chats_jid` ON `chats` (`jid`)");
        // The chat and member link tables below have only non-unique indexes, so the same pairing
        // can be stored more than once. Keeping them distinct is up to the inserting code.
        db.execSQL("CREATE TABLE IF NOT EXISTS `company_sms_group_chats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_id` TEXT, `chat_jid` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `company_sms_group_chats_chat_jid` ON `company_sms_group_chats` (`chat_jid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `company_sms_group_members` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_jid` TEXT, `member_jid` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `company_sms_group_members_group_jid` ON `company_sms_group_members` (`group_jid`)");
        // company_sms_groups is keyed on a text id, and inserting an existing id violates the
        // primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `company_sms_groups` (`id` TEXT NOT NULL, `name` TEXT, `phone` TEXT, PRIMARY KEY(`id`))");
        // _id is an INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid. After the
        // row with the largest id is deleted, that id can be handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_drafts` (`_id` INTEGER NOT NULL, `chat_jid` TEXT, `timestamp` INTEGER NOT NULL DEFAULT 0, `text` TEXT, `replay_message_id` TEXT, PRIMARY KEY(`_id`))");
        // Allows one draft per chat_jid. Drafts whose chat_jid is NULL are exempt from the
        // uniqueness check.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `message_draft_chat_jid` ON `message_drafts` (`chat_jid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_replies` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_message_id` TEXT NOT NULL, `reply_target_uid` TEXT NOT NULL, `reply_target_server_message_id` TEXT NOT NULL, `reply_sender_id` TEXT NOT NULL, `reply_body` TEXT NOT NULL, `reply_sub_type` INTEGER NOT NULL, `reply_msg_date` INTEGER NOT NULL, `reply_version` INTEGER NOT NULL DEFAULT 0, `reply_attachment_slot_url` TEXT, `reply_file_name` TEXT, `reply_mime_type` TEXT, `reply_file_size` INTEGER, `reply_file_width` INTEGER, `reply_file_height` INTEGER)");
        // At most one reply row per server_message_id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `message_replies_server_msg_id` ON `message_replies` (`server_message_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_statuses` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` INTEGER NOT NULL, `server_message_id` TEXT NOT NULL, `status_timestamp` INTEGER NOT NULL, `message_status` INTEGER NOT NULL)");
        // This composite index serves queries that filter by chat_id and then by message_status.
        // It does not help a query on message_status alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `message_statuses_chat_id_status` ON `message_statuses` (`chat_id`, `message_status`)");
        // Allows one status row per server_message_id, so a changed status replaces or conflicts
        // with the existing row rather than adding a second one.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `message_statuses_server_msg_id` ON `message_statuses` (`server_message_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_message_id` TEXT NOT NULL, `chat_id` INTEGER NOT NULL, `uid` TEXT, `msg_date` INTEGER NOT NULL, `body` TEXT NOT NULL, `sender_id` INTEGER NOT NULL, `sub_type` INTEGER NOT NULL DEFAULT 0, `msg_update_state` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 0, `format` TEXT, `is_mentioned` INTEGER NOT NULL DEFAULT 0, `is_completed` INTEGER NOT NULL DEFAULT 1)");
        // Unlike the reply, attachment and status tables, this index on server_message_id is not
        // unique. Several message rows may therefore share a server id.
        db.execSQL("CREATE INDEX IF NOT EXISTS `messages_server_msg_id` ON `messages` (`server_message_id`)");
        // _id is an INTEGER PRIMARY KEY without NOT NULL, so its validation flag is false.
        // original_uri, file_name and file_size all carry defaults.
        db.execSQL("CREATE TABLE IF NOT EXISTS `outgoing_attachments` (`_id` INTEGER, `chat_id` INTEGER, `chat_jid` TEXT, `original_uri` TEXT NOT NULL DEFAULT '', `local_path` TEXT, `file_name` TEXT NOT NULL DEFAULT '', `file_size` INTEGER NOT NULL DEFAULT 0, `mime_type` TEXT, `file_width` INTEGER, `file_height` INTEGER, `download_url` TEXT, `upload_url` TEXT, `headers` TEXT, `load_state` INTEGER, `load_progress` INTEGER, `error` TEXT, PRIMARY KEY(`_id`))");
        // Attaching the same original_uri twice to one chat_jid conflicts here. Rows whose
        // chat_jid is NULL are exempt.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `outgoing_attachments_chat_jid_original_uri` ON `outgoing_attachments` (`chat_jid`, `original_uri`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `reaction_authors` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `message_id` TEXT NOT NULL, `reaction_id` TEXT NOT NULL, `author` TEXT NOT NULL, `author_order` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `reaction_authors_message_id` ON `reaction_authors` (`message_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `reaction_authors_message_id_reaction_id` ON `reaction_authors` (`message_id`, `reaction_id`)");
        // The unique triple allows one row per author, per reaction, per message. The two shorter
        // indexes above serve lookups on the leading columns.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `reaction_authors_message_id_reaction_id_author` ON `reaction_authors` (`message_id`, `reaction_id`, `author`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `reactions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `message_id` TEXT NOT NULL, `reaction_id` TEXT NOT NULL, `counter` INTEGER NOT NULL, `reaction_order` INTEGER NOT NULL, `is_current_user_reacted` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `reactions_message_id` ON `reactions` (`message_id`)");
        // reactions holds one row per (message_id, reaction_id), carrying its counter, its order
        // and whether the current user reacted.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `reactions_message_id_reaction_id` ON `reactions` (`message_id`, `reaction_id`)");
        // voicemails keys on an integer _id declared NOT NULL. is_read and has_text default to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `voicemails` (`_id` INTEGER NOT NULL, `phone_number` TEXT, `display_name` TEXT, `is_read` INTEGER NOT NULL DEFAULT 0, `duration` INTEGER, `date` INTEGER, `has_text` INTEGER NOT NULL DEFAULT 0, `transcription` TEXT, PRIMARY KEY(`_id`))");
        // room_master_table is not part of the twenty application tables. dropAllTables leaves it
        // in place, and onValidateSchema does not check it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 plus INSERT OR REPLACE keeps exactly one row when tables are created
        // again. The stored hash equals the identity hash that AppDatabase_Impl passes to
        // RoomOpenHelper, which compares the two on open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ceb1e4528f729cd1dcbd8ccb83b4ede')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) supportSQLiteDatabase;
        // The twenty tables are dropped in the same order as they are created. In SQLite, dropping
        // a table also drops its indexes, so no separate DROP INDEX is needed.
        db.execSQL("DROP TABLE IF EXISTS `attachments_local_storage`");
        db.execSQL("DROP TABLE IF EXISTS `calls`");
        db.execSQL("DROP TABLE IF EXISTS `chat_attachments`");
        db.execSQL("DROP TABLE IF EXISTS `chat_boundaries`");
        db.execSQL("DROP TABLE IF EXISTS `chat_chunks`");
        db.execSQL("DROP TABLE IF EXISTS `chat_participants`");
        db.execSQL("DROP TABLE IF EXISTS `chat_settings`");
        db.execSQL("DROP TABLE IF EXISTS `chat_settings_change2`");
        db.execSQL("DROP TABLE IF EXISTS `chats`");
        db.execSQL("DROP TABLE IF EXISTS `company_sms_group_chats`");
        db.execSQL("DROP TABLE IF EXISTS `company_sms_group_members`");
        db.execSQL("DROP TABLE IF EXISTS `company_sms_groups`");
        db.execSQL("DROP TABLE IF EXISTS `message_drafts`");
        db.execSQL("DROP TABLE IF EXISTS `message_replies`");
        db.execSQL("DROP TABLE IF EXISTS `message_statuses`");
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        db.execSQL("DROP TABLE IF EXISTS `outgoing_attachments`");
        db.execSQL("DROP TABLE IF EXISTS `reaction_authors`");
        db.execSQL("DROP TABLE IF EXISTS `reactions`");
        db.execSQL("DROP TABLE IF EXISTS `voicemails`");
        // Callbacks are told only after every drop has run. A null list means no callbacks are
        // registered, and nothing is notified.
        List list = AppDatabase_Impl.getCallbacksOnDrop(this.appDatabase);
        if (list != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                callback.onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Runs only for a newly created file, once the tables exist. Each callback then receives
        // onCreate with the same handle.
        List list = AppDatabase_Impl.getCallbacksOnCreate(this.appDatabase);
        if (list != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                callback.onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase db) {
        AppDatabase_Impl appDatabase = this.appDatabase;
        // The handle is stored before the tracker and the callbacks run, so anything they reach
        // through the database object already sees this open connection.
        AppDatabase_Impl.setDatabase(appDatabase, (FrameworkSQLiteDatabase) db);
        // Initialising the invalidation tracker on this connection lets change notifications for
        // the twenty tables work from here on.
        appDatabase.internalInitInvalidationTracker(db);
        // Open callbacks run last, after both the stored handle and the tracker are ready.
        List list = AppDatabase_Impl.getCallbacksOnOpen(appDatabase);
        if (list != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                callback.onOpen(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Before any migration step, this removes the content-sync triggers that Room keeps for
        // FTS tables. None of the tables here is an FTS table, and the tracker's shadow-table map
        // is empty.
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Nothing is rebuilt after migrating, because this schema has no FTS sync triggers to restore.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    /**
     * Checks all twenty tables in creation order. The first table whose expected TableInfo differs
     * from the one read from disk ends the check with an invalid result. Tables after it are not
     * examined.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity equals the column count, 3 here. Adding a column means a new put
        // here and the same column in the CREATE statement.
        HashMap hashMap = new HashMap(3);
        // In each column spec, the fourth argument is 1 only for the primary-key column. The third
        // flag mirrors NOT NULL in the CREATE statement, so a nullable AUTOINCREMENT _id carries
        // false.
        hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        // The true flag mirrors TEXT NOT NULL. A null default means the column has no DEFAULT
        // clause.
        hashMap.put("attachment_slot", new TableInfo.Column("attachment_slot", "TEXT", true, 0, null, 1));
        hashMap.put("local_path", new TableInfo.Column("local_path", "TEXT", true, 0, null, 1));
        // This first set is the expected foreign keys. None of the twenty tables declares any, so
        // it stays empty throughout.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(1);
        // The index name, uniqueness, column list and per-column order must all match the CREATE
        // INDEX statement exactly. Each column carries its own "ASC" entry.
        hashSet2.add(new TableInfo.Index("attachments_local_storage_attachment_slot", true, Arrays.asList("attachment_slot"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("attachments_local_storage", hashMap, hashSet, hashSet2);
        // Reads the actual columns, foreign keys and indexes of the table from the open file. For
        // a table that does not exist, the result has no columns and fails the comparison.
        TableInfo existing = TableInfo.read(db, "attachments_local_storage");
        if (!tableInfo.equals(existing)) {
            // The message names the table and its entity class, then prints the expected and found
            // shapes so the difference can be read off.
            return new RoomOpenHelper.ValidationResult(false, "attachments_local_storage(net.evvotec.sip.data.datasource.db.entities.AttachmentLocalStorageEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
        }
        HashMap hashMap2 = new HashMap(15);
        // call_id is the only primary-key column (position 1). It is TEXT and not nullable,
        // matching PRIMARY KEY(`call_id`).
        hashMap2.put("call_id", new TableInfo.Column("call_id", "TEXT", true, 1, null, 1));
        hashMap2.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        hashMap2.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        // The default is compared as SQL text, so "0" here must match DEFAULT 0 in the CREATE
        // statement.
        hashMap2.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", 1));
        hashMap2.put("contact_id", new TableInfo.Column("contact_id", "TEXT", false, 0, null, 1));
        hashMap2.put("contact_name", new TableInfo.Column("contact_name", "TEXT", false, 0, null, 1));
        hashMap2.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        // The quotes belong to the default text: "'NOT_DEFINED'" matches the quoted literal in the
        // CREATE statement character for character.
        hashMap2.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, "'NOT_DEFINED'", 1));
        hashMap2.put("call_type", new TableInfo.Column("call_type", "TEXT", false, 0, null, 1));
        hashMap2.put("call_identity", new TableInfo.Column("call_identity", "TEXT", false, 0, null, 1));
        hashMap2.put("hg_name", new TableInfo.Column("hg_name", "TEXT", false, 0, null, 1));
        hashMap2.put("hg_status", new TableInfo.Column("hg_status", "TEXT", false, 0, null, 1));
        hashMap2.put("hg_answered_by", new TableInfo.Column("hg_answered_by", "TEXT", false, 0, null, 1));
        hashMap2.put("hg_client_name", new TableInfo.Column("hg_client_name", "TEXT", false, 0, null, 1));
        hashMap2.put("hg_answered_id", new TableInfo.Column("hg_answered_id", "INTEGER", false, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        // calls declares no index, so both sets are empty.
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("calls", hashMap2, hashSet3, hashSet4);
        TableInfo existing2 = TableInfo.read(db, "calls");
        if (!tableInfo2.equals(existing2)) {
            return new RoomOpenHelper.ValidationResult(false, "calls(net.evvotec.sip.data.datasource.db.entities.CallEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + existing2);
        }
        HashMap hashMap3 = new HashMap(8);
        // true here because chat_attachments declares _id NOT NULL, unlike
        // attachments_local_storage.
        hashMap3.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap3.put("server_message_id", new TableInfo.Column("server_message_id", "TEXT", true, 0, null, 1));
        hashMap3.put("attachment_slot_url", new TableInfo.Column("attachment_slot_url", "TEXT", true, 0, null, 1));
        hashMap3.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, 1));
        hashMap3.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, 1));
        hashMap3.put("file_size", new TableInfo.Column("file_size", "INTEGER", false, 0, null, 1));
        hashMap3.put("file_width", new TableInfo.Column("file_width", "INTEGER", false, 0, null, 1));
        hashMap3.put("file_height", new TableInfo.Column("file_height", "INTEGER", false, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(1);
        hashSet6.add(new TableInfo.Index("chat_attachments_server_msg_id", true, Arrays.asList("server_message_id"), Arrays.asList("ASC")));
        TableInfo tableInfo3 = new TableInfo("chat_attachments", hashMap3, hashSet5, hashSet6);
        TableInfo existing3 = TableInfo.read(db, "chat_attachments");
        if (!tableInfo3.equals(existing3)) {
            return new RoomOpenHelper.ValidationResult(false, "chat_attachments(net.evvotec.sip.data.datasource.db.entities.ChatAttachmentsEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + existing3);
        }
        HashMap hashMap4 = new HashMap(3);
        // false because chat_boundaries declares its AUTOINCREMENT _id without NOT NULL.
        hashMap4.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap4.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 0, null, 1));
        hashMap4.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(0);
        TableInfo tableInfo4 = new TableInfo("chat_boundaries", hashMap4, hashSet7, hashSet8);
        TableInfo existing4 = TableInfo.read(db, "chat_boundaries");
        if (!tableInfo4.equals(existing4)) {
            return new RoomOpenHelper.ValidationResult(false, "chat_boundaries(net.evvotec.sip.data.datasource.db.entities.ChatBoundaryEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + existing4);
        }
        HashMap hashMap5 = new HashMap(6);
        hashMap5.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap5.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 0, null, 1));
        hashMap5.put("chunk_begin_date", new TableInfo.Column("chunk_begin_date", "INTEGER", true, 0, null, 1));
        hashMap5.put("chunk_begin_uid", new TableInfo.Column("chunk_begin_uid", "TEXT", true, 0, null, 1));
        hashMap5.put("chunk_end_date", new TableInfo.Column("chunk_end_date", "INTEGER", true, 0, null, 1));
        hashMap5.put("chunk_end_uid", new TableInfo.Column("chunk_end_uid", "TEXT", true, 0, null, 1));
        HashSet hashSet9 = new HashSet(0);
        HashSet hashSet10 = new HashSet(0);
        TableInfo tableInfo5 = new TableInfo("chat_chunks", hashMap5, hashSet9, hashSet10);
        TableInfo existing5 = TableInfo.read(db, "chat_chunks");
        if (!tableInfo5.equals(existing5)) {
            return new RoomOpenHelper.ValidationResult(false, "chat_chunks(net.evvotec.sip.data.datasource.db.entities.ChatChunkEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + existing5);
        }
        HashMap hashMap6 = new HashMap(6);
        hashMap6.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap6.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", false, 0, null, 1));
        hashMap6.put("server_contact_id", new TableInfo.Column("server_contact_id", "INTEGER", false, 0, null, 1));
        hashMap6.put("contact_jid", new TableInfo.Column("contact_jid", "TEXT", true, 0, null, 1));
        hashMap6.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        // The text "2" mirrors DEFAULT 2 on affiliation.
        hashMap6.put("affiliation", new TableInfo.Column("affiliation", "INTEGER", true, 0, "2", 1));
        HashSet hashSet11 = new HashSet(0);
        HashSet hashSet12 = new HashSet(2);
        // Non-unique single-column index, matching the plain CREATE INDEX on chat_id.
        hashSet12.add(new TableInfo.Index("chat_participants_chat_id", false, Arrays.asList("chat_id"), Arrays.asList("ASC")));
        // In a multi-column index, columns are listed in index order with one order entry each:
        // (chat_id, contact_jid) pairs with ("ASC", "ASC").
        hashSet12.add(new TableInfo.Index("chat_participants_contact_jid", true, Arrays.asList("chat_id", "contact_jid"), Arrays.asList("ASC", "ASC")));
        TableInfo tableInfo6 = new TableInfo("chat_participants", hashMap6, hashSet11, hashSet12);
        TableInfo existing6 = TableInfo.read(db, "chat_participants");
        if (!tableInfo6.equals(existing6)) {
            return new RoomOpenHelper.ValidationResult(false, "chat_participants(net.evvotec.sip.data.datasource.db.entities.ChatParticipantEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + existing6);
        }
        HashMap hashMap7 = new HashMap(5);
        // chat_settings has no index, and its _id is nullable like chat_boundaries.
        hashMap7.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap7.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 0, null, 1));
        hashMap7.put("setting_id", new TableInfo.Column("setting_id", "INTEGER", true, 0, null, 1));
        hashMap7.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
        hashMap7.put("is_synced", new TableInfo.Column("is_synced", "INTEGER", true, 0, null, 1));
        HashSet hashSet13 = new HashSet(0);
        HashSet hashSet14 = new HashSet(0);
        TableInfo tableInfo7 = new TableInfo("chat_settings", hashMap7, hashSet13, hashSet14);
        TableInfo existing7 = TableInfo.read(db, "chat_settings");
        if (!tableInfo7.equals(existing7)) {
            return new RoomOpenHelper.ValidationResult(false, "chat_settings(net.evvotec.sip.data.datasource.db.entities.ChatSettingEntity).\n Expected:\n" + tableInfo7 + "\n Found:\n" + existing7);
        }
        HashMap hashMap8 = new HashMap(10);
        hashMap8.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap8.put("server_message_id", new TableInfo.Column("server_message_id", "TEXT", true, 0, null, 1));
        hashMap8.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
        hashMap8.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 0, null, 1));
        hashMap8.put("sender_id", new TableInfo.Column("sender_id", "INTEGER", false, 0, null, 1));
        hashMap8.put("target_participant_jid", new TableInfo.Column("target_participant_jid", "TEXT", false, 0, null, 1));
        hashMap8.put("update_type", new TableInfo.Column("update_type", "INTEGER", true, 0, "0", 1));
        hashMap8.put("updated_value", new TableInfo.Column("updated_value", "TEXT", false, 0, null, 1));
        // The text "NULL" stands for the explicit DEFAULT NULL clause. Columns with no DEFAULT
        // clause use Java null instead.
        hashMap8.put("updated_value_additional", new TableInfo.Column("updated_value_additional", "TEXT", false, 0, "NULL", 1));
        hashMap8.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, "0", 1));
        HashSet hashSet15 = new HashSet(0);
        HashSet hashSet16 = new HashSet(1);
        // The index name keeps the shorter chat_settings_change prefix even though the table is
        // chat_settings_change2. The spec must use the name exactly as created.
        hashSet16.add(new TableInfo.Index("chat_settings_change_server_msg_id_target_participant_jid", true, Arrays.asList("server_message_id", "target_participant_jid"), Arrays.asList("ASC", "ASC")));
        TableInfo tableInfo8 = new TableInfo("chat_settings_change2", hashMap8, hashSet15, hashSet16);
        TableInfo existing8 = TableInfo.read(db, "chat_settings_change2");
        if (!tableInfo8.equals(existing8)) {
            return new RoomOpenHelper.ValidationResult(false, "chat_settings_change2(net.evvotec.sip.data.datasource.db.entities.ChatSettingsChangeEntity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + existing8);
        }
        // Twenty columns: every defaulted column below must carry the same default text as the
        // CREATE statement for chats.
        HashMap hashMap9 = new HashMap(20);
        hashMap9.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap9.put("jid", new TableInfo.Column("jid", "TEXT", false, 0, null, 1));
        hashMap9.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap9.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        hashMap9.put("last_msg_type", new TableInfo.Column("last_msg_type", "INTEGER", true, 0, "0", 1));
        hashMap9.put("last_msg_id", new TableInfo.Column("last_msg_id", "INTEGER", false, 0, null, 1));
        hashMap9.put("last_msg_time", new TableInfo.Column("last_msg_time", "INTEGER", true, 0, "0", 1));
        hashMap9.put("chat_sub_type", new TableInfo.Column("chat_sub_type", "INTEGER", true, 0, "0", 1));
        hashMap9.put("pin_time", new TableInfo.Column("pin_time", "INTEGER", true, 0, "0", 1));
        hashMap9.put("created_by_current_user", new TableInfo.Column("created_by_current_user", "INTEGER", true, 0, "0", 1));
        hashMap9.put("draft_text", new TableInfo.Column("draft_text", "TEXT", false, 0, null, 1));
        hashMap9.put("last_history_changes_request_time", new TableInfo.Column("last_history_changes_request_time", "INTEGER", true, 0, "0", 1));
        hashMap9.put("mention_time", new TableInfo.Column("mention_time", "INTEGER", true, 0, "0", 1));
        // is_joined has the only default of 1 in this table; the other defaulted integers use 0.
        hashMap9.put("is_joined", new TableInfo.Column("is_joined", "INTEGER", true, 0, "1", 1));
        hashMap9.put("reactions_tag", new TableInfo.Column("reactions_tag", "INTEGER", true, 0, "0", 1));
        hashMap9.put("last_read_chat_time", new TableInfo.Column("last_read_chat_time", "INTEGER", true, 0, "0", 1));
        // unread_count is nullable with the text default "NULL", mirroring DEFAULT NULL.
        hashMap9.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", false, 0, "NULL", 1));
        hashMap9.put("last_preload_time", new TableInfo.Column("last_preload_time", "INTEGER", true, 0, "0", 1));
        hashMap9.put("is_hidden", new TableInfo.Column("is_hidden", "INTEGER", true, 0, "0", 1));
        hashMap9.put("last_displayed_message_timestamp", new TableInfo.Column("last_displayed_message_timestamp", "INTEGER", true, 0, "0", 1));
        HashSet hashSet17 = new HashSet(0);
        HashSet hashSet18 = new HashSet(2);
        hashSet18.add(new TableInfo.Index("chats_chat_sub_type", false, Arrays.asList("chat_sub_type"), Arrays.asList("ASC")));
        // Unique index on the nullable jid, matching CREATE UNIQUE INDEX chats_jid.
        hashSet18.add(new TableInfo.Index("chats_jid", true, Arrays.asList("jid"), Arrays.asList("ASC")));
        TableInfo tableInfo9 = new TableInfo("chats", hashMap9, hashSet17, hashSet18);
        TableInfo existing9 = TableInfo.read(db, "chats");
        if (!tableInfo9.equals(existing9)) {
            return new RoomOpenHelper.ValidationResult(false, "chats(net.evvotec.sip.data.datasource.db.entities.ChatEntity).\n Expected:\n" + tableInfo9 + "\n Found:\n" + existing9);
        }
        HashMap hashMap10 = new HashMap(3);
        hashMap10.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap10.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
        hashMap10.put("chat_jid", new TableInfo.Column("chat_jid", "TEXT", false, 0, null, 1));
        HashSet hashSet19 = new HashSet(0);
        HashSet hashSet20 = new HashSet(1);
        // false because the chat_jid index on company_sms_group_chats is created without UNIQUE.
        hashSet20.add(new TableInfo.Index("company_sms_group_chats_chat_jid", false, Arrays.asList("chat_jid"), Arrays.asList("ASC")));
        TableInfo tableInfo10 = new TableInfo("company_sms_group_chats", hashMap10, hashSet19, hashSet20);
        TableInfo existing10 = TableInfo.read(db, "company_sms_group_chats");
        if (!tableInfo10.equals(existing10)) {
            return new RoomOpenHelper.ValidationResult(false, "company_sms_group_chats(net.evvotec.sip.data.datasource.db.entities.CompanySmsGroupChatEntity).\n Expected:\n" + tableInfo10 + "\n Found:\n" + existing10);
        }
        HashMap hashMap11 = new HashMap(3);
        hashMap11.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap11.put("group_jid", new TableInfo.Column("group_jid", "TEXT", false, 0, null, 1));
        hashMap11.put("member_jid", new TableInfo.Column("member_jid", "TEXT", false, 0, null, 1));
        HashSet hashSet21 = new HashSet(0);
        HashSet hashSet22 = new HashSet(1);
        hashSet22.add(new TableInfo.Index("company_sms_group_members_group_jid", false, Arrays.asList("group_jid"), Arrays.asList("ASC")));
        TableInfo tableInfo11 = new TableInfo("company_sms_group_members", hashMap11, hashSet21, hashSet22);
        TableInfo existing11 = TableInfo.read(db, "company_sms_group_members");
        if (!tableInfo11.equals(existing11)) {
            return new RoomOpenHelper.ValidationResult(false, "company_sms_group_members(net.evvotec.sip.data.datasource.db.entities.CompanySmsGroupMemberEntity).\n Expected:\n" + tableInfo11 + "\n Found:\n" + existing11);
        }
        HashMap hashMap12 = new HashMap(3);
        // The text id is primary key position 1 and not nullable.
        hashMap12.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap12.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap12.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        HashSet hashSet23 = new HashSet(0);
        HashSet hashSet24 = new HashSet(0);
        TableInfo tableInfo12 = new TableInfo("company_sms_groups", hashMap12, hashSet23, hashSet24);
        TableInfo existing12 = TableInfo.read(db, "company_sms_groups");
        if (!tableInfo12.equals(existing12)) {
            return new RoomOpenHelper.ValidationResult(false, "company_sms_groups(net.evvotec.sip.data.datasource.db.entities.CompanySmsGroupEntity).\n Expected:\n" + tableInfo12 + "\n Found:\n" + existing12);
        }
        HashMap hashMap13 = new HashMap(5);
        // true because message_drafts declares _id INTEGER NOT NULL.
        hashMap13.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap13.put("chat_jid", new TableInfo.Column("chat_jid", "TEXT", false, 0, null, 1));
        hashMap13.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, "0", 1));
        hashMap13.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        hashMap13.put("replay_message_id", new TableInfo.Column("replay_message_id", "TEXT", false, 0, null, 1));
        HashSet hashSet25 = new HashSet(0);
        HashSet hashSet26 = new HashSet(1);
        // The index is named message_draft_chat_jid, singular, and does not follow the table name.
        // A spec using message_drafts_chat_jid would fail to match.
        hashSet26.add(new TableInfo.Index("message_draft_chat_jid", true, Arrays.asList("chat_jid"), Arrays.asList("ASC")));
        TableInfo tableInfo13 = new TableInfo("message_drafts", hashMap13, hashSet25, hashSet26);
        TableInfo existing13 = TableInfo.read(db, "message_drafts");
        if (!tableInfo13.equals(existing13)) {
            return new RoomOpenHelper.ValidationResult(false, "message_drafts(net.evvotec.sip.data.datasource.db.entities.MessageDraftEntity).\n Expected:\n" + tableInfo13 + "\n Found:\n" + existing13);
        }
        HashMap hashMap14 = new HashMap(15);
        hashMap14.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap14.put("server_message_id", new TableInfo.Column("server_message_id", "TEXT", true, 0, null, 1));
        hashMap14.put("reply_target_uid", new TableInfo.Column("reply_target_uid", "TEXT", true, 0, null, 1));
        hashMap14.put("reply_target_server_message_id", new TableInfo.Column("reply_target_server_message_id", "TEXT", true, 0, null, 1));
        hashMap14.put("reply_sender_id", new TableInfo.Column("reply_sender_id", "TEXT", true, 0, null, 1));
        hashMap14.put("reply_body", new TableInfo.Column("reply_body", "TEXT", true, 0, null, 1));
        hashMap14.put("reply_sub_type", new TableInfo.Column("reply_sub_type", "INTEGER", true, 0, null, 1));
        hashMap14.put("reply_msg_date", new TableInfo.Column("reply_msg_date", "INTEGER", true, 0, null, 1));
        // reply_version is the only defaulted column of the reply table; the other NOT NULL reply
        // columns have no default.
        hashMap14.put("reply_version", new TableInfo.Column("reply_version", "INTEGER", true, 0, "0", 1));
        hashMap14.put("reply_attachment_slot_url", new TableInfo.Column("reply_attachment_slot_url", "TEXT", false, 0, null, 1));
        hashMap14.put("reply_file_name", new TableInfo.Column("reply_file_name", "TEXT", false, 0, null, 1));
        hashMap14.put("reply_mime_type", new TableInfo.Column("reply_mime_type", "TEXT", false, 0, null, 1));
        hashMap14.put("reply_file_size", new TableInfo.Column("reply_file_size", "INTEGER", false, 0, null, 1));
        hashMap14.put("reply_file_width", new TableInfo.Column("reply_file_width", "INTEGER", false, 0, null, 1));
        hashMap14.put("reply_file_height", new TableInfo.Column("reply_file_height", "INTEGER", false, 0, null, 1));
        HashSet hashSet27 = new HashSet(0);
        HashSet hashSet28 = new HashSet(1);
        hashSet28.add(new TableInfo.Index("message_replies_server_msg_id", true, Arrays.asList("server_message_id"), Arrays.asList("ASC")));
        TableInfo tableInfo14 = new TableInfo("message_replies", hashMap14, hashSet27, hashSet28);
        TableInfo existing14 = TableInfo.read(db, "message_replies");
        if (!tableInfo14.equals(existing14)) {
            return new RoomOpenHelper.ValidationResult(false, "message_replies(net.evvotec.sip.data.datasource.db.entities.MessageReplyEntity).\n Expected:\n" + tableInfo14 + "\n Found:\n" + existing14);
        }
        HashMap hashMap15 = new HashMap(5);
        hashMap15.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap15.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 0, null, 1));
        hashMap15.put("server_message_id", new TableInfo.Column("server_message_id", "TEXT", true, 0, null, 1));
        hashMap15.put("status_timestamp", new TableInfo.Column("status_timestamp", "INTEGER", true, 0, null, 1));
        hashMap15.put("message_status", new TableInfo.Column("message_status", "INTEGER", true, 0, null, 1));
        HashSet hashSet29 = new HashSet(0);
        HashSet hashSet30 = new HashSet(2);
        // Composite, non-unique index on (chat_id, message_status), in that order.
        hashSet30.add(new TableInfo.Index("message_statuses_chat_id_status", false, Arrays.asList("chat_id", "message_status"), Arrays.asList("ASC", "ASC")));
        hashSet30.add(new TableInfo.Index("message_statuses_server_msg_id", true, Arrays.asList("server_message_id"), Arrays.asList("ASC")));
        TableInfo tableInfo15 = new TableInfo("message_statuses", hashMap15, hashSet29, hashSet30);
        TableInfo existing15 = TableInfo.read(db, "message_statuses");
        if (!tableInfo15.equals(existing15)) {
            return new RoomOpenHelper.ValidationResult(false, "message_statuses(net.evvotec.sip.data.datasource.db.entities.MessageStatusEntity).\n Expected:\n" + tableInfo15 + "\n Found:\n" + existing15);
        }
        HashMap hashMap16 = new HashMap(13);
        hashMap16.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap16.put("server_message_id", new TableInfo.Column("server_message_id", "TEXT", true, 0, null, 1));
        hashMap16.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 0, null, 1));
        hashMap16.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
        hashMap16.put("msg_date", new TableInfo.Column("msg_date", "INTEGER", true, 0, null, 1));
        hashMap16.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        hashMap16.put("sender_id", new TableInfo.Column("sender_id", "INTEGER", true, 0, null, 1));
        hashMap16.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", true, 0, "0", 1));
        hashMap16.put("msg_update_state", new TableInfo.Column("msg_update_state", "INTEGER", true, 0, "0", 1));
        hashMap16.put("version", new TableInfo.Column("version", "INTEGER", true, 0, "0", 1));
        hashMap16.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
        hashMap16.put("is_mentioned", new TableInfo.Column("is_mentioned", "INTEGER", true, 0, "0", 1));
        hashMap16.put("is_completed", new TableInfo.Column("is_completed", "INTEGER", true, 0, "1", 1));
        HashSet hashSet31 = new HashSet(0);
        HashSet hashSet32 = new HashSet(1);
        // false because messages_server_msg_id is a plain index.
        hashSet32.add(new TableInfo.Index("messages_server_msg_id", false, Arrays.asList("server_message_id"), Arrays.asList("ASC")));
        TableInfo tableInfo16 = new TableInfo("messages", hashMap16, hashSet31, hashSet32);
        TableInfo existing16 = TableInfo.read(db, "messages");
        if (!tableInfo16.equals(existing16)) {
            return new RoomOpenHelper.ValidationResult(false, "messages(net.evvotec.sip.data.datasource.db.entities.MessageEntity).\n Expected:\n" + tableInfo16 + "\n Found:\n" + existing16);
        }
        HashMap hashMap17 = new HashMap(16);
        hashMap17.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap17.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", false, 0, null, 1));
        hashMap17.put("chat_jid", new TableInfo.Column("chat_jid", "TEXT", false, 0, null, 1));
        // The default text for original_uri and file_name is a quoted SQL literal and must match
        // the CREATE statement exactly.
        hashMap17.put("original_uri", new TableInfo.Column("original_uri", "TEXT", true, 0, "''", 1));
        hashMap17.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, 1));
        hashMap17.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, "''", 1));
        hashMap17.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, "0", 1));
        hashMap17.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, 1));
        hashMap17.put("file_width", new TableInfo.Column("file_width", "INTEGER", false, 0, null, 1));
        hashMap17.put("file_height", new TableInfo.Column("file_height", "INTEGER", false, 0, null, 1));
        hashMap17.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, 1));
        hashMap17.put("upload_url", new TableInfo.Column("upload_url", "TEXT", false, 0, null, 1));
        hashMap17.put("headers", new TableInfo.Column("headers", "TEXT", false, 0, null, 1));
        // load_state and load_progress are nullable integers with no default.
        hashMap17.put("load_state", new TableInfo.Column("load_state", "INTEGER", false, 0, null, 1));
        hashMap17.put("load_progress", new TableInfo.Column("load_progress", "INTEGER", false, 0, null, 1));
        hashMap17.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, 1));
        HashSet hashSet33 = new HashSet(0);
        HashSet hashSet34 = new HashSet(1);
        // Two-column unique index on (chat_jid, original_uri).
        hashSet34.add(new TableInfo.Index("outgoing_attachments_chat_jid_original_uri", true, Arrays.asList("chat_jid", "original_uri"), Arrays.asList("ASC", "ASC")));
        TableInfo tableInfo17 = new TableInfo("outgoing_attachments", hashMap17, hashSet33, hashSet34);
        TableInfo existing17 = TableInfo.read(db, "outgoing_attachments");
        if (!tableInfo17.equals(existing17)) {
            return new RoomOpenHelper.ValidationResult(false, "outgoing_attachments(net.evvotec.sip.data.datasource.db.entities.OutgoingAttachmentEntity).\n Expected:\n" + tableInfo17 + "\n Found:\n" + existing17);
        }
        HashMap hashMap18 = new HashMap(5);
        hashMap18.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap18.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 0, null, 1));
        hashMap18.put("reaction_id", new TableInfo.Column("reaction_id", "TEXT", true, 0, null, 1));
        hashMap18.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
        hashMap18.put("author_order", new TableInfo.Column("author_order", "INTEGER", true, 0, null, 1));
        HashSet hashSet35 = new HashSet(0);
        HashSet hashSet36 = new HashSet(3);
        hashSet36.add(new TableInfo.Index("reaction_authors_message_id", false, Arrays.asList("message_id"), Arrays.asList("ASC")));
        hashSet36.add(new TableInfo.Index("reaction_authors_message_id_reaction_id", false, Arrays.asList("message_id", "reaction_id"), Arrays.asList("ASC", "ASC")));
        // Three indexes are expected for reaction_authors. Only the three-column one is unique.
        hashSet36.add(new TableInfo.Index("reaction_authors_message_id_reaction_id_author", true, Arrays.asList("message_id", "reaction_id", "author"), Arrays.asList("ASC", "ASC", "ASC")));
        TableInfo tableInfo18 = new TableInfo("reaction_authors", hashMap18, hashSet35, hashSet36);
        TableInfo existing18 = TableInfo.read(db, "reaction_authors");
        if (!tableInfo18.equals(existing18)) {
            return new RoomOpenHelper.ValidationResult(false, "reaction_authors(net.evvotec.sip.data.datasource.db.entities.ReactionAuthorEntity).\n Expected:\n" + tableInfo18 + "\n Found:\n" + existing18);
        }
        HashMap hashMap19 = new HashMap(6);
        hashMap19.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap19.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 0, null, 1));
        hashMap19.put("reaction_id", new TableInfo.Column("reaction_id", "TEXT", true, 0, null, 1));
        hashMap19.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0, null, 1));
        hashMap19.put("reaction_order", new TableInfo.Column("reaction_order", "INTEGER", true, 0, null, 1));
        hashMap19.put("is_current_user_reacted", new TableInfo.Column("is_current_user_reacted", "INTEGER", true, 0, null, 1));
        HashSet hashSet37 = new HashSet(0);
        HashSet hashSet38 = new HashSet(2);
        hashSet38.add(new TableInfo.Index("reactions_message_id", false, Arrays.asList("message_id"), Arrays.asList("ASC")));
        // Unique on the (message_id, reaction_id) pair, alongside the non-unique message_id index.
        hashSet38.add(new TableInfo.Index("reactions_message_id_reaction_id", true, Arrays.asList("message_id", "reaction_id"), Arrays.asList("ASC", "ASC")));
        TableInfo tableInfo19 = new TableInfo("reactions", hashMap19, hashSet37, hashSet38);
        TableInfo existing19 = TableInfo.read(db, "reactions");
        if (!tableInfo19.equals(existing19)) {
            return new RoomOpenHelper.ValidationResult(false, "reactions(net.evvotec.sip.data.datasource.db.entities.ReactionEntity).\n Expected:\n" + tableInfo19 + "\n Found:\n" + existing19);
        }
        HashMap hashMap20 = new HashMap(8);
        hashMap20.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap20.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
        hashMap20.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
        hashMap20.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, "0", 1));
        hashMap20.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        hashMap20.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        hashMap20.put("has_text", new TableInfo.Column("has_text", "INTEGER", true, 0, "0", 1));
        hashMap20.put("transcription", new TableInfo.Column("transcription", "TEXT", false, 0, null, 1));
        // voicemails expects no foreign keys and no indexes, so both sets are passed empty inline.
        TableInfo tableInfo20 = new TableInfo("voicemails", hashMap20, new HashSet(0), new HashSet(0));
        TableInfo existing20 = TableInfo.read(db, "voicemails");
        // Reaching this point means the nineteen earlier tables matched. The result is valid, with
        // a null message, only if voicemails matches too.
        return !tableInfo20.equals(existing20) ? new RoomOpenHelper.ValidationResult(false, "voicemails(net.evvotec.sip.data.datasource.db.entities.VoicemailEntity).\n Expected:\n" + tableInfo20 + "\n Found:\n" + existing20) : new RoomOpenHelper.ValidationResult(true, null);
    }
}
