/*
 * Shared Room statement that deletes every row of contacts_ad; it has no WHERE clause and takes no
 * arguments.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteAllContactsStatement(roomDatabase: RoomDatabase) : SharedSQLiteStatement(roomDatabase) {
    public override fun createQuery(): String {
        return "DELETE FROM contacts_ad"
    }
}
