/*
 * Room DAO for the contact_current_user table, built on the contact app database. The constructor
 * prepares an insertion adapter and a shared delete statement. Each public method wraps a helper
 * callable into an RxJava Single or Completable that reads these fields. No database work happens
 * until the returned stream is subscribed.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.currentuser;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;

import java.util.List;

import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase_Impl;

public final class ContactCurrentUserDao_Impl extends ContactCurrentUserDao {
    public final ContactAppDatabase_Impl database;
    public final EntityInsertionAdapter<ContactCurrentUserEntity> insertionAdapter;
    public final SharedSQLiteStatement clearStatement;

    public ContactCurrentUserDao_Impl(ContactAppDatabase_Impl roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new CurrentUserInsertionAdapter(roomDatabase);
        this.clearStatement = new CurrentUserDeleteStatement(roomDatabase);
    }

    @Override
    public Single<List<ContactCurrentUserEntity>> getCurrentUser() {
        // The query takes zero bind arguments. The acquired query object is handed to the
        // callable, which releases it only when it is finalized.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `contact_current_user`.`id` AS `id` FROM contact_current_user", 0);
        // createSingle runs the callable on subscription, so an empty table yields an empty list
        // rather than an error.
        return RxRoom.createSingle(new CurrentUserQueryCallable(this, query));
    }

    @Override
    public CompletableFromCallable insert(ContactCurrentUserEntity contactCurrentUserEntity) {
        // The entity is captured now, but it is inserted only when the Completable is subscribed.
        return new CompletableFromCallable(new CurrentUserInsertTransaction(this, contactCurrentUserEntity));
    }

    @Override
    public CompletableFromCallable clear() {
        // Deletes every row once subscribed. Each subscription runs the delete again.
        return new CompletableFromCallable(new CurrentUserClearTransaction(this));
    }
}
