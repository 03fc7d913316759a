/*
 * A Room insertion adapter that writes ContactConfBridgeEntity rows into
 * contacts_conference_bridge with INSERT OR REPLACE. It binds the entity's nine properties to the
 * nine placeholders in the column order of the statement.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class ContactConfBridgeInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<ContactConfBridgeEntity>(database) {

    override fun createQuery() =
        "INSERT OR REPLACE INTO `contacts_conference_bridge` (`id`,`name`,`phonetic_last_name`,`phonetic_first_name`,`number`,`normalized_number`,`normalized_number_without_country_code`,`conference_code`,`host_id`) VALUES (?,?,?,?,?,?,?,?,?)"

    /**
     * Indices 1 to 9 follow the column list in createQuery, so adding or reordering a column means
     * editing both places. The name column is filled from displayName.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: ContactConfBridgeEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.displayName)
        val phoneticLastName = entity.phoneticLastName
        // The two phonetic names are the only nullable properties bound here. A null one is
        // written as SQL NULL through bindNull.
        if (phoneticLastName == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, phoneticLastName)
        }
        val phoneticFirstName = entity.phoneticFirstName
        if (phoneticFirstName == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, phoneticFirstName)
        }
        statement.bindString(5, entity.number)
        statement.bindString(6, entity.normalizedNumber)
        statement.bindString(7, entity.normalizedNumberWithoutCountryCode)
        statement.bindString(8, entity.conferenceCode)
        statement.bindString(9, entity.hostId)
    }
}
