/*
 * Inserts contact sync rows that pair a contact id with its sync status. A row that clashes on a
 * unique key replaces the existing one.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase_Impl
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus

internal class SyncInsertAdapter(
    private val dao: ContactPersonalDao_Impl,
    __db: ContactAppDatabase_Impl,
) : EntityInsertionAdapter<ContactPersonalEntity.Sync>(__db) {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `contacts_personal_sync` (`contact_id`,`sync_status`) VALUES (?,?)"

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: ContactPersonalEntity.Sync
    ) {
        statement.bindString(1, entity.contactId)
        dao.__ContactSyncStatusConverter.let {
            // The status is stored as the number returned by ContactSyncStatus.Converter.toValue,
            // converted to Long for bindLong.
            statement.bindLong(2, ContactSyncStatus.Converter.toValue(entity.status).toLong())
        }
    }
}
