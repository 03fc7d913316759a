/*
 * Supplies the schema hooks that RoomOpenHelper calls while opening the blocked-numbers SQLite
 * file. It creates or drops the single blocked_numbers table and checks that an existing table
 * matches the expected columns. It also relays create, open and destructive-migration events to
 * the callbacks registered on the owning database. Its only state is that owner, whose callback
 * list and database field it reaches through static accessors on the owner. In onOpen the owner
 * must receive the opened database before its invalidation tracker is set up and before any open
 * callback runs.
 */
package net.evvotec.sip.data.datasource.db.blocked;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

class BlockedPhoneNumbersDatabase_Impl$1 extends RoomOpenHelper.Delegate {
    /**
     * Owning database; every hook except the two migration hooks goes through this reference.
     */
    public final BlockedPhoneNumbersDatabase_Impl database;

    public BlockedPhoneNumbersDatabase_Impl$1(BlockedPhoneNumbersDatabase_Impl blockedPhoneNumbersDatabase_Impl) {
        // The 1 is the schema version this delegate describes; RoomOpenHelper passes it on to the
        // SQLite open helper, which uses it to choose between creating, migrating or simply
        // opening the file.
        super(1);
        this.database = blockedPhoneNumbersDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        FrameworkSQLiteDatabase frameworkSQLiteDatabase = (FrameworkSQLiteDatabase) _db;
        // phone_number is the non-null primary key, so the table keeps at most one row per number;
        // scope and type may be null.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `blocked_numbers` (`phone_number` TEXT NOT NULL, `scope` TEXT, `type` TEXT, PRIMARY KEY(`phone_number`))");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42. Its identity hash must equal the
        // first hash given to RoomOpenHelper in createOpenHelper, or opening the file fails.
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '876821d3bc724a47eaa60e13c0108789')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `blocked_numbers`");
        // Callbacks hear about the destructive migration only after the table is gone; a null list
        // means none were configured and nothing is notified.
        List list = BlockedPhoneNumbersDatabase_Impl.callbacksForDrop(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(_db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables on a brand-new file and only forwards the event, in list
        // order.
        List list = BlockedPhoneNumbersDatabase_Impl.callbacksForCreate(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        BlockedPhoneNumbersDatabase_Impl blockedPhoneNumbersDatabase_Impl = this.database;
        // Order matters: the owner must hold the opened database before the tracker is initialised
        // on it and before open callbacks can query through it.
        BlockedPhoneNumbersDatabase_Impl.setDatabase(blockedPhoneNumbersDatabase_Impl, (FrameworkSQLiteDatabase) db);
        blockedPhoneNumbersDatabase_Impl.internalInitInvalidationTracker(db);
        List list = BlockedPhoneNumbersDatabase_Impl.callbacksForOpen(blockedPhoneNumbersDatabase_Impl);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops full-text-search sync triggers before any migration touches the tables;
        // onPostMigrate adds nothing back for this schema.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap hashMap = new HashMap(3);
        // TableInfo.Column arguments: name, declared type, not-null flag, position in the primary
        // key (1 for phone_number, 0 for columns outside the key), and a null default value.
        hashMap.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 1, null, 1));
        hashMap.put("scope", new TableInfo.Column("scope", "TEXT", false, 0, null, 1));
        hashMap.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected on blocked_numbers.
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(0);
        TableInfo tableInfo = new TableInfo("blocked_numbers", hashMap, foreignKeys, indices);
        TableInfo existing = TableInfo.read(db, "blocked_numbers");
        // Compares the expected description with what SQLite reports for the table on disk; a
        // column, key or nullability difference fails validation.
        if (tableInfo.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The message names the table and its entity class and prints both descriptions, so the
        // exception RoomOpenHelper raises on failure shows exactly what differs.
        return new RoomOpenHelper.ValidationResult(false, "blocked_numbers(net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumberDbEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
    }
}
