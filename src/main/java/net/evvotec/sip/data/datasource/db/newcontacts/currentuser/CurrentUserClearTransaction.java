/*
 * Deletes every row of contact_current_user through the DAO's shared statement, inside one
 * transaction.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.currentuser;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class CurrentUserClearTransaction implements Callable<Void> {
    public final ContactCurrentUserDao_Impl dao;

    public CurrentUserClearTransaction(ContactCurrentUserDao_Impl contactCurrentUserDao_Impl) {
        this.dao = contactCurrentUserDao_Impl;
    }

    @Override
    public Void call() throws Exception {
        SharedSQLiteStatement clearStatement = this.dao.clearStatement;
        RoomDatabase database = this.dao.database;
        // The statement is acquired before the transaction starts, so the outer finally can return
        // it even if beginning or committing fails.
        SupportSQLiteStatement acquire = clearStatement.acquire();
        try {
            database.beginTransaction();
            try {
                // If this throws, setTransactionSuccessful is skipped, and endTransaction rolls
                // the delete back.
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releasing after the transaction ends hands the shared statement back for reuse by
            // later clears.
            clearStatement.release(acquire);
        }
        return null;
    }
}
