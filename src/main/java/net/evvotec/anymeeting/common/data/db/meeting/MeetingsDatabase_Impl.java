/*
 * Room database implementation holding a single meetings table at schema version 1.
 * createOpenHelper builds a delegate that creates, drops, validates and opens the schema, and
 * passes it to the configured SQLite helper factory. onOpen stores the opened connection and
 * starts the invalidation tracker, which watches the meetings table. meetingDao lazily builds the
 * one DAO that works over this database, and clearAllTables empties the table and then compacts
 * the file.
 */
package net.evvotec.anymeeting.common.data.db.meeting;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.evvotec.anymeeting.common.data.db.meeting.dao.MeetingsDao;
import net.evvotec.anymeeting.common.data.db.meeting.dao.MeetingsDao_Impl;

public final class MeetingsDatabase_Impl extends MeetingsDatabase {
    /**
     * Volatile so that a DAO built under the lock in meetingDao is fully visible to threads that
     * read this field without the lock.
     */
    private volatile MeetingsDao _meetingsDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Fails if called on the main thread, because the delete, checkpoint and vacuum below are
        // all blocking disk work.
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            // setTransactionSuccessful must run before endTransaction, or the delete is rolled
            // back.
            beginTransaction();
            database.execSQL("DELETE FROM `meetings`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint and vacuum sit in finally, so they run even when the delete throws;
            // the full checkpoint folds the write-ahead log into the main file before compaction.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when this call was made
            // within an outer transaction that endTransaction did not close.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so the tracker watches only the meetings table
        // by name.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "meetings");
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Version 1 is the schema version Room compares with the version stored in the file to
        // decide whether migration is needed.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(@NonNull SupportSQLiteDatabase database) {
                // Column nullability and the external_id primary key here must match the TableInfo
                // built in onValidateSchema, or opening an existing database fails validation.
                database.execSQL("CREATE TABLE IF NOT EXISTS `meetings` (`external_id` TEXT NOT NULL, `meeting_code` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `shortcut` TEXT, `meeting_url` TEXT NOT NULL, `organizer_name` TEXT, `is_organiser` INTEGER NOT NULL, `title` TEXT NOT NULL, `meeting_password` TEXT, `duration` INTEGER NOT NULL, `is_phone_call` INTEGER NOT NULL, `external_email` TEXT, `external_meeting_type` TEXT, `attendees` TEXT, `is_started` INTEGER NOT NULL, PRIMARY KEY(`external_id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash into the fixed row 42 of Room's master table, which
                // Room reads back on later opens to detect a schema change made without a version
                // bump.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a8da61cf409c64ac772757f29628b19')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(@NonNull SupportSQLiteDatabase database) {
                // Only the meetings table is dropped; room_master_table is left in place.
                database.execSQL("DROP TABLE IF EXISTS `meetings`");
                List list = MeetingsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(@NonNull SupportSQLiteDatabase database) {
                List list = MeetingsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        // Forwards creation to every registered callback, in list order.
                        it.next().onCreate(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(@NonNull SupportSQLiteDatabase database) {
                // The connection is stored and the tracker initialised before the callbacks run,
                // so a callback that queries or observes the database finds it ready.
                MeetingsDatabase_Impl.this.mDatabase = database;
                MeetingsDatabase_Impl.this.internalInitInvalidationTracker(database);
                List list = MeetingsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onOpen(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(@NonNull SupportSQLiteDatabase database) {
                // Removes any FTS sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(@NonNull SupportSQLiteDatabase database) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase database) {
                // Expected shape of meetings, with 16 columns. The third argument is NOT NULL and
                // the fourth is the primary key position, so external_id is the only key column,
                // at position 1, and every other column has 0.
                HashMap<String, TableInfo.Column> _columnsMeetings = new HashMap<>(16);
                _columnsMeetings.put("external_id", new TableInfo.Column("external_id", "TEXT", true, 1, null, 1));
                _columnsMeetings.put("meeting_code", new TableInfo.Column("meeting_code", "TEXT", false, 0, null, 1));
                _columnsMeetings.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                _columnsMeetings.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
                _columnsMeetings.put("shortcut", new TableInfo.Column("shortcut", "TEXT", false, 0, null, 1));
                _columnsMeetings.put("meeting_url", new TableInfo.Column("meeting_url", "TEXT", true, 0, null, 1));
                _columnsMeetings.put("organizer_name", new TableInfo.Column("organizer_name", "TEXT", false, 0, null, 1));
                _columnsMeetings.put("is_organiser", new TableInfo.Column("is_organiser", "INTEGER", true, 0, null, 1));
                _columnsMeetings.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsMeetings.put("meeting_password", new TableInfo.Column("meeting_password", "TEXT", false, 0, null, 1));
                _columnsMeetings.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsMeetings.put("is_phone_call", new TableInfo.Column("is_phone_call", "INTEGER", true, 0, null, 1));
                _columnsMeetings.put("external_email", new TableInfo.Column("external_email", "TEXT", false, 0, null, 1));
                _columnsMeetings.put("external_meeting_type", new TableInfo.Column("external_meeting_type", "TEXT", false, 0, null, 1));
                _columnsMeetings.put("attendees", new TableInfo.Column("attendees", "TEXT", false, 0, null, 1));
                _columnsMeetings.put("is_started", new TableInfo.Column("is_started", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMeetings = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMeetings = new HashSet<>(0);
                TableInfo _infoMeetings = new TableInfo("meetings", _columnsMeetings, _foreignKeysMeetings, _indicesMeetings);
                // Reads the actual table from the file; a difference such as a missing attendees
                // column or a nullable title makes the two TableInfo objects unequal.
                TableInfo _existingMeetings = TableInfo.read(database, "meetings");
                if (!_infoMeetings.equals(_existingMeetings)) {
                    // Returning false, with both shapes in the message, makes Room reject the open
                    // instead of running against a mismatched schema.
                    return new RoomOpenHelper.ValidationResult(false, "meetings(net.evvotec.anymeeting.common.data.db.meeting.entity.MeetingEntity).\n Expected:\n" + _infoMeetings + "\n Found:\n" + _existingMeetings);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9a8da61cf409c64ac772757f29628b19", "d86542766a01690c99721f1b80d74a65");
        // The helper is built from the caller's context and database name, with the Room callback
        // above as its open callback, so every create, upgrade and open passes through the
        // delegate.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = builder.build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Empty because this database declares no auto-migrations, and the next method likewise
        // returns no required specs.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO class to the converter classes it needs, so Room can check that each one
        // was supplied when the database was built.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MeetingsDao.class, MeetingsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // net.evvotec.anymeeting.common.data.db.meeting.MeetingsDatabase
    public MeetingsDao meetingDao() {
        MeetingsDao meetingsDao;
        // Fast path without locking once the DAO exists; the second null check inside the lock
        // stops two threads that both saw null from creating two DAOs.
        if (this._meetingsDao != null) {
            return this._meetingsDao;
        }
        synchronized (this) {
            if (this._meetingsDao == null) {
                this._meetingsDao = new MeetingsDao_Impl(this);
            }
            meetingsDao = this._meetingsDao;
        }
        return meetingsDao;
    }
}
