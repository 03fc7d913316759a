/*
 * Supplies the schema hooks that RoomOpenHelper calls for the call database. It creates or drops
 * the caller_name table and its index on number_original. It validates an existing table against
 * the expected columns and index, and forwards create, open and destructive-migration events to
 * the owner's registered callbacks. The only state it keeps is the owning CallDatabase_Impl; it
 * reads the callback list and sets the database field through that class's static accessors.
 * onOpen attaches the opened database first, then starts invalidation tracking, then runs open
 * callbacks.
 */
package net.evvotec.sip.data.datasource.db.calls;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

class CallDatabase_Impl$1 extends RoomOpenHelper.Delegate {
    /**
     * Owner whose callbacks are notified and whose database field is set on open.
     */
    public final CallDatabase_Impl database;

    public CallDatabase_Impl$1(CallDatabase_Impl callDatabase_Impl) {
        // Schema version 1; RoomOpenHelper hands it to the SQLite open helper to pick create,
        // migrate or plain open.
        super(1);
        this.database = callDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        // All three columns reject null, and number_original is the primary key, so each original
        // number maps to one display name and one international form. The named index and the
        // id-42 identity row must exist for validation and the identity check on open to pass.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `caller_name` (`number_original` TEXT NOT NULL, `display_name` TEXT NOT NULL, `number_international` TEXT NOT NULL, PRIMARY KEY(`number_original`))"); _db.execSQL("CREATE INDEX IF NOT EXISTS `index_caller_name_number_original` ON `caller_name` (`number_original`)"); _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"); _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '06aab7cc6d8d8075514cbbf476a20c3a')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `caller_name`");
        // Notifies callbacks only after the table is dropped; a null list is skipped.
        List list = CallDatabase_Impl.callbacksForDrop(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(_db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file and only forwards onCreate in list order.
        List list = CallDatabase_Impl.callbacksForCreate(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        CallDatabase_Impl callDatabase_Impl = this.database;
        // Must run before the tracker setup below, which works on the database held by the owner.
        CallDatabase_Impl.setDatabase(callDatabase_Impl, (FrameworkSQLiteDatabase) db);
        callDatabase_Impl.internalInitInvalidationTracker(db);
        List list = CallDatabase_Impl.callbacksForOpen(callDatabase_Impl);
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
        // Drops full-text-search sync triggers before migration; onPostMigrate has nothing to
        // restore here.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap hashMap = new HashMap(3);
        // Arguments: column name, type, not-null flag, primary-key position (1 only for
        // number_original) and a null default.
        hashMap.put("number_original", new TableInfo.Column("number_original", "TEXT", true, 1, null, 1));
        hashMap.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, 1));
        hashMap.put("number_international", new TableInfo.Column("number_international", "TEXT", true, 0, null, 1));
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(1);
        // The index is non-unique, covers number_original ascending, and must be present on disk
        // for validation to pass.
        indices.add(new TableInfo.Index("index_caller_name_number_original", false, Arrays.asList("number_original"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("caller_name", hashMap, foreignKeys, indices);
        TableInfo existing = TableInfo.read(db, "caller_name");
        // Any difference from the table SQLite reports, including its indices, yields an invalid
        // result.
        if (tableInfo.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The message names the table and the CNameEntity class and prints expected and found
        // descriptions for diagnosis.
        return new RoomOpenHelper.ValidationResult(false, "caller_name(net.evvotec.sip.data.datasource.db.calls.cname.CNameEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
    }
}
