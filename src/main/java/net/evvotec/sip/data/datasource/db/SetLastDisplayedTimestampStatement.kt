/*
 * Supplies the UPDATE text for the shared statement. Placeholder 1 takes the timestamp and
 * placeholder 2 the jid, the order in which setLastDisplayedMessageTimestamp binds them.
 */
package net.evvotec.sip.data.datasource.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class SetLastDisplayedTimestampStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {

    override fun createQuery(): String {
        return "\n" +
            "        UPDATE chats\n" +
            "        SET last_displayed_message_timestamp = ?\n" +
            "        WHERE jid = ?\n" +
            "    "
    }

}
