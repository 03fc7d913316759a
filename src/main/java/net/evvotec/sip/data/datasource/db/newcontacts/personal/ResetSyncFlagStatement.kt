/*
 * Supplies a reusable Room statement that deletes each personal contact whose id has a sync row
 * with the sync status bound as its argument.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class ResetSyncFlagStatement(
    __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {

    override fun createQuery(): String =
        "\n        DELETE FROM \n            contacts_personal\n        WHERE \n            id IN (SELECT contact_id FROM contacts_personal_sync WHERE sync_status = ?)\n        "
}
