/*
 * Updates the stored normalized number without country code on a phone row. The row is found by
 * its contact id, type and number, the columns this update matches on.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class NormalizedNumberUpdateAdapter(
    __db: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<ContactPersonalEntity.NormalizedNumberWithoutCountryCode>(__db) {

    /**
     * With OR ABORT, a constraint violation undoes this statement's changes and raises an error.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `contacts_personal_phones` SET `contact_id` = ?,`type` = ?,`number` = ?,`normalized_number_without_country_code` = ? WHERE `contact_id` = ? AND `type` = ? AND `number` = ?"

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: ContactPersonalEntity.NormalizedNumberWithoutCountryCode
    ) {
        // Slots 1–3 write the match columns back with their own values, and slots 5–7 match on
        // them. For (c1, mobile, 555, 555), only normalized_number_without_country_code changes.
        statement.bindString(1, entity.contactId)
        statement.bindString(2, entity.type)
        statement.bindString(3, entity.number)
        statement.bindString(4, entity.normalizedNumberWithoutCountryCode)
        statement.bindString(5, entity.contactId)
        statement.bindString(6, entity.type)
        statement.bindString(7, entity.number)
    }
}
