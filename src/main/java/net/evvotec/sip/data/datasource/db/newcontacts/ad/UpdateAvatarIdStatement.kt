/*
 * Shared Room statement that sets avatar_id on the contacts_ad row with a matching identity.
 * Callers bind the avatar id to index 1 and the identity to index 2.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateAvatarIdStatement(roomDatabase: RoomDatabase) : SharedSQLiteStatement(roomDatabase) {
    public override fun createQuery(): String {
        return "UPDATE contacts_ad SET avatar_id = ? WHERE identity = ?"
    }
}
