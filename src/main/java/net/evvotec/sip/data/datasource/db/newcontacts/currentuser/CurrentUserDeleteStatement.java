/*
 * Shared statement whose SQL removes all rows of contact_current_user. It is compiled against the
 * database passed to the constructor.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.currentuser;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CurrentUserDeleteStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM contact_current_user";
    }

    public CurrentUserDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
