/*
 * Room insertion adapter that writes ContactPersonalEntity.Email rows into
 * contacts_personal_emails, replacing any existing row that clashes with the new one on a unique
 * key.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class ContactPersonalDao_Impl2(
    database: RoomDatabase
) : EntityInsertionAdapter<ContactPersonalEntity.Email>(database) {

    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `contacts_personal_emails` (`contact_id`,`address`,`type`) VALUES (?,?,?)"

    /**
     * Placeholders are 1-based and follow the column order in createQuery: contact_id, address,
     * type.
     */
    public override fun bind(statement: SupportSQLiteStatement, value: ContactPersonalEntity.Email) {
        statement.bindString(1, value.contactId)
        statement.bindString(2, value.address)
        statement.bindString(3, value.type)
    }
}
