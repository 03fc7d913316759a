/*
 * Supplies a reusable Room statement that deletes every contacts_personal_sync row whose
 * sync_status equals its one bound argument.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class ClearSyncStatusStatement(
    __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {

    override fun createQuery(): String = "DELETE FROM contacts_personal_sync WHERE sync_status = ?"
}
