/*
 * Concrete Room database for the contacts schema. It builds the SQLite open helper around
 * ContactAppDatabaseOpenHelperDelegate, registers the thirteen tables with the invalidation
 * tracker, wipes them on request and hands out one lazily built DAO of each kind. The delegate
 * drives creation, validation and opening, and reaches back into this object through the static
 * accessors to read the callback list and store the open database. Each DAO accessor builds its
 * DAO with this database on first call and returns the cached one afterwards.
 */
package net.evvotec.sip.data.datasource.db.newcontacts;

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

import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADDao;
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADDao_Impl;
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactCommonDao;
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeDao;
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeDao_Impl;
import net.evvotec.sip.data.datasource.db.newcontacts.currentuser.ContactCurrentUserDao;
import net.evvotec.sip.data.datasource.db.newcontacts.currentuser.ContactCurrentUserDao_Impl;
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDao;
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDao_Impl;
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao;
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao_Impl;
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactPPNsDao;
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactPPNsDao_Impl;

@SuppressWarnings("unchecked")
public final class ContactAppDatabase_Impl extends ContactAppDatabase {
    /**
     * Cache for currentUserDao(). It is volatile so that an instance built under the lock is fully
     * visible to threads that read the field without locking; the other five DAO fields follow the
     * same rule.
     */
    public volatile ContactCurrentUserDao_Impl currentUserDao;

    public volatile ContactADDao_Impl adDao;

    public volatile ContactPersonalDao_Impl personalDao;

    public volatile ContactFavoritesDao_Impl favoritesDao;

    public volatile ContactConfBridgeDao_Impl confBridgeDao;

    public volatile ContactPPNsDao_Impl ppnsDao;

    // Overridden only to open this protected member to the package, where the open helper
    // delegate calls it from onOpen.
    @Override
    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    // Accessors that let the open-helper delegate reach the protected RoomDatabase state.
    public static List getCallbacks(ContactAppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Returns the same list as getCallbacks and getOpenCallbacks; a null list means no callbacks
     * were registered.
     */
    public static List getCreateCallbacks(ContactAppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Called from the delegate's onOpen, so the handle is set only once a connection has been
     * opened.
     */
    public static void setDatabase(ContactAppDatabase_Impl impl, FrameworkSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List getOpenCallbacks(ContactAppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first string must equal the hash createAllTables writes into room_master_table. The
        // second is a legacy hash that RoomOpenHelper also accepts when it checks the stored
        // value; if neither matches, the open fails.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new ContactAppDatabaseOpenHelperDelegate(this),
                "81cdeda480d96501f30b9eb4fe371334", "50045b60403c2e881ebd4fe499ad4f28");
        final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        // A null name, as with an in-memory Room builder, gives an in-memory database.
        builder.name(config.name);
        builder.callback(_openCallback);
        // The delegate's onOpen casts the database to FrameworkSQLiteDatabase, so the factory in
        // config must produce framework databases.
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Empty maps: the schema has no FTS shadow tables and no views. The table list must name
        // every entity table, or observers of a missing table would never be notified.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contact_current_user",
                "contacts_ad_ids",
                "contacts_ad",
                "contacts_ad_phones",
                "contacts_ad_phones_primary",
                "contacts_personal",
                "contacts_personal_phones",
                "contacts_personal_phones_primary",
                "contacts_personal_emails",
                "contacts_personal_sync",
                "contacts_conference_bridge",
                "contacts_conference_bridge_sync",
                "contacts_favorites");
    }

    @Override
    public final void clearAllTables() {
        // Fails fast when called on the main thread unless the database allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `contact_current_user`");
            _db.execSQL("DELETE FROM `contacts_ad_ids`");
            _db.execSQL("DELETE FROM `contacts_ad`");
            _db.execSQL("DELETE FROM `contacts_ad_phones`");
            _db.execSQL("DELETE FROM `contacts_ad_phones_primary`");
            _db.execSQL("DELETE FROM `contacts_personal`");
            _db.execSQL("DELETE FROM `contacts_personal_phones`");
            _db.execSQL("DELETE FROM `contacts_personal_phones_primary`");
            _db.execSQL("DELETE FROM `contacts_personal_emails`");
            _db.execSQL("DELETE FROM `contacts_personal_sync`");
            _db.execSQL("DELETE FROM `contacts_conference_bridge`");
            _db.execSQL("DELETE FROM `contacts_conference_bridge_sync`");
            _db.execSQL("DELETE FROM `contacts_favorites`");
            // Without this call, endTransaction rolls the deletes back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped whenever inTransaction() returns true.
            if (!_db.inTransaction()) {
                // SQLite refuses VACUUM inside a transaction. Outside one, VACUUM rebuilds the
                // file and gives back the pages the deletes freed.
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list, meaning none of them needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ContactCurrentUserDao.class, Collections.emptyList());
        _typeConvertersMap.put(ContactADDao.class, Collections.emptyList());
        _typeConvertersMap.put(ContactPersonalDao.class, Collections.emptyList());
        _typeConvertersMap.put(ContactFavoritesDao.class, Collections.emptyList());
        _typeConvertersMap.put(ContactConfBridgeDao.class, Collections.emptyList());
        _typeConvertersMap.put(ContactPPNsDao.class, Collections.emptyList());
        _typeConvertersMap.put(ContactCommonDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are declared, so version changes are handled
        // only by migrations supplied elsewhere or by a destructive drop.
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final ContactCurrentUserDao currentUserDao() {
        // Fast path without locking once the DAO exists.
        if (this.currentUserDao != null) {
            return this.currentUserDao;
        } else {
            synchronized(this) {
                // Checked again under the lock, so two threads that both saw null on the fast path
                // still end up sharing one instance.
                if(this.currentUserDao == null) {
                    this.currentUserDao = new ContactCurrentUserDao_Impl(this);
                }
                return this.currentUserDao;
            }
        }
    }

    @Override
    public final ContactADDao adDao() {
        if (this.adDao != null) {
            return this.adDao;
        } else {
            synchronized(this) {
                if(this.adDao == null) {
                    this.adDao = new ContactADDao_Impl(this);
                }
                return this.adDao;
            }
        }
    }

    @Override
    public final ContactPersonalDao personalDao() {
        if (this.personalDao != null) {
            return this.personalDao;
        } else {
            synchronized(this) {
                if(this.personalDao == null) {
                    this.personalDao = new ContactPersonalDao_Impl(this);
                }
                return this.personalDao;
            }
        }
    }

    @Override
    public final ContactFavoritesDao favoritesDao() {
        if (this.favoritesDao != null) {
            return this.favoritesDao;
        } else {
            synchronized(this) {
                if(this.favoritesDao == null) {
                    this.favoritesDao = new ContactFavoritesDao_Impl(this);
                }
                return this.favoritesDao;
            }
        }
    }

    @Override
    public final ContactConfBridgeDao confBridgeDao() {
        if (this.confBridgeDao != null) {
            return this.confBridgeDao;
        } else {
            synchronized(this) {
                if(this.confBridgeDao == null) {
                    this.confBridgeDao = new ContactConfBridgeDao_Impl(this);
                }
                return this.confBridgeDao;
            }
        }
    }

    @Override
    public final ContactPPNsDao ppnsDao() {
        if (this.ppnsDao != null) {
            return this.ppnsDao;
        } else {
            synchronized(this) {
                if(this.ppnsDao == null) {
                    this.ppnsDao = new ContactPPNsDao_Impl(this);
                }
                return this.ppnsDao;
            }
        }
    }
}
