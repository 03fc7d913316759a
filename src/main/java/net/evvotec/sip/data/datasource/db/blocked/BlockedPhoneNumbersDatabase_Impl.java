/*
 * Room database for blocked phone numbers. It builds the SQLite open helper around the schema
 * delegate and tracks changes to the one blocked_numbers table. It also empties that table on
 * request and hands out a single shared DAO. The static accessors let the delegate, a separate
 * class, read the registered callback list and install the opened database on this object.
 * createOpenHelper passes only the file name and the RoomOpenHelper callback on to the factory
 * taken from the DatabaseConfiguration. No auto-migrations are declared, and the DAO is mapped to
 * an empty converter list.
 */
package net.evvotec.sip.data.datasource.db.blocked;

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

public final class BlockedPhoneNumbersDatabase_Impl extends BlockedPhoneNumbersDatabase {
    /**
     * Created on first use; volatile so that the unlocked first check in blockedPhoneNumbersDao
     * never sees a half-built instance published by another thread.
     */
    public volatile BlockedPhoneNumbersDao_Impl _blockedPhoneNumbersDao;

    // Overridden only to open this protected member to the package, where the open helper
    // delegate calls it from onOpen.
    @Override
    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    // Accessors for the open-helper delegate, which lives outside this class.
    public static List callbacksForDrop(BlockedPhoneNumbersDatabase_Impl impl) {
        // All three callback accessors return the same list, which may be null when no callbacks
        // were configured; callers check for null.
        return impl.mCallbacks;
    }

    public static List callbacksForCreate(BlockedPhoneNumbersDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(BlockedPhoneNumbersDatabase_Impl impl, FrameworkSQLiteDatabase mDatabase) {
        // Called from the delegate's onOpen before the invalidation tracker starts, so work on
        // this object afterwards uses the freshly opened file.
        impl.mDatabase = mDatabase;
    }

    public static List callbacksForOpen(BlockedPhoneNumbersDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first hash must match the identity hash the delegate writes into room_master_table;
        // RoomOpenHelper compares the stored value with these on open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new BlockedPhoneNumbersDatabase_Impl$1(this),
                "876821d3bc724a47eaa60e13c0108789", "ad3946141168959f39a94cc8e6ce0c8a");

        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _builder.name(config.name);
        _builder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
        // The concrete helper comes from the factory in the configuration; this method decides
        // only the file name and the open callback.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only blocked_numbers is observed; the empty maps mean there are no shadow tables and no
        // views to relate to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "blocked_numbers");
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, since the delete and vacuum below do blocking I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Rows are deleted but the table stays, so the schema and the room_master_table row
            // remain valid.
            _db.execSQL("DELETE FROM `blocked_numbers`");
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
        // Empty list: this database has no auto-migrations to contribute.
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
        // Lists the DAO with an empty converter list, since it needs no type converters.
        _typeConvertersMap.put(BlockedPhoneNumbersDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final BlockedPhoneNumbersDao blockedPhoneNumbersDao() {
        // Double-checked locking: once set, the DAO is returned without locking; the second check
        // inside the lock stops two racing threads from each creating one.
        if (_blockedPhoneNumbersDao != null) {
            return _blockedPhoneNumbersDao;
        } else {
            synchronized(this) {
                if(_blockedPhoneNumbersDao == null) {
                    _blockedPhoneNumbersDao = new BlockedPhoneNumbersDao_Impl(this);
                }
                return _blockedPhoneNumbersDao;
            }
        }
    }
}
