/*
 * Reads one integer from column 0 of the first row of the getNotSyncedByContactIds count query and
 * emits it through the Single, failing with EmptyResultSetException when no row or a NULL comes
 * back.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class ContactPPNsDao_Impl$12 implements Callable<Integer> {
    final ContactPPNsDao_Impl dao;
    final RoomSQLiteQuery query;

    public ContactPPNsDao_Impl$12(ContactPPNsDao_Impl contactPPNsDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = contactPPNsDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        Integer num;
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // A missing row and a NULL value both count as no result; a count(*) query gives one
            // non-null row, so zero is returned as 0 rather than as an error.
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                num = null;
            } else {
                num = Integer.valueOf(cursor.getInt(0));
            }
            if (num != null) {
                return num;
            }
            // Thrown inside try so the finally block still closes the cursor.
            throw new EmptyResultSetException("Query returned empty result set: ".concat(this.query.getSql()));
        } finally {
            cursor.close();
        }
    }
}
