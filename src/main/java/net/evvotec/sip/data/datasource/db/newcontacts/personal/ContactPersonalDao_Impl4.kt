/*
 * Room insertion adapter that writes each PrimaryPhoneNumber into
 * contacts_personal_phones_primary, binding its fields to the four placeholders.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase_Impl
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus

/**
 * Insertion adapter for personal primary numbers, into contacts_personal_phones_primary; the status
 * is stored as its value.
 */
internal class ContactPersonalDao_Impl4(
    private val dao: ContactPersonalDao_Impl,
    __db: ContactAppDatabase_Impl,
) : EntityInsertionAdapter<ContactPersonalEntity.PrimaryPhoneNumber>(__db) {

    /**
     * With INSERT OR REPLACE, a row that clashes with an existing key or unique constraint
     * replaces the old row instead of failing.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `contacts_personal_phones_primary` (`contact_id`,`number`,`type`,`sync_status`) VALUES (?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: ContactPersonalEntity.PrimaryPhoneNumber) {
        // Bind indexes are 1-based and follow the column list order: contact_id, number, type,
        // then sync_status.
        statement.bindString(1, entity.contactId)
        statement.bindString(2, entity.number)
        statement.bindString(3, entity.type)
        statement.bindLong(4, SyncStatus.Converter.toValue(entity.status).toLong())
    }
}
