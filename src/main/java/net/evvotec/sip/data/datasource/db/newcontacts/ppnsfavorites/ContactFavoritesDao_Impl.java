/*
 * Implements the favourites DAO over the Room table contacts_favorites, whose rows hold a contact
 * id, a contact type and a sync status stored as an integer. Each read builds a pooled
 * RoomSQLiteQuery, and RxRoom wraps it in a Single that runs the query and maps each cursor row to
 * a ContactFavoritesEntity. Writes run inside a database transaction, either at once on the
 * caller's thread or deferred in a CompletableFromCallable until subscription. Statements built
 * once in the constructor are shared, and each use acquires and then releases one. Sync statuses
 * pass to and from integers through SyncStatus.Converter.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase_Impl;


public final class ContactFavoritesDao_Impl extends ContactFavoritesDao {

    /**
     * The row mapping below calls the static SyncStatus.Converter methods, not this instance.
     */
    public final SyncStatus.Converter converter = new SyncStatus.Converter();

    public final ContactAppDatabase_Impl database;

    /**
     * Used by insertAll, saveAll and save, so every entity write shares the same INSERT OR REPLACE
     * behaviour.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Shared statements compile their SQL lazily and hand out one reusable statement; every
     * acquire must be paired with a release.
     */
    public final SharedSQLiteStatement deleteByContactIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public ContactFavoritesDao_Impl(ContactAppDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ContactFavoritesEntity>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, ContactFavoritesEntity contactFavoritesEntity) {
                // Placeholders 1 to 3 follow the column list in createQuery, so reordering either
                // one without the other stores values in the wrong columns.
                supportSQLiteStatement.bindString(1, contactFavoritesEntity.getContactId());
                supportSQLiteStatement.bindString(2, contactFavoritesEntity.getContactType());
                SyncStatus.Converter syncStatusConverter = ContactFavoritesDao_Impl.this.converter;
                // The status is stored as its integer getValue(); readers turn it back with
                // SyncStatus.Converter.fromValue.
                supportSQLiteStatement.bindLong(3, contactFavoritesEntity.getStatus().getValue());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public final String createQuery() {
                // OR REPLACE makes saving an entity that clashes with an existing unique key
                // overwrite the old row instead of failing.
                return "INSERT OR REPLACE INTO `contacts_favorites` (`contact_id`,`contact_type`,`sync_status`) VALUES (?,?,?)";
            }
        };
        // Created but never kept.
        new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public final String createQuery() {
                return "DELETE FROM contacts_favorites WHERE sync_status = ?";
            }
        };
        this.deleteByContactIdStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public final String createQuery() {
                return "DELETE FROM contacts_favorites WHERE contact_id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public final String createQuery() {
                return "DELETE FROM contacts_favorites";
            }
        };
    }

    @Override // net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao
    public final Single<ContactFavoritesEntity> getByContactId(String contactId) {
        // The pooled query has one argument slot; finalize below returns it to the pool once the
        // Callable is collected.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contacts_favorites WHERE contact_id = ?", 1);
        query.bindString(1, contactId);
        return RxRoom.createSingle(new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                Cursor cursor = DBUtil.query(ContactFavoritesDao_Impl.this.database, query, false);
                try {
                    // Indices are looked up by name because SELECT * does not pin the column
                    // order; a missing column makes the lookup throw.
                    int contactIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
                    int contactTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_status");
                    // Only the first row is read, so any further rows with the same id are
                    // ignored.
                    ContactFavoritesEntity contactFavoritesEntity = cursor.moveToFirst() ? new ContactFavoritesEntity(cursor.getString(contactIdIndex), cursor.getString(contactTypeIndex), SyncStatus.Converter.fromValue(cursor.getInt(syncStatusIndex))) : null;
                    if (contactFavoritesEntity != null) {
                        return contactFavoritesEntity;
                    }
                    // With no matching row the Single fails with EmptyResultSetException instead
                    // of emitting null, so callers must treat that error as the absent case.
                    throw new EmptyResultSetException("Query returned empty result set: ".concat(query.getSql()));
                } finally {
                    // Closed in finally so the cursor is freed even when mapping a row throws.
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                query.release();
            }
        });
    }

    @Override // net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao
    public final Single<List<ContactFavoritesEntity>> getBySyncStatuses(final List<? extends SyncStatus> sources) {
        // One placeholder per status: two statuses give "IN (?,?)", and an empty list leaves the
        // IN list empty.
        StringBuilder sb = new StringBuilder("SELECT * FROM contacts_favorites WHERE sync_status IN (");
        int size = sources.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        String sql = sb.toString();
        // Arguments are bound now, when the method is called, not when the Single is subscribed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, size);
        Iterator it = sources.iterator();
        // Placeholders are 1-based, so the i-th status in iteration order goes to slot i as its
        // integer value.
        int i = 1;
        while (it.hasNext()) {
            SyncStatus source = (SyncStatus) it.next();
            query.bindLong(i, SyncStatus.Converter.toValue(source));
            i++;
        }
        return RxRoom.createSingle(new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                Cursor cursor = DBUtil.query(ContactFavoritesDao_Impl.this.database, query, false);
                try {
                    int contactIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
                    int contactTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_status");
                    // The list is pre-sized from the row count; no matching rows give an empty
                    // list, not an error.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new ContactFavoritesEntity(cursor.getString(contactIdIndex), cursor.getString(contactTypeIndex), SyncStatus.Converter.fromValue(cursor.getInt(syncStatusIndex))));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                query.release();
            }
        });
    }

    @Override // net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao
    public final Single<Integer> countBySyncStatuses(final List<? extends SyncStatus> sources) {
        // Same placeholder building as getBySyncStatuses, but only the number of matching rows is
        // returned.
        StringBuilder sb = new StringBuilder("SELECT count(*) FROM contacts_favorites WHERE sync_status IN (");
        int size = sources.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        String sql = sb.toString();
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, size);
        Iterator it = sources.iterator();
        int i = 1;
        while (it.hasNext()) {
            SyncStatus source = (SyncStatus) it.next();
            query.bindLong(i, SyncStatus.Converter.toValue(source));
            i++;
        }
        return RxRoom.createSingle(new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                Integer count = null;
                Cursor cursor = DBUtil.query(ContactFavoritesDao_Impl.this.database, query, false);
                try {
                    // The count is read from column 0; if there is no first row or its value is
                    // null, count stays null and the exception below is raised.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = Integer.valueOf(cursor.getInt(0));
                    }
                    if (count != null) {
                        return count;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: ".concat(query.getSql()));
                } finally {
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                query.release();
            }
        });
    }

    @Override // net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao
    public final void insertAll(ArrayList<ContactFavoritesEntity> arrayList) {
        RoomDatabase roomDatabase = this.database;
        // Throws if called from within a suspending Room transaction, where this blocking write is
        // not allowed.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // The whole batch goes through one transaction, so a failure part-way rolls back every
            // row already written.
            this.insertionAdapter.insert(arrayList);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override // net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao
    public final void replaceAll(ArrayList<ContactFavoritesEntity> arrayList) {
        RoomDatabase roomDatabase = this.database;
        // Unlike insertAll, no suspending-transaction check runs before the transaction starts.
        roomDatabase.beginTransaction();
        try {
            // Wrapping the inherited replaceAll makes everything it writes commit or roll back as
            // one unit.
            super.replaceAll(arrayList);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override // net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao
    public final Single<List<ContactFavoritesEntity>> getAll() {
        // Columns are aliased in a fixed order, so the reader below can use positions 0, 1 and 2
        // directly.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `contacts_favorites`.`contact_id` AS `contact_id`, `contacts_favorites`.`contact_type` AS `contact_type`, `contacts_favorites`.`sync_status` AS `sync_status` FROM contacts_favorites", 0);
        return RxRoom.createSingle(new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                Cursor cursor = DBUtil.query(ContactFavoritesDao_Impl.this.database, query, false);
                try {
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Position 0 is contact_id, 1 is contact_type and 2 is sync_status,
                        // matching the SELECT list.
                        arrayList.add(new ContactFavoritesEntity(cursor.getString(0), cursor.getString(1), SyncStatus.Converter.fromValue(cursor.getInt(2))));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                query.release();
            }
        });
    }

    @Override // net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao
    public final void deleteAll() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.deleteAllStatement;
        // Acquired before the transaction starts, so the outer finally can hand it back whatever
        // happens inside.
        SupportSQLiteStatement supportSQLiteStatement = sharedStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                supportSQLiteStatement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Released in the outer finally so the shared statement returns for reuse even when
            // the delete or the commit throws.
            sharedStatement.release(supportSQLiteStatement);
        }
    }

    @Override // net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao
    public final CompletableFromCallable deleteByContactId(final String contactId) {
        // Runs only on subscription, and each subscription deletes again; subscribing twice is
        // harmless because the second delete finds nothing.
        Callable callable = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                SharedSQLiteStatement sharedStatement = ContactFavoritesDao_Impl.this.deleteByContactIdStatement;
                RoomDatabase roomDatabase = ContactFavoritesDao_Impl.this.database;
                SupportSQLiteStatement supportSQLiteStatement = sharedStatement.acquire();
                // The id is bound on each run because the shared statement may still hold
                // arguments from an earlier use.
                supportSQLiteStatement.bindString(1, contactId);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        supportSQLiteStatement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedStatement.release(supportSQLiteStatement);
                }
                // The Completable ignores the returned value and completes once call returns
                // without throwing.
                return null;
            }
        };
        // Unlike deleteAll, nothing touches the database until a subscriber arrives.
        return new CompletableFromCallable(callable);
    }

    @Override // net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao
    public final CompletableFromCallable saveAll(final List<ContactFavoritesEntity> entities) {
        Callable callable = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                RoomDatabase roomDatabase = ContactFavoritesDao_Impl.this.database;
                roomDatabase.beginTransaction();
                try {
                    // All entities are written in one transaction, so either the whole list is
                    // saved or none of it is.
                    ContactFavoritesDao_Impl.this.insertionAdapter.insert(entities);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return null;
            }
        };
        return new CompletableFromCallable(callable);
    }

    @Override // net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao
    public final CompletableFromCallable save(final ContactFavoritesEntity entity) {
        Callable callable = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                RoomDatabase roomDatabase = ContactFavoritesDao_Impl.this.database;
                roomDatabase.beginTransaction();
                try {
                    // A single entity still goes through a transaction so the insert and the
                    // commit happen together.
                    ContactFavoritesDao_Impl.this.insertionAdapter.insert(entity);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return null;
            }
        };
        return new CompletableFromCallable(callable);
    }

    @Override // net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao
    public final CompletableFromCallable updateSyncStatus(final List<String> contactIds) {
        // The Companion reads here and in the Callable's initializer only fetch the static field;
        // no value from them is used.
        SyncStatus.Companion companion = SyncStatus.Companion;
        Callable callable = new Callable() {
            {
                SyncStatus.Companion initCompanion = SyncStatus.Companion;
            }

            @Override // java.util.concurrent.Callable
            public final Object call() {
                // For three ids the SQL ends in "IN (?,?,?)", giving four parameters: the status
                // at slot 1 and the ids at slots 2 to 4.
                StringBuilder sb = new StringBuilder("UPDATE contacts_favorites SET sync_status = ? WHERE contact_id IN (");
                StringUtil.appendPlaceholders(sb, contactIds.size());
                String sql = sb.append(")").toString();
                // Compiled fresh on each run because the number of placeholders depends on the
                // list size, so no shared statement fits.
                SupportSQLiteStatement supportSQLiteStatement = ContactFavoritesDao_Impl.this.database.compileStatement(sql);
                SyncStatus.Companion callCompanion = SyncStatus.Companion;
                // Every matched row gets sync_status 0, whatever its current status.
                supportSQLiteStatement.bindLong(1, 0);
                // Ids start at slot 2 because slot 1 holds the new status.
                int i = 2;
                for (String id : (List<String>) contactIds) {
                    supportSQLiteStatement.bindString(i, id);
                    i++;
                }
                RoomDatabase roomDatabase = ContactFavoritesDao_Impl.this.database;
                roomDatabase.beginTransaction();
                try {
                    // The update runs inside its own transaction; ids with no matching row are
                    // skipped without error.
                    supportSQLiteStatement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return null;
            }
        };
        return new CompletableFromCallable(callable);
    }
}
