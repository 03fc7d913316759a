/*
 * Implements ContactPPNsDao over two tables, contacts_ad_phones_primary keyed by contact_identity
 * and contacts_personal_phones_primary keyed by contact_id, each holding a number, a type and a
 * sync status. Read methods acquire and bind a RoomSQLiteQuery at once, then hand a numbered
 * Callable to RxRoom.createSingle, so the SQL runs only on subscription. The insert, insertAll and
 * status-update methods return a CompletableFromCallable that does its work on subscription, while
 * the Sync, replace and delete methods work on the calling thread inside a transaction. The two
 * insertion adapters and two delete statements are built once in the constructor and shared by all
 * calls.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase_Impl;
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity;
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity;

public final class ContactPPNsDao_Impl extends ContactPPNsDao {
    public final SyncStatus.Converter __syncStatus_enumerator_converter = new SyncStatus.Converter();
    /**
     * Shared by every callable and adapter in this DAO; all queries and transactions go through
     * it.
     */
    public final ContactAppDatabase_Impl database;
    /**
     * Writes to contacts_personal_phones_primary; the _1 adapter below writes to
     * contacts_ad_phones_primary.
     */
    public final EntityInsertionAdapter<ContactPersonalEntity.PrimaryPhoneNumber> __insertAdapterOfPrimaryPhoneNumber;
    public final EntityInsertionAdapter<ContactADEntity.PrimaryPhoneNumber> __insertAdapterOfPrimaryPhoneNumber_1;
    /**
     * Empties contacts_personal_phones_primary; acquired and released by deleteAllNumbers.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllNumbers;
    /**
     * Empties contacts_ad_phones_primary; acquired and released by deleteAll.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAdPhones;

    /**
     * Builds the adapters and statements once, so each later call reuses them instead of creating
     * new objects.
     */
    public ContactPPNsDao_Impl(ContactAppDatabase_Impl database) {
        this.database = database;
        __insertAdapterOfPrimaryPhoneNumber = new ContactPPNsDao_Impl$1(this, database);
        __insertAdapterOfPrimaryPhoneNumber_1 = new ContactPPNsDao_Impl$2(this, database);
        __preparedStmtOfDeleteAllNumbers = new ContactPPNsDao_Impl$3(database);
        __preparedStmtOfDeleteAdPhones = new ContactPPNsDao_Impl$4(database);
    }

    @Override
    public final Single<ContactADEntity.PrimaryPhoneNumber> getByContactId(String contactIdentity) {
        // The contact identity is bound now, while the SELECT runs in the Callable only when the
        // Single is subscribed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contacts_ad_phones_primary WHERE contact_identity = ?", 1);
        query.bindString(1, contactIdentity);
        return RxRoom.createSingle(new ContactPPNsDao_Impl$11(this, query));
    }

    @Override
    public final Single<List<ContactADEntity.PrimaryPhoneNumber>> getAll() {
        // The explicit column list fixes the positions 0 to 3 that the mapping Callable reads.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `contacts_ad_phones_primary`.`contact_identity` AS `contact_identity`, `contacts_ad_phones_primary`.`number` AS `number`, `contacts_ad_phones_primary`.`type` AS `type`, `contacts_ad_phones_primary`.`sync_status` AS `sync_status` FROM contacts_ad_phones_primary", 0);
        return RxRoom.createSingle(new ContactPPNsDao_Impl$10(this, query));
    }

    @Override
    public final Single<List<ContactADEntity.PrimaryPhoneNumber>> getByContactIds(List<? extends SyncStatus> list) {
        // Filters on sync_status, not on contact ids: each status gets one placeholder, so two
        // statuses give IN (?,?) and bindings 1 and 2.
        StringBuilder newBuilderFrom = new StringBuilder("SELECT * FROM contacts_ad_phones_primary WHERE sync_status IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(newBuilderFrom, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(newBuilderFrom.append(")").toString(), size);
        int i = 1;
        for (SyncStatus status : (List<SyncStatus>) list) {
            query.bindLong(i, SyncStatus.Converter.toValue(status));
            i++;
        }
        return RxRoom.createSingle(new ContactPPNsDao_Impl$9(this, query));
    }

    @Override
    public final Single<Integer> getNotSyncedByContactIds(List<? extends SyncStatus> list) {
        // Both tables are listed in FROM with no join condition, so the count is the product of
        // the matching rows in each table; for example 2 matching ad rows and 3 matching personal
        // rows give 6, and no match in either table gives 0.
        StringBuilder newBuilderFrom = new StringBuilder("\n        SELECT count(*) FROM\n            contacts_ad_phones_primary,\n            contacts_personal_phones_primary\n        WHERE \n            contacts_ad_phones_primary.sync_status IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(newBuilderFrom, size);
        newBuilderFrom.append(")");
        newBuilderFrom.append("\n");
        newBuilderFrom.append("        AND");
        newBuilderFrom.append("\n");
        newBuilderFrom.append("           contacts_personal_phones_primary.sync_status IN (");
        int size2 = list.size();
        StringUtil.appendPlaceholders(newBuilderFrom, size2);
        newBuilderFrom.append(")");
        newBuilderFrom.append("\n");
        newBuilderFrom.append("        ");
        // The argument count is size2 + size, twice the list length, because the list fills both
        // IN clauses.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(newBuilderFrom.toString(), size2 + size);
        // The same statuses are bound to both IN lists.
        int i = 1;
        for (SyncStatus status : (List<SyncStatus>) list) {
            query.bindLong(i, SyncStatus.Converter.toValue(status));
            i++;
        }
        // The second IN list starts right after the first: with two statuses the bindings are 1
        // and 2, then 3 and 4.
        int size3 = size + 1;
        for (SyncStatus status : (List<SyncStatus>) list) {
            query.bindLong(size3, SyncStatus.Converter.toValue(status));
            size3++;
        }
        return RxRoom.createSingle(new ContactPPNsDao_Impl$12(this, query));
    }

    @Override
    public final Single<ContactPersonalEntity.PrimaryPhoneNumber> getByType(String contactId) {
        // Looks up by contact_id in contacts_personal_phones_primary; the mapping Callable turns
        // no match into EmptyResultSetException.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contacts_personal_phones_primary WHERE contact_id = ?", 1);
        query.bindString(1, contactId);
        return RxRoom.createSingle(new ContactPPNsDao_Impl$8(this, query));
    }

    @Override
    public final Single<List<ContactPersonalEntity.PrimaryPhoneNumber>> getByTypes(List<? extends SyncStatus> list) {
        // Filters on sync_status, with one placeholder per status and bindings starting at 1.
        StringBuilder newBuilderFrom = new StringBuilder("SELECT * FROM contacts_personal_phones_primary WHERE sync_status IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(newBuilderFrom, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(newBuilderFrom.append(")").toString(), size);
        int i = 1;
        for (SyncStatus status : (List<SyncStatus>) list) {
            query.bindLong(i, SyncStatus.Converter.toValue(status));
            i++;
        }
        return RxRoom.createSingle(new ContactPPNsDao_Impl$7(this, query));
    }

    @Override
    public final void insertAllSync(ArrayList<ContactADEntity.PrimaryPhoneNumber> list) {
        // Room's check that this blocking call is not made inside a suspending transaction; it
        // runs before the transaction starts.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All rows go through one transaction, so a failure part way leaves none of this batch
            // written.
            __insertAdapterOfPrimaryPhoneNumber_1.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void insertAllNumbersSync(ArrayList<ContactPersonalEntity.PrimaryPhoneNumber> list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One transaction for the whole list; a failure rolls back every row of this call.
            __insertAdapterOfPrimaryPhoneNumber.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void replaceAll(ArrayList<ContactADEntity.PrimaryPhoneNumber> list) {
        // Runs the parent's replaceAll in one transaction, so all its database steps commit
        // together or, if one throws, are rolled back together.
        database.beginTransaction();
        try {
            super.replaceAll(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void replaceAllNumbers(ArrayList<ContactPersonalEntity.PrimaryPhoneNumber> list) {
        // Wraps the parent's replaceAllNumbers in one transaction so its steps cannot be left half
        // done.
        database.beginTransaction();
        try {
            super.replaceAllNumbers(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired here and released in the outer finally, so it returns
        // to the pool even when the delete or the transaction fails.
        SupportSQLiteStatement acquire = __preparedStmtOfDeleteAdPhones.acquire();
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAdPhones.release(acquire);
        }
    }

    @Override
    public final void deleteAllNumbers() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released after it ends, in the outer finally, so it
        // goes back to the pool on failure too.
        SupportSQLiteStatement acquire = __preparedStmtOfDeleteAllNumbers.acquire();
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllNumbers.release(acquire);
        }
    }

    @Override
    public final CompletableFromCallable insertAll(List<ContactADEntity.PrimaryPhoneNumber> list) {
        // The Completable runs the Callable on each subscription; nothing is written until then.
        ContactPPNsDao_Impl$6 callable = new ContactPPNsDao_Impl$6(this, list);
        return new CompletableFromCallable(callable);
    }

    @Override
    public final CompletableFromCallable updateStatusByContactIds(List<String> list, SyncStatus syncStatus) {
        // The SQL is built inside the Callable, so its placeholder count matches the list size
        // when it runs, not when this method is called.
        ContactPPNsDao_Impl$13 callable = new ContactPPNsDao_Impl$13(this, list, syncStatus);
        return new CompletableFromCallable(callable);
    }

    @Override
    public final CompletableFromCallable insertAllNumbers(List<ContactPersonalEntity.PrimaryPhoneNumber> list) {
        // Inserts into contacts_personal_phones_primary through the Callable, only when
        // subscribed.
        ContactPPNsDao_Impl$5 callable = new ContactPPNsDao_Impl$5(this, list);
        return new CompletableFromCallable(callable);
    }

    @Override
    public final CompletableFromCallable updateStatusByNumbers(List<String> list, SyncStatus syncStatus) {
        // Updates contacts_personal_phones_primary rows by contact_id; the list holds contact ids,
        // and nothing runs until the Completable is subscribed.
        ContactPPNsDao_Impl$14 callable = new ContactPPNsDao_Impl$14(this, list, syncStatus);
        return new CompletableFromCallable(callable);
    }
}
