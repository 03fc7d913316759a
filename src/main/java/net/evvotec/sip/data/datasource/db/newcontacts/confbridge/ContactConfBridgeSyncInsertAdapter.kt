/*
 * Writes ContactConfBridgeEntity.Sync rows, a contact id plus a sync status, into
 * contacts_conference_bridge_sync with INSERT OR REPLACE. A row that conflicts with an existing
 * one replaces it rather than failing.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase_Impl
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus

class ContactConfBridgeSyncInsertAdapter(

    private val dao: ContactConfBridgeDao_Impl,
    database: ContactAppDatabase_Impl

) : EntityInsertionAdapter<ContactConfBridgeEntity.Sync>(database) {

    override fun createQuery() =
        "INSERT OR REPLACE INTO `contacts_conference_bridge_sync` (`contact_id`,`sync_status`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, value: ContactConfBridgeEntity.Sync) {
        statement.bindString(1, value.contactId)
        // The status is stored as the Int from ContactSyncStatus.Converter.toValue, bound as a
        // long. The DAO's status filters use the same conversion, so they match what is written
        // here.
        val tmp = ContactSyncStatus.Converter.toValue(value.status)
        statement.bindLong(2, tmp.toLong())
    }
}
