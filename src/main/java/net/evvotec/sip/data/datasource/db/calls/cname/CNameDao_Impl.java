/*
 * Room DAO for the caller_name table that builds one insertion adapter on the shared call database
 * at construction. insertAll turns a batch insert into a Completable. The adapter and the database
 * are both read later by the transaction callable, so both fields must be set before any returned
 * Completable runs.
 */
package net.evvotec.sip.data.datasource.db.calls.cname;

import androidx.room.EntityInsertionAdapter;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;

import java.util.ArrayList;

import net.evvotec.sip.data.datasource.db.calls.CallDatabase_Impl;

public final class CNameDao_Impl implements CNameDao {
    public final CallDatabase_Impl database;
    public final EntityInsertionAdapter<CNameEntity> insertionAdapter;

    public CNameDao_Impl(CallDatabase_Impl roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new CNameInsertionAdapter(roomDatabase);
    }

    @Override
    public CompletableFromCallable insertAll(ArrayList cNameEntities) {
        return new CompletableFromCallable(new CNameInsertTransaction(this, cNameEntities));
    }
}
