/*
 * Loads at most one ContactADEntity.PrimaryPhoneNumber from the single-argument query built by
 * getByContactId, and fails the Single with EmptyResultSetException when no row matches. Columns
 * are found by name because that query uses SELECT *.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity;

class ContactPPNsDao_Impl$11 implements Callable<ContactADEntity.PrimaryPhoneNumber> {
    final ContactPPNsDao_Impl dao;
    final RoomSQLiteQuery query;

    public ContactPPNsDao_Impl$11(ContactPPNsDao_Impl contactPPNsDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = contactPPNsDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        // Releases the query only when this object is collected, so a Single that is subscribed
        // more than once still has its bound argument.
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final ContactADEntity.PrimaryPhoneNumber call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // getColumnIndexOrThrow fails the call if the table lacks one of these four columns,
            // instead of reading a wrong position.
            int identityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "contact_identity");
            int numberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sync_status");
            ContactADEntity.PrimaryPhoneNumber primaryPhoneNumber = null;
            // Only the first row is read; any further matching rows are ignored.
            if (cursor.moveToFirst()) {
                String string = cursor.getString(identityColumn);
                String string2 = cursor.getString(numberColumn);
                String string3 = cursor.getString(typeColumn);
                SyncStatus status = SyncStatus.Converter.fromValue(cursor.getInt(statusColumn));
                primaryPhoneNumber = new ContactADEntity.PrimaryPhoneNumber(string, string2, string3, status);
            }
            if (primaryPhoneNumber != null) {
                return primaryPhoneNumber;
            }
            // Room's Single cannot emit null, so an empty result becomes an error carrying the SQL
            // text.
            throw new EmptyResultSetException("Query returned empty result set: ".concat(this.query.getSql()));
        } finally {
            cursor.close();
        }
    }
}
