/*
 * Runs one read or write against a single raw contact of an account in the Android contacts
 * provider, chosen by fetchMode, so it can be handed to an executor as a Callable. Each branch
 * first looks up the raw contact in the reader's contacts map by account and contact id. Write
 * branches queue changes in a BatchOperation on the contacts authority, execute it and return
 * Unit. Read branches return a Triple or a Pair, so callers must cast the Any result to match the
 * mode.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sipdata.db.platform.BatchOperation

/**
 * fetchMode selects the branch in call: 0 and 1 write favorites, 2 and 3 read, and any other
 * value, not only 4, marks the primary number as synced.
 */
class AccountRawContactCallable(
    private val storage: AndroidPhoneBookFavoritesAndPPNsStorage,
    private val accountInfo: AccountInfo,
    private val contactId: Long,
    private val fetchMode: Int
) : Callable<Any> {
    override fun call(): Any {
        return when (fetchMode) {
            // Marks the favorite flag as synced
            0 -> {
                val writer = storage.writer
                val rawContact = writer.reader.getContactsMap().findByAccount(accountInfo, contactId)
                // If the raw contact is missing, the write modes do nothing, while the read modes
                // below throw.
                if (rawContact != null) {
                    val operation = BatchOperation(writer.contentResolver, "com.android.contacts")
                    val status = SyncStatus.SYNCED
                    writer.updateDataValue(
                        operation, true, rawContact.rawContactId, status,
                        "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact", "data2"
                    )
                    operation.executeBatch()
                }
                Unit
            }
            // Removes the favorite flag and drops raw contacts that have no source id
            1 -> {
                val writer = storage.writer
                val rawContact = writer.reader.getContactsMap().findByAccount(accountInfo, contactId)
                if (rawContact != null) {
                    val operation = BatchOperation(writer.contentResolver, "com.android.contacts")
                    val rawContactId = rawContact.rawContactId
                    writer.deleteFavoriteContact(operation, true, rawContactId)
                    // A raw contact with no source id is removed entirely. The favorite deletion
                    // is executed on its own first, and only then are the data-row and raw-contact
                    // deletions queued and executed.
                    if (rawContact.sourceId.isEmpty()) {
                        operation.executeBatch()
                        writer.deleteRawContactDataExcept(operation, true, rawContactId, emptyList())
                        writer.deleteRawContact(operation, true, rawContactId)
                    }
                    operation.executeBatch()
                }
                Unit
            }
            // Returns source id, primary number and its sync status
            2 -> {
                val reader = storage.reader
                // A failed lookup here throws NoSuchElementException instead of returning null, so
                // callers of modes 2 and 3 must handle it.
                val rawContact = reader.getContactsMap().findByAccount(accountInfo, contactId)
                    ?: throw NoSuchElementException("accountRawContact not found")
                val (phoneNumber, status) = reader.getPrimaryNumber(rawContact.rawContactId)
                Triple(rawContact.sourceId, phoneNumber, status)
            }
            // Returns source id and favorite sync status
            3 -> {
                val reader = storage.reader
                val rawContact = reader.getContactsMap().findByAccount(accountInfo, contactId)
                    ?: throw NoSuchElementException("accountRawContact not found")
                val status = reader.getFavoriteSyncStatus(rawContact.rawContactId)
                Pair(rawContact.sourceId, status)
            }
            // Marks the primary number as synced
            else -> {
                val writer = storage.writer
                val rawContact = writer.reader.getContactsMap().findByAccount(accountInfo, contactId)
                if (rawContact != null) {
                    val operation = BatchOperation(writer.contentResolver, "com.android.contacts")
                    val status = SyncStatus.SYNCED
                    // This is the same update as mode 0, but on the primary-number mime type, and
                    // it writes the status into data6 instead of data2.
                    writer.updateDataValue(
                        operation, true, rawContact.rawContactId, status,
                        "vnd.android.cursor.item/vnd.serverdata.ringscape.primary_number", "data6"
                    )
                    operation.executeBatch()
                }
                Unit
            }
        }
    }
}
