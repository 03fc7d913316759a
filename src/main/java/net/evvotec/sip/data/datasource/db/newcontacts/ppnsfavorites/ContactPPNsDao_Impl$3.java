/*
 * Holds the reusable statement that empties contacts_personal_phones_primary; deleteAllNumbers
 * acquires it and releases it around each run.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ContactPPNsDao_Impl$3 extends SharedSQLiteStatement {
    public ContactPPNsDao_Impl$3(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM contacts_personal_phones_primary";
    }
}
