/*
 * Supplies the schema steps that RoomOpenHelper calls while it opens the contacts database at
 * version 5: creating the thirteen tables and their indices, dropping them, running hooks on
 * creation and opening, and checking the live schema. createAllTables and onValidateSchema
 * describe the same tables, columns, keys and indices twice, once as SQL and once as TableInfo
 * values, so a change to one must be mirrored in the other or validation fails. State lives in the
 * owning ContactAppDatabase_Impl and is reached through its static accessors. onOpen stores the
 * open database there, switches on foreign keys and starts the invalidation tracker, and only then
 * runs the open callbacks. Callbacks registered on the owner are told about creation, opening and
 * destructive drops.
 */
package net.evvotec.sip.data.datasource.db.newcontacts;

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
 * ContactAppDatabase_Impl.createOpenHelper builds one of these per open helper, passing itself as
 * owner, and hands it to RoomOpenHelper, which calls the methods below at the matching points of
 * the open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
class ContactAppDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {
    // Database whose callback list, database handle and invalidation tracker the lifecycle methods
    // read and set. It must not be null, because every static accessor dereferences it.
    public final ContactAppDatabase_Impl owner;

    public ContactAppDatabaseOpenHelperDelegate(final ContactAppDatabase_Impl owner) {
        // Version 5 becomes the version of the open-helper callback, which the SQLite open helper
        // compares with the version stored in the file to decide whether to create, upgrade or
        // just open.
        super(5);
        this.owner = owner;
    }

    // RoomOpenHelper calls this on a fresh file, and again after dropAllTables during a
    // destructive migration. Parent tables are created before the tables whose foreign keys point
    // at them: contacts_ad before contacts_ad_phones, and contacts_personal before its phones and
    // emails.
    @Override
    public final void createAllTables(final SupportSQLiteDatabase _db) {
        // With IF NOT EXISTS, these statements succeed over a file where some tables already
        // exist, but an existing table is kept as it is, so a changed definition only reaches it
        // through a migration or a drop. In contacts_ad, only the two phonetic names and pbx_id
        // may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_current_user` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))"); _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts_ad_ids` (`identity` TEXT NOT NULL, PRIMARY KEY(`identity`))"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_ad_ids_identity` ON `contacts_ad_ids` (`identity`)"); _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts_ad` (`identity` TEXT NOT NULL, `name` TEXT NOT NULL, `phonetic_last_name` TEXT, `phonetic_first_name` TEXT, `extension` TEXT NOT NULL, `jid` TEXT NOT NULL, `pbx_id` INTEGER, `federation_account_guid` TEXT NOT NULL, `is_messaging_enabled` INTEGER NOT NULL, `avatar_id` TEXT NOT NULL, `department` TEXT NOT NULL, `email` TEXT NOT NULL, `job_title` TEXT NOT NULL, `office_location` TEXT NOT NULL, `is_pbx_enabled` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`identity`))");
        // These single-column indices on contacts_ad back lookups by name, extension, jid and
        // email. They are non-unique, so two contacts may share any of these values.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_ad_identity` ON `contacts_ad` (`identity`)"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_ad_name` ON `contacts_ad` (`name`)"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_ad_extension` ON `contacts_ad` (`extension`)"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_ad_jid` ON `contacts_ad` (`jid`)");
        // contacts_ad_phones keys each row on contact, number and type together, so one contact
        // may list the same number under two types. Its foreign key cascades both deletes and
        // identity changes from contacts_ad, but only while foreign keys are enabled, which onOpen
        // ensures.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_ad_email` ON `contacts_ad` (`email`)"); _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts_ad_phones` (`contact_identity` TEXT NOT NULL, `number` TEXT NOT NULL, `normalized_number` TEXT NOT NULL, `type` TEXT NOT NULL, `international_number` TEXT NOT NULL, `normalized_number_without_country_code` TEXT NOT NULL, PRIMARY KEY(`contact_identity`, `number`, `type`), FOREIGN KEY(`contact_identity`) REFERENCES `contacts_ad`(`identity`) ON UPDATE CASCADE ON DELETE CASCADE )"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_ad_phones_contact_identity` ON `contacts_ad_phones` (`contact_identity`)"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_ad_phones_number` ON `contacts_ad_phones` (`number`)");
        // contacts_ad_phones_primary is keyed on contact_identity alone, so it holds at most one
        // row per contact. It declares no foreign key, so deleting a contacts_ad row leaves any
        // row for that contact here in place.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_ad_phones_normalized_number` ON `contacts_ad_phones` (`normalized_number`)"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_ad_phones_normalized_number_without_country_code` ON `contacts_ad_phones` (`normalized_number_without_country_code`)"); _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts_ad_phones_primary` (`contact_identity` TEXT NOT NULL, `number` TEXT NOT NULL, `type` TEXT NOT NULL, `sync_status` INTEGER NOT NULL, PRIMARY KEY(`contact_identity`))"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_ad_phones_primary_contact_identity` ON `contacts_ad_phones_primary` (`contact_identity`)");
        // In contacts_personal, every column except the two phonetic names is NOT NULL, so an
        // insert with a null company, job, address, notes or url fails instead of storing NULL.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_ad_phones_primary_number` ON `contacts_ad_phones_primary` (`number`)"); _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts_personal` (`id` TEXT NOT NULL, `external_id` TEXT NOT NULL, `name` TEXT NOT NULL, `phonetic_last_name` TEXT, `phonetic_first_name` TEXT, `provider` TEXT NOT NULL, `is_exclusive` INTEGER NOT NULL, `type` TEXT NOT NULL, `details_company` TEXT NOT NULL, `details_job` TEXT NOT NULL, `details_address` TEXT NOT NULL, `details_notes` TEXT NOT NULL, `details_url` TEXT NOT NULL, PRIMARY KEY(`id`))"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_personal_id` ON `contacts_personal` (`id`)"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_personal_name` ON `contacts_personal` (`name`)");
        // contacts_personal_phones is keyed on (contact_id, type, number) and cascades from
        // contacts_personal.id, so removing or renaming a personal contact removes or renames its
        // phone rows along with it.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_personal_type` ON `contacts_personal` (`type`)"); _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts_personal_phones` (`contact_id` TEXT NOT NULL, `type` TEXT NOT NULL, `number` TEXT NOT NULL, `normalized_number` TEXT NOT NULL, `normalized_number_without_country_code` TEXT NOT NULL, `is_primary` INTEGER NOT NULL, PRIMARY KEY(`contact_id`, `type`, `number`), FOREIGN KEY(`contact_id`) REFERENCES `contacts_personal`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_personal_phones_contact_id` ON `contacts_personal_phones` (`contact_id`)"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_personal_phones_type` ON `contacts_personal_phones` (`type`)");
        // contacts_personal_phones_primary mirrors the AD primary table: one row per contact_id,
        // with no foreign key to contacts_personal.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_personal_phones_number` ON `contacts_personal_phones` (`number`)"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_personal_phones_normalized_number` ON `contacts_personal_phones` (`normalized_number`)"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_personal_phones_normalized_number_without_country_code` ON `contacts_personal_phones` (`normalized_number_without_country_code`)"); _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts_personal_phones_primary` (`contact_id` TEXT NOT NULL, `number` TEXT NOT NULL, `type` TEXT NOT NULL, `sync_status` INTEGER NOT NULL, PRIMARY KEY(`contact_id`))");
        // contacts_personal_emails gets no secondary index; its composite key allows the same
        // address once per type for each contact, and its rows cascade from contacts_personal like
        // the phones.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_personal_phones_primary_contact_id` ON `contacts_personal_phones_primary` (`contact_id`)"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_personal_phones_primary_number` ON `contacts_personal_phones_primary` (`number`)"); _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts_personal_emails` (`contact_id` TEXT NOT NULL, `address` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`contact_id`, `address`, `type`), FOREIGN KEY(`contact_id`) REFERENCES `contacts_personal`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"); _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts_personal_sync` (`contact_id` TEXT NOT NULL, `sync_status` INTEGER NOT NULL, PRIMARY KEY(`contact_id`))");
        // contacts_conference_bridge is indexed only on its two normalized number columns. It has
        // no foreign key, and its sync table below has none either.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_personal_sync_contact_id` ON `contacts_personal_sync` (`contact_id`)"); _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts_conference_bridge` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `phonetic_last_name` TEXT, `phonetic_first_name` TEXT, `number` TEXT NOT NULL, `normalized_number` TEXT NOT NULL, `normalized_number_without_country_code` TEXT NOT NULL, `conference_code` TEXT NOT NULL, `host_id` TEXT NOT NULL, PRIMARY KEY(`id`))"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_conference_bridge_normalized_number` ON `contacts_conference_bridge` (`normalized_number`)"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_conference_bridge_normalized_number_without_country_code` ON `contacts_conference_bridge` (`normalized_number_without_country_code`)");
        // contacts_favorites is keyed on (contact_id, contact_type), so the same id can be a
        // favorite once for each contact type. room_master_table is Room's own bookkeeping table
        // and is not among the tables that dropAllTables removes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts_conference_bridge_sync` (`contact_id` TEXT NOT NULL, `sync_status` INTEGER NOT NULL, PRIMARY KEY(`contact_id`))"); _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts_favorites` (`contact_id` TEXT NOT NULL, `contact_type` TEXT NOT NULL, `sync_status` INTEGER NOT NULL, PRIMARY KEY(`contact_id`, `contact_type`))"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_favorites_contact_id` ON `contacts_favorites` (`contact_id`)"); _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This single row, with id 42, holds the schema hash. On later opens RoomOpenHelper reads
        // it back and compares it with the hashes given in
        // ContactAppDatabase_Impl.createOpenHelper, so this string must stay equal to the first of
        // them. INSERT OR REPLACE overwrites the row left by an earlier create.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '81cdeda480d96501f30b9eb4fe371334')");
    }

    // RoomOpenHelper calls this for a destructive migration and follows it with createAllTables.
    // All thirteen entity tables are removed, so every stored contact, phone, email, sync and
    // favorite row is lost.
    @Override
    public final void dropAllTables(final SupportSQLiteDatabase _db) {
        // IF EXISTS keeps the drop from failing on a table that a partial or older schema never
        // had.
        _db.execSQL("DROP TABLE IF EXISTS `contact_current_user`"); _db.execSQL("DROP TABLE IF EXISTS `contacts_ad_ids`"); _db.execSQL("DROP TABLE IF EXISTS `contacts_ad`"); _db.execSQL("DROP TABLE IF EXISTS `contacts_ad_phones`");
        _db.execSQL("DROP TABLE IF EXISTS `contacts_ad_phones_primary`"); _db.execSQL("DROP TABLE IF EXISTS `contacts_personal`"); _db.execSQL("DROP TABLE IF EXISTS `contacts_personal_phones`"); _db.execSQL("DROP TABLE IF EXISTS `contacts_personal_phones_primary`");
        _db.execSQL("DROP TABLE IF EXISTS `contacts_personal_emails`"); _db.execSQL("DROP TABLE IF EXISTS `contacts_personal_sync`"); _db.execSQL("DROP TABLE IF EXISTS `contacts_conference_bridge`"); _db.execSQL("DROP TABLE IF EXISTS `contacts_conference_bridge_sync`");
        // Tables are all gone before callbacks run, so a callback sees an empty schema, not the
        // old data.
        _db.execSQL("DROP TABLE IF EXISTS `contacts_favorites`");
        // The callback list may be null when the database was built without callbacks, hence the
        // check before looping.
        final List<? extends RoomDatabase.Callback> _callbacks = ContactAppDatabase_Impl.getCallbacks(owner);
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                // Each registered callback is told the data was wiped, in list order.
                _callback.onDestructiveMigration(_db);
            }
        }
    }

    // RoomOpenHelper calls this after createAllTables and after the schema hash is written, so
    // callbacks can already insert rows into the new tables.
    @Override
    public final void onCreate(final SupportSQLiteDatabase _db) {
        // This accessor returns the same list as getCallbacks and getOpenCallbacks, so one
        // registration receives create, open and destructive-migration events.
        final List<? extends RoomDatabase.Callback> _callbacks = ContactAppDatabase_Impl.getCreateCallbacks(owner);
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onCreate(_db);
            }
        }
    }

    // Runs on every open, after any create or migration step. The order matters: the owner gets
    // the handle first, foreign keys are enabled, and the tracker is set up before user callbacks
    // can touch the database.
    @Override
    public final void onOpen(final SupportSQLiteDatabase _db) {
        // The cast requires the framework SQLite implementation; any other SupportSQLiteDatabase
        // passed here throws ClassCastException before the database is stored.
        ContactAppDatabase_Impl.setDatabase(owner, (FrameworkSQLiteDatabase) _db);
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker's bookkeeping on this connection, so table changes made
        // after the open, including by open callbacks, can be reported to observers.
        owner.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = ContactAppDatabase_Impl.getOpenCallbacks(owner);
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                // Open callbacks run last, when foreign keys and change tracking are already in
                // effect for their queries.
                _callback.onOpen(_db);
            }
        }
    }

    // RoomOpenHelper calls this before migrations run.
    @Override
    public final void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers Room keeps in the file, so that migration
        // statements run without them. createAllTables defines no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public final void onPostMigrate(final SupportSQLiteDatabase _db) {
    }

    // Builds the expected TableInfo for each table in createAllTables order and compares it with
    // what TableInfo.read finds in the file. It returns a failed result at the first mismatch, so
    // a later broken table is only reported once the earlier ones match. RoomOpenHelper uses the
    // result to accept or reject the schema after it creates or migrates the file.
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // The map capacity equals the column count. Columns are keyed by name, and TableInfo
        // equality compares the maps, so the order of the put calls does not matter.
        final HashMap<String, TableInfo.Column> _columnsContactCurrentUser = new HashMap<String, TableInfo.Column>(1);
        // In each Column, the fourth argument is the column's position in the primary key (0 when
        // the column is outside it), and the third argument is true for NOT NULL.
        _columnsContactCurrentUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // Empty sets record that contact_current_user has no foreign keys and no index besides its
        // primary key.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactCurrentUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactCurrentUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactCurrentUser = new TableInfo("contact_current_user", _columnsContactCurrentUser, _foreignKeysContactCurrentUser, _indicesContactCurrentUser);
        // TableInfo.read queries the file for the table's columns, foreign keys and indices. A
        // table missing from the file reads back with no columns, so it fails the comparison.
        final TableInfo _existingContactCurrentUser = TableInfo.read(_db, "contact_current_user");
        if (!_infoContactCurrentUser.equals(_existingContactCurrentUser)) {
            // The message names the table and its entity class and prints the expected and found
            // descriptions one after the other, so a maintainer can diff them to see which column,
            // key or index differs.
            return new RoomOpenHelper.ValidationResult(false, "contact_current_user(net.evvotec.sip.data.datasource.db.newcontacts.currentuser.ContactCurrentUserEntity).\n Expected:\n" + _infoContactCurrentUser + "\n Found:\n" + _existingContactCurrentUser);
        }
        final HashMap<String, TableInfo.Column> _columnsContactsAdIds = new HashMap<String, TableInfo.Column>(1);
        _columnsContactsAdIds.put("identity", new TableInfo.Column("identity", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsAdIds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactsAdIds = new HashSet<TableInfo.Index>(1);
        // Each Index is non-unique (false) and lists its columns with ASC orders, matching a
        // CREATE INDEX without UNIQUE. Renaming the index or adding a column on only one side
        // fails validation.
        _indicesContactsAdIds.add(new TableInfo.Index("index_contacts_ad_ids_identity", false, Arrays.asList("identity"), Arrays.asList("ASC")));
        final TableInfo _infoContactsAdIds = new TableInfo("contacts_ad_ids", _columnsContactsAdIds, _foreignKeysContactsAdIds, _indicesContactsAdIds);
        final TableInfo _existingContactsAdIds = TableInfo.read(_db, "contacts_ad_ids");
        if (!_infoContactsAdIds.equals(_existingContactsAdIds)) {
            return new RoomOpenHelper.ValidationResult(false, "contacts_ad_ids(net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactIdEntity).\n Expected:\n" + _infoContactsAdIds + "\n Found:\n" + _existingContactsAdIds);
        }
        // contacts_ad expects sixteen columns. Only identity has a non-zero key position, matching
        // its single-column PRIMARY KEY.
        final HashMap<String, TableInfo.Column> _columnsContactsAd = new HashMap<String, TableInfo.Column>(16);
        _columnsContactsAd.put("identity", new TableInfo.Column("identity", "TEXT", true, 1, null, 1));
        // TableInfo compares the affinity derived from each type string rather than the raw text,
        // so a live column declared VARCHAR would still match TEXT here. A change of NOT NULL, key
        // position or default value does fail.
        _columnsContactsAd.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // The phonetic names and pbx_id are the only columns passed false as the third argument,
        // matching their lack of NOT NULL in the CREATE statement.
        _columnsContactsAd.put("phonetic_last_name", new TableInfo.Column("phonetic_last_name", "TEXT", false, 0, null, 1));
        _columnsContactsAd.put("phonetic_first_name", new TableInfo.Column("phonetic_first_name", "TEXT", false, 0, null, 1));
        _columnsContactsAd.put("extension", new TableInfo.Column("extension", "TEXT", true, 0, null, 1));
        _columnsContactsAd.put("jid", new TableInfo.Column("jid", "TEXT", true, 0, null, 1));
        _columnsContactsAd.put("pbx_id", new TableInfo.Column("pbx_id", "INTEGER", false, 0, null, 1));
        _columnsContactsAd.put("federation_account_guid", new TableInfo.Column("federation_account_guid", "TEXT", true, 0, null, 1));
        _columnsContactsAd.put("is_messaging_enabled", new TableInfo.Column("is_messaging_enabled", "INTEGER", true, 0, null, 1));
        _columnsContactsAd.put("avatar_id", new TableInfo.Column("avatar_id", "TEXT", true, 0, null, 1));
        _columnsContactsAd.put("department", new TableInfo.Column("department", "TEXT", true, 0, null, 1));
        _columnsContactsAd.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsContactsAd.put("job_title", new TableInfo.Column("job_title", "TEXT", true, 0, null, 1));
        _columnsContactsAd.put("office_location", new TableInfo.Column("office_location", "TEXT", true, 0, null, 1));
        _columnsContactsAd.put("is_pbx_enabled", new TableInfo.Column("is_pbx_enabled", "INTEGER", true, 0, null, 1));
        _columnsContactsAd.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsAd = new HashSet<TableInfo.ForeignKey>(0);
        // One entry for each of the five CREATE INDEX statements on contacts_ad. As a set, its
        // order does not matter, but the names must match exactly.
        final HashSet<TableInfo.Index> _indicesContactsAd = new HashSet<TableInfo.Index>(5);
        _indicesContactsAd.add(new TableInfo.Index("index_contacts_ad_identity", false, Arrays.asList("identity"), Arrays.asList("ASC")));
        _indicesContactsAd.add(new TableInfo.Index("index_contacts_ad_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        _indicesContactsAd.add(new TableInfo.Index("index_contacts_ad_extension", false, Arrays.asList("extension"), Arrays.asList("ASC")));
        _indicesContactsAd.add(new TableInfo.Index("index_contacts_ad_jid", false, Arrays.asList("jid"), Arrays.asList("ASC")));
        _indicesContactsAd.add(new TableInfo.Index("index_contacts_ad_email", false, Arrays.asList("email"), Arrays.asList("ASC")));
        final TableInfo _infoContactsAd = new TableInfo("contacts_ad", _columnsContactsAd, _foreignKeysContactsAd, _indicesContactsAd);
        final TableInfo _existingContactsAd = TableInfo.read(_db, "contacts_ad");
        if (!_infoContactsAd.equals(_existingContactsAd)) {
            return new RoomOpenHelper.ValidationResult(false, "contacts_ad(net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity).\n Expected:\n" + _infoContactsAd + "\n Found:\n" + _existingContactsAd);
        }
        // Expected shape of contacts_ad_phones: six NOT NULL columns, a three-part key, one
        // foreign key and four indices.
        final HashMap<String, TableInfo.Column> _columnsContactsAdPhones = new HashMap<String, TableInfo.Column>(6);
        _columnsContactsAdPhones.put("contact_identity", new TableInfo.Column("contact_identity", "TEXT", true, 1, null, 1));
        // Key positions follow the PRIMARY KEY clause, not the column order. contact_identity is
        // 1, number is 2 and type is 3, even though type is declared after normalized_number.
        _columnsContactsAdPhones.put("number", new TableInfo.Column("number", "TEXT", true, 2, null, 1));
        _columnsContactsAdPhones.put("normalized_number", new TableInfo.Column("normalized_number", "TEXT", true, 0, null, 1));
        _columnsContactsAdPhones.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, 1));
        _columnsContactsAdPhones.put("international_number", new TableInfo.Column("international_number", "TEXT", true, 0, null, 1));
        _columnsContactsAdPhones.put("normalized_number_without_country_code", new TableInfo.Column("normalized_number_without_country_code", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsAdPhones = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, then
        // the local and referenced columns. Both actions must read CASCADE to match the CREATE
        // statement.
        _foreignKeysContactsAdPhones.add(new TableInfo.ForeignKey("contacts_ad", "CASCADE", "CASCADE", Arrays.asList("contact_identity"), Arrays.asList("identity")));
        final HashSet<TableInfo.Index> _indicesContactsAdPhones = new HashSet<TableInfo.Index>(4);
        _indicesContactsAdPhones.add(new TableInfo.Index("index_contacts_ad_phones_contact_identity", false, Arrays.asList("contact_identity"), Arrays.asList("ASC")));
        _indicesContactsAdPhones.add(new TableInfo.Index("index_contacts_ad_phones_number", false, Arrays.asList("number"), Arrays.asList("ASC")));
        _indicesContactsAdPhones.add(new TableInfo.Index("index_contacts_ad_phones_normalized_number", false, Arrays.asList("normalized_number"), Arrays.asList("ASC")));
        _indicesContactsAdPhones.add(new TableInfo.Index("index_contacts_ad_phones_normalized_number_without_country_code", false, Arrays.asList("normalized_number_without_country_code"), Arrays.asList("ASC")));
        final TableInfo _infoContactsAdPhones = new TableInfo("contacts_ad_phones", _columnsContactsAdPhones, _foreignKeysContactsAdPhones, _indicesContactsAdPhones);
        final TableInfo _existingContactsAdPhones = TableInfo.read(_db, "contacts_ad_phones");
        if (!_infoContactsAdPhones.equals(_existingContactsAdPhones)) {
            return new RoomOpenHelper.ValidationResult(false, "contacts_ad_phones(net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity.Phone).\n Expected:\n" + _infoContactsAdPhones + "\n Found:\n" + _existingContactsAdPhones);
        }
        // contacts_ad_phones_primary expects an empty foreign-key set, matching the CREATE
        // statement that links it to no other table.
        final HashMap<String, TableInfo.Column> _columnsContactsAdPhonesPrimary = new HashMap<String, TableInfo.Column>(4);
        _columnsContactsAdPhonesPrimary.put("contact_identity", new TableInfo.Column("contact_identity", "TEXT", true, 1, null, 1));
        _columnsContactsAdPhonesPrimary.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsContactsAdPhonesPrimary.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsContactsAdPhonesPrimary.put("sync_status", new TableInfo.Column("sync_status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsAdPhonesPrimary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactsAdPhonesPrimary = new HashSet<TableInfo.Index>(2);
        _indicesContactsAdPhonesPrimary.add(new TableInfo.Index("index_contacts_ad_phones_primary_contact_identity", false, Arrays.asList("contact_identity"), Arrays.asList("ASC")));
        _indicesContactsAdPhonesPrimary.add(new TableInfo.Index("index_contacts_ad_phones_primary_number", false, Arrays.asList("number"), Arrays.asList("ASC")));
        final TableInfo _infoContactsAdPhonesPrimary = new TableInfo("contacts_ad_phones_primary", _columnsContactsAdPhonesPrimary, _foreignKeysContactsAdPhonesPrimary, _indicesContactsAdPhonesPrimary);
        final TableInfo _existingContactsAdPhonesPrimary = TableInfo.read(_db, "contacts_ad_phones_primary");
        if (!_infoContactsAdPhonesPrimary.equals(_existingContactsAdPhonesPrimary)) {
            return new RoomOpenHelper.ValidationResult(false, "contacts_ad_phones_primary(net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity.PrimaryPhoneNumber).\n Expected:\n" + _infoContactsAdPhonesPrimary + "\n Found:\n" + _existingContactsAdPhonesPrimary);
        }
        // contacts_personal expects thirteen columns with id as its only key column. As in
        // contacts_ad, only the phonetic names are nullable.
        final HashMap<String, TableInfo.Column> _columnsContactsPersonal = new HashMap<String, TableInfo.Column>(13);
        _columnsContactsPersonal.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsContactsPersonal.put("external_id", new TableInfo.Column("external_id", "TEXT", true, 0, null, 1));
        _columnsContactsPersonal.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsContactsPersonal.put("phonetic_last_name", new TableInfo.Column("phonetic_last_name", "TEXT", false, 0, null, 1));
        _columnsContactsPersonal.put("phonetic_first_name", new TableInfo.Column("phonetic_first_name", "TEXT", false, 0, null, 1));
        _columnsContactsPersonal.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, 1));
        _columnsContactsPersonal.put("is_exclusive", new TableInfo.Column("is_exclusive", "INTEGER", true, 0, null, 1));
        _columnsContactsPersonal.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsContactsPersonal.put("details_company", new TableInfo.Column("details_company", "TEXT", true, 0, null, 1));
        _columnsContactsPersonal.put("details_job", new TableInfo.Column("details_job", "TEXT", true, 0, null, 1));
        _columnsContactsPersonal.put("details_address", new TableInfo.Column("details_address", "TEXT", true, 0, null, 1));
        _columnsContactsPersonal.put("details_notes", new TableInfo.Column("details_notes", "TEXT", true, 0, null, 1));
        _columnsContactsPersonal.put("details_url", new TableInfo.Column("details_url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsPersonal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactsPersonal = new HashSet<TableInfo.Index>(3);
        _indicesContactsPersonal.add(new TableInfo.Index("index_contacts_personal_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesContactsPersonal.add(new TableInfo.Index("index_contacts_personal_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        _indicesContactsPersonal.add(new TableInfo.Index("index_contacts_personal_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        final TableInfo _infoContactsPersonal = new TableInfo("contacts_personal", _columnsContactsPersonal, _foreignKeysContactsPersonal, _indicesContactsPersonal);
        final TableInfo _existingContactsPersonal = TableInfo.read(_db, "contacts_personal");
        if (!_infoContactsPersonal.equals(_existingContactsPersonal)) {
            return new RoomOpenHelper.ValidationResult(false, "contacts_personal(net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity).\n Expected:\n" + _infoContactsPersonal + "\n Found:\n" + _existingContactsPersonal);
        }
        // For contacts_personal_phones, the key order is contact_id, type, number, which here also
        // follows the declaration order, unlike contacts_ad_phones.
        final HashMap<String, TableInfo.Column> _columnsContactsPersonalPhones = new HashMap<String, TableInfo.Column>(6);
        _columnsContactsPersonalPhones.put("contact_id", new TableInfo.Column("contact_id", "TEXT", true, 1, null, 1));
        _columnsContactsPersonalPhones.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
        _columnsContactsPersonalPhones.put("number", new TableInfo.Column("number", "TEXT", true, 3, null, 1));
        _columnsContactsPersonalPhones.put("normalized_number", new TableInfo.Column("normalized_number", "TEXT", true, 0, null, 1));
        _columnsContactsPersonalPhones.put("normalized_number_without_country_code", new TableInfo.Column("normalized_number_without_country_code", "TEXT", true, 0, null, 1));
        _columnsContactsPersonalPhones.put("is_primary", new TableInfo.Column("is_primary", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsPersonalPhones = new HashSet<TableInfo.ForeignKey>(1);
        // Cascades from contacts_personal.id, the same shape as the AD phone key but with
        // different column names on both sides.
        _foreignKeysContactsPersonalPhones.add(new TableInfo.ForeignKey("contacts_personal", "CASCADE", "CASCADE", Arrays.asList("contact_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContactsPersonalPhones = new HashSet<TableInfo.Index>(5);
        _indicesContactsPersonalPhones.add(new TableInfo.Index("index_contacts_personal_phones_contact_id", false, Arrays.asList("contact_id"), Arrays.asList("ASC")));
        _indicesContactsPersonalPhones.add(new TableInfo.Index("index_contacts_personal_phones_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        _indicesContactsPersonalPhones.add(new TableInfo.Index("index_contacts_personal_phones_number", false, Arrays.asList("number"), Arrays.asList("ASC")));
        _indicesContactsPersonalPhones.add(new TableInfo.Index("index_contacts_personal_phones_normalized_number", false, Arrays.asList("normalized_number"), Arrays.asList("ASC")));
        _indicesContactsPersonalPhones.add(new TableInfo.Index("index_contacts_personal_phones_normalized_number_without_country_code", false, Arrays.asList("normalized_number_without_country_code"), Arrays.asList("ASC")));
        final TableInfo _infoContactsPersonalPhones = new TableInfo("contacts_personal_phones", _columnsContactsPersonalPhones, _foreignKeysContactsPersonalPhones, _indicesContactsPersonalPhones);
        final TableInfo _existingContactsPersonalPhones = TableInfo.read(_db, "contacts_personal_phones");
        if (!_infoContactsPersonalPhones.equals(_existingContactsPersonalPhones)) {
            return new RoomOpenHelper.ValidationResult(false, "contacts_personal_phones(net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity.Phone).\n Expected:\n" + _infoContactsPersonalPhones + "\n Found:\n" + _existingContactsPersonalPhones);
        }
        // The personal primary-phone table has the same layout as the AD one, with contact_id in
        // place of contact_identity.
        final HashMap<String, TableInfo.Column> _columnsContactsPersonalPhonesPrimary = new HashMap<String, TableInfo.Column>(4);
        _columnsContactsPersonalPhonesPrimary.put("contact_id", new TableInfo.Column("contact_id", "TEXT", true, 1, null, 1));
        _columnsContactsPersonalPhonesPrimary.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsContactsPersonalPhonesPrimary.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsContactsPersonalPhonesPrimary.put("sync_status", new TableInfo.Column("sync_status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsPersonalPhonesPrimary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactsPersonalPhonesPrimary = new HashSet<TableInfo.Index>(2);
        _indicesContactsPersonalPhonesPrimary.add(new TableInfo.Index("index_contacts_personal_phones_primary_contact_id", false, Arrays.asList("contact_id"), Arrays.asList("ASC")));
        _indicesContactsPersonalPhonesPrimary.add(new TableInfo.Index("index_contacts_personal_phones_primary_number", false, Arrays.asList("number"), Arrays.asList("ASC")));
        final TableInfo _infoContactsPersonalPhonesPrimary = new TableInfo("contacts_personal_phones_primary", _columnsContactsPersonalPhonesPrimary, _foreignKeysContactsPersonalPhonesPrimary, _indicesContactsPersonalPhonesPrimary);
        final TableInfo _existingContactsPersonalPhonesPrimary = TableInfo.read(_db, "contacts_personal_phones_primary");
        if (!_infoContactsPersonalPhonesPrimary.equals(_existingContactsPersonalPhonesPrimary)) {
            return new RoomOpenHelper.ValidationResult(false, "contacts_personal_phones_primary(net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity.PrimaryPhoneNumber).\n Expected:\n" + _infoContactsPersonalPhonesPrimary + "\n Found:\n" + _existingContactsPersonalPhonesPrimary);
        }
        // All three columns of contacts_personal_emails are part of its key, in positions 1 to 3.
        final HashMap<String, TableInfo.Column> _columnsContactsPersonalEmails = new HashMap<String, TableInfo.Column>(3);
        _columnsContactsPersonalEmails.put("contact_id", new TableInfo.Column("contact_id", "TEXT", true, 1, null, 1));
        _columnsContactsPersonalEmails.put("address", new TableInfo.Column("address", "TEXT", true, 2, null, 1));
        _columnsContactsPersonalEmails.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsPersonalEmails = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysContactsPersonalEmails.add(new TableInfo.ForeignKey("contacts_personal", "CASCADE", "CASCADE", Arrays.asList("contact_id"), Arrays.asList("id")));
        // Empty, because createAllTables creates no index for contacts_personal_emails.
        final HashSet<TableInfo.Index> _indicesContactsPersonalEmails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactsPersonalEmails = new TableInfo("contacts_personal_emails", _columnsContactsPersonalEmails, _foreignKeysContactsPersonalEmails, _indicesContactsPersonalEmails);
        final TableInfo _existingContactsPersonalEmails = TableInfo.read(_db, "contacts_personal_emails");
        if (!_infoContactsPersonalEmails.equals(_existingContactsPersonalEmails)) {
            return new RoomOpenHelper.ValidationResult(false, "contacts_personal_emails(net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity.Email).\n Expected:\n" + _infoContactsPersonalEmails + "\n Found:\n" + _existingContactsPersonalEmails);
        }
        // contacts_personal_sync has two columns, keyed on contact_id, plus one index on that key.
        final HashMap<String, TableInfo.Column> _columnsContactsPersonalSync = new HashMap<String, TableInfo.Column>(2);
        _columnsContactsPersonalSync.put("contact_id", new TableInfo.Column("contact_id", "TEXT", true, 1, null, 1));
        _columnsContactsPersonalSync.put("sync_status", new TableInfo.Column("sync_status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsPersonalSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactsPersonalSync = new HashSet<TableInfo.Index>(1);
        _indicesContactsPersonalSync.add(new TableInfo.Index("index_contacts_personal_sync_contact_id", false, Arrays.asList("contact_id"), Arrays.asList("ASC")));
        final TableInfo _infoContactsPersonalSync = new TableInfo("contacts_personal_sync", _columnsContactsPersonalSync, _foreignKeysContactsPersonalSync, _indicesContactsPersonalSync);
        final TableInfo _existingContactsPersonalSync = TableInfo.read(_db, "contacts_personal_sync");
        if (!_infoContactsPersonalSync.equals(_existingContactsPersonalSync)) {
            return new RoomOpenHelper.ValidationResult(false, "contacts_personal_sync(net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity.Sync).\n Expected:\n" + _infoContactsPersonalSync + "\n Found:\n" + _existingContactsPersonalSync);
        }
        // contacts_conference_bridge expects nine columns with id as key. The phonetic names are
        // again the nullable pair.
        final HashMap<String, TableInfo.Column> _columnsContactsConferenceBridge = new HashMap<String, TableInfo.Column>(9);
        _columnsContactsConferenceBridge.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsContactsConferenceBridge.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsContactsConferenceBridge.put("phonetic_last_name", new TableInfo.Column("phonetic_last_name", "TEXT", false, 0, null, 1));
        _columnsContactsConferenceBridge.put("phonetic_first_name", new TableInfo.Column("phonetic_first_name", "TEXT", false, 0, null, 1));
        _columnsContactsConferenceBridge.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsContactsConferenceBridge.put("normalized_number", new TableInfo.Column("normalized_number", "TEXT", true, 0, null, 1));
        _columnsContactsConferenceBridge.put("normalized_number_without_country_code", new TableInfo.Column("normalized_number_without_country_code", "TEXT", true, 0, null, 1));
        _columnsContactsConferenceBridge.put("conference_code", new TableInfo.Column("conference_code", "TEXT", true, 0, null, 1));
        _columnsContactsConferenceBridge.put("host_id", new TableInfo.Column("host_id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsConferenceBridge = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactsConferenceBridge = new HashSet<TableInfo.Index>(2);
        _indicesContactsConferenceBridge.add(new TableInfo.Index("index_contacts_conference_bridge_normalized_number", false, Arrays.asList("normalized_number"), Arrays.asList("ASC")));
        _indicesContactsConferenceBridge.add(new TableInfo.Index("index_contacts_conference_bridge_normalized_number_without_country_code", false, Arrays.asList("normalized_number_without_country_code"), Arrays.asList("ASC")));
        final TableInfo _infoContactsConferenceBridge = new TableInfo("contacts_conference_bridge", _columnsContactsConferenceBridge, _foreignKeysContactsConferenceBridge, _indicesContactsConferenceBridge);
        final TableInfo _existingContactsConferenceBridge = TableInfo.read(_db, "contacts_conference_bridge");
        if (!_infoContactsConferenceBridge.equals(_existingContactsConferenceBridge)) {
            return new RoomOpenHelper.ValidationResult(false, "contacts_conference_bridge(net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeEntity).\n Expected:\n" + _infoContactsConferenceBridge + "\n Found:\n" + _existingContactsConferenceBridge);
        }
        final HashMap<String, TableInfo.Column> _columnsContactsConferenceBridgeSync = new HashMap<String, TableInfo.Column>(2);
        _columnsContactsConferenceBridgeSync.put("contact_id", new TableInfo.Column("contact_id", "TEXT", true, 1, null, 1));
        _columnsContactsConferenceBridgeSync.put("sync_status", new TableInfo.Column("sync_status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsConferenceBridgeSync = new HashSet<TableInfo.ForeignKey>(0);
        // Unlike contacts_personal_sync, the conference-bridge sync table expects no index,
        // matching createAllTables.
        final HashSet<TableInfo.Index> _indicesContactsConferenceBridgeSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactsConferenceBridgeSync = new TableInfo("contacts_conference_bridge_sync", _columnsContactsConferenceBridgeSync, _foreignKeysContactsConferenceBridgeSync, _indicesContactsConferenceBridgeSync);
        final TableInfo _existingContactsConferenceBridgeSync = TableInfo.read(_db, "contacts_conference_bridge_sync");
        if (!_infoContactsConferenceBridgeSync.equals(_existingContactsConferenceBridgeSync)) {
            return new RoomOpenHelper.ValidationResult(false, "contacts_conference_bridge_sync(net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeEntity.Sync).\n Expected:\n" + _infoContactsConferenceBridgeSync + "\n Found:\n" + _existingContactsConferenceBridgeSync);
        }
        // contacts_favorites has a two-part key: contact_id at position 1 and contact_type at
        // position 2, and sync_status outside the key.
        final HashMap<String, TableInfo.Column> _columnsContactsFavorites = new HashMap<String, TableInfo.Column>(3);
        _columnsContactsFavorites.put("contact_id", new TableInfo.Column("contact_id", "TEXT", true, 1, null, 1));
        _columnsContactsFavorites.put("contact_type", new TableInfo.Column("contact_type", "TEXT", true, 2, null, 1));
        _columnsContactsFavorites.put("sync_status", new TableInfo.Column("sync_status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactsFavorites = new HashSet<TableInfo.Index>(1);
        _indicesContactsFavorites.add(new TableInfo.Index("index_contacts_favorites_contact_id", false, Arrays.asList("contact_id"), Arrays.asList("ASC")));
        final TableInfo _infoContactsFavorites = new TableInfo("contacts_favorites", _columnsContactsFavorites, _foreignKeysContactsFavorites, _indicesContactsFavorites);
        final TableInfo _existingContactsFavorites = TableInfo.read(_db, "contacts_favorites");
        if (!_infoContactsFavorites.equals(_existingContactsFavorites)) {
            return new RoomOpenHelper.ValidationResult(false, "contacts_favorites(net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity).\n Expected:\n" + _infoContactsFavorites + "\n Found:\n" + _existingContactsFavorites);
        }
        // Reached only when all thirteen tables match; a successful result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
