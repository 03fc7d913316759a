/*
 * A shared statement that deletes each contact whose id appears in a sync row with the status
 * bound to its single placeholder; the sync rows themselves are kept.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteContactsStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {

    override fun createQuery() =
        "\n        DELETE FROM \n            contacts_conference_bridge\n        WHERE \n            id IN (SELECT contact_id FROM contacts_conference_bridge_sync WHERE sync_status = ?)\n        "
}
