/*
 * Holds the reusable statement that empties contacts_ad_phones_primary; deleteAll acquires it and
 * releases it around each run.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ContactPPNsDao_Impl$4 extends SharedSQLiteStatement {
    public ContactPPNsDao_Impl$4(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM contacts_ad_phones_primary";
    }
}
