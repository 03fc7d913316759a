/*
 * Runs the getAll query on contacts_ad_phones_primary and maps every row to a
 * ContactADEntity.PrimaryPhoneNumber, giving an empty list when the table is empty. The DAO wraps
 * it in RxRoom.createSingle, so the query runs when the Single is subscribed.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity;

class ContactPPNsDao_Impl$10 implements Callable<List<ContactADEntity.PrimaryPhoneNumber>> {
    final ContactPPNsDao_Impl dao;
    final RoomSQLiteQuery query;

    public ContactPPNsDao_Impl$10(ContactPPNsDao_Impl contactPPNsDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = contactPPNsDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<ContactADEntity.PrimaryPhoneNumber> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        ArrayList<ContactADEntity.PrimaryPhoneNumber> arrayList;
        try {
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Reads columns by position 0 to 3, which only works because getAll selects
                // exactly contact_identity, number, type, sync_status in that order; changing that
                // SELECT order would swap fields.
                String string = cursor.getString(0);
                String string2 = cursor.getString(1);
                String string3 = cursor.getString(2);
                SyncStatus status = SyncStatus.Converter.fromValue(cursor.getInt(3));
                arrayList.add(new ContactADEntity.PrimaryPhoneNumber(string, string2, string3, status));
            }
        } finally {
            // Closed in finally so the cursor is freed even when a row fails to convert.
            cursor.close();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        // The query is handed back to Room only when this object is collected, so it stays bound
        // for every subscription to the Single.
        this.query.release();
    }
}
