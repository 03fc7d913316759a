/*
 * A Room update adapter that rewrites number and normalized_number_without_country_code for the
 * contacts_conference_bridge row whose id matches. UPDATE OR ABORT makes a constraint conflict
 * abort the statement and throw, and an id that matches no row updates nothing.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class NormalizedNumberUpdateAdapter(database: RoomDatabase) :
    EntityDeletionOrUpdateAdapter<ContactConfBridgeEntity.NormalizedNumberWithoutCountryCode>(database) {

    override fun createQuery() =
        "UPDATE OR ABORT `contacts_conference_bridge` SET `id` = ?,`number` = ?,`normalized_number_without_country_code` = ? WHERE `id` = ?"

    override fun bind(
        statement: SupportSQLiteStatement,
        normalizedNumbers: ContactConfBridgeEntity.NormalizedNumberWithoutCountryCode
    ) {
        // The id is bound to both the SET clause at 1 and the WHERE clause at 4, so the id column
        // is set to the value it already has. Only positions 2 and 3 carry new data.
        statement.bindString(1, normalizedNumbers.id)
        statement.bindString(2, normalizedNumbers.number)
        statement.bindString(3, normalizedNumbers.normalizedNumberWithoutCountryCode)
        statement.bindString(4, normalizedNumbers.id)
    }
}
