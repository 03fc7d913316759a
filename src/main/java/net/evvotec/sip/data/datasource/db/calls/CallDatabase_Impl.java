/*
 * Room database holding caller display names. It builds the open helper around its schema
 * delegate, tracks changes to the caller_name table, clears that table on request and lazily
 * creates one shared CNameDao. The static accessors let the delegate, in another class, reach the
 * callback list and install the opened database here. createOpenHelper passes the file name and
 * the RoomOpenHelper callback to the factory taken from the DatabaseConfiguration. No
 * auto-migrations are declared, and the DAO is mapped to an empty converter list.
 */
package net.evvotec.sip.data.datasource.db.calls;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.evvotec.sip.data.datasource.db.calls.cname.CNameDao;
import net.evvotec.sip.data.datasource.db.calls.cname.CNameDao_Impl;

public final class CallDatabase_Impl extends CallDatabase {
    /**
     * Lazily created DAO; volatile so that the unlocked read in getCNameDao sees a fully
     * constructed object.
     */
    public volatile CNameDao_Impl _cNameDao;

    // Overridden only to open this protected member to the package, where the open helper
    // delegate calls it from onOpen.
    @Override
    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    // Accessors for the open-helper delegate, which lives outside this class.
    public static List callbacksForDrop(CallDatabase_Impl impl) {
        // Drop, create and open accessors share one list that can be null if no callbacks were
        // configured.
        return impl.mCallbacks;
    }

    public static List callbacksForCreate(CallDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(CallDatabase_Impl impl, FrameworkSQLiteDatabase mDatabase) {
        // Set from the delegate's onOpen before invalidation tracking begins, so later operations
        // on this object use the opened file.
        impl.mDatabase = mDatabase;
    }

    public static List callbacksForOpen(CallDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first hash must equal the one the delegate stores in room_master_table;
        // RoomOpenHelper checks the stored value against these when the file opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new CallDatabase_Impl$1(this),
                "06aab7cc6d8d8075514cbbf476a20c3a", "c6cd7affea435d354757eefe3352d144");

        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _builder.name(config.name);
        _builder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
        // The configured factory builds the real helper from the file name and open callback given
        // here.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observes just caller_name; there are no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "caller_name");
    }

    @Override
    public final void clearAllTables() {
        // Refuses to run on the main thread, since the delete and vacuum below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletes all rows while keeping the table, its index and the identity row, so the
            // schema still validates on the next open.
            _db.execSQL("DELETE FROM `caller_name`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoint the WAL and compact the file unless still inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations exist for this database, so the list stays empty.
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final Set _autoMigrationSpecs = new HashSet<>();
        return _autoMigrationSpecs;
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // CNameDao uses no type converters, so its list is empty.
        _typeConvertersMap.put(CNameDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final CNameDao getCNameDao() {
        // Double-checked locking: the unlocked check is the fast path, and the check inside the
        // lock ensures only one CNameDao_Impl is ever created.
        if (_cNameDao != null) {
            return _cNameDao;
        } else {
            synchronized(this) {
                if(_cNameDao == null) {
                    _cNameDao = new CNameDao_Impl(this);
                }
                return _cNameDao;
            }
        }
    }
}
