/*
 * A shared statement that deletes all sync rows whose sync_status equals the single bound value;
 * contacts are untouched.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteSyncRecordsStatement(database: RoomDatabase) :
    SharedSQLiteStatement(database) {

    override fun createQuery() = "DELETE FROM contacts_conference_bridge_sync WHERE sync_status = ?"
}
