/*
 * Inserts personal contact phone rows, binding each entity's fields in column order. A row that
 * clashes on a unique key replaces the stored one instead of failing.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class PhoneInsertAdapter(
    __db: RoomDatabase,
) : EntityInsertionAdapter<ContactPersonalEntity.Phone>(__db) {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `contacts_personal_phones` (`contact_id`,`type`,`number`,`normalized_number`,`normalized_number_without_country_code`,`is_primary`) VALUES (?,?,?,?,?,?)"

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: ContactPersonalEntity.Phone
    ) {
        statement.bindString(1, entity.contactId)
        statement.bindString(2, entity.type)
        statement.bindString(3, entity.number)
        statement.bindString(4, entity.normalizedNumber)
        statement.bindString(5, entity.normalizedNumberWithoutCountryCode)
        // SQLite has no boolean column type, so isPrimary is stored as an integer: true binds 1
        // and false binds 0.
        val _tmp: Int = if (entity.isPrimary) 1 else 0
        statement.bindLong(6, _tmp.toLong())
    }
}
