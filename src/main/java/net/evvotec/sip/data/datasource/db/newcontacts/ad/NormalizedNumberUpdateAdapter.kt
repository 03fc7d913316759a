/*
 * Room update adapter that sets normalized_number_without_country_code on the contacts_ad_phones
 * row matched by contact identity, number and type.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class NormalizedNumberUpdateAdapter(roomDatabase: RoomDatabase) : EntityDeletionOrUpdateAdapter<ContactADEntity.NormalizedNumberWithoutCountryCode>(
    roomDatabase
) {
    public override fun createQuery(): String {
        // OR ABORT stops the statement on a constraint violation and undoes its changes. A row
        // that matches no WHERE values is simply not updated.
        return "UPDATE OR ABORT `contacts_ad_phones` SET `contact_identity` = ?,`number` = ?,`type` = ?,`normalized_number_without_country_code` = ? WHERE `contact_identity` = ? AND `number` = ? AND `type` = ?"
    }

    public override fun bind(supportSQLiteStatement: SupportSQLiteStatement, normalizedNumberWithoutCountryCode: ContactADEntity.NormalizedNumberWithoutCountryCode) {
        // Arguments 1 to 3 and 5 to 7 take the same three values, so the key columns are rewritten
        // unchanged and only argument 4 changes data.
        supportSQLiteStatement.bindString(1, normalizedNumberWithoutCountryCode.contactIdentity)
        val number = normalizedNumberWithoutCountryCode.number
        supportSQLiteStatement.bindString(2, number)
        val type = normalizedNumberWithoutCountryCode.type
        supportSQLiteStatement.bindString(3, type)
        supportSQLiteStatement.bindString(4, normalizedNumberWithoutCountryCode.normalizedNumberWithoutCountryCode)
        supportSQLiteStatement.bindString(5, normalizedNumberWithoutCountryCode.contactIdentity)
        supportSQLiteStatement.bindString(6, number)
        supportSQLiteStatement.bindString(7, type)
    }
}
