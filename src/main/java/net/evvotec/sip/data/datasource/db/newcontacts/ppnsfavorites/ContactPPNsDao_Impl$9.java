/*
 * Runs the getByContactIds query, which selects contacts_ad_phones_primary rows whose sync_status
 * is in a given list, and maps each row to a ContactADEntity.PrimaryPhoneNumber. An empty result
 * gives an empty list, not an error, and columns are looked up by name since the query uses SELECT
 * *.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity;

class ContactPPNsDao_Impl$9 implements Callable<List<ContactADEntity.PrimaryPhoneNumber>> {
    final ContactPPNsDao_Impl dao;
    final RoomSQLiteQuery query;

    public ContactPPNsDao_Impl$9(ContactPPNsDao_Impl contactPPNsDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = contactPPNsDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<ContactADEntity.PrimaryPhoneNumber> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        ArrayList<ContactADEntity.PrimaryPhoneNumber> arrayList;
        try {
            // getColumnIndexOrThrow fails the call if the result lacks one of these names.
            int identityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "contact_identity");
            int numberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sync_status");
            // Sized from the row count so the list does not grow while rows are added.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(identityColumn);
                String string2 = cursor.getString(numberColumn);
                String string3 = cursor.getString(typeColumn);
                // The integer column is mapped back to a SyncStatus, the reverse of the getValue
                // used on insert.
                SyncStatus status = SyncStatus.Converter.fromValue(cursor.getInt(statusColumn));
                arrayList.add(new ContactADEntity.PrimaryPhoneNumber(string, string2, string3, status));
            }
        } finally {
            // Closed in finally so a failed conversion still frees the cursor.
            cursor.close();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        // Release waits until collection so every subscription reuses the same bound statuses.
        this.query.release();
    }
}
