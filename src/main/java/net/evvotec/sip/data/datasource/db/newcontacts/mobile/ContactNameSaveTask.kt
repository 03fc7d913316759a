/*
 * Sets or clears the favourite mark on a phone contact inside the account's own raw contact, and
 * returns the phone number held in that raw contact's source id. The contacts map is read once to
 * find either the account's raw contact for the phone contact or, when there is none, a preferred
 * contact to aggregate a new raw contact with. Changes are queued on one BatchOperation and
 * applied at the end; only the unfavourite path without a number applies part of them early.
 * createIfMissing both allows the raw contact to be created and is the favourite value written.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import android.provider.ContactsContract
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sipdata.db.platform.BatchOperation

class ContactNameSaveTask(
    private val storage: AndroidPhoneBookFavoritesAndPPNsStorage,
    private val accountInfo: AccountInfo,
    private val phoneContactId: Long,
    private val contactName: String,
    private val createIfMissing: Boolean,
    private val rawContactId: Long?
) : Callable<String?> {

    override fun call(): String? {
        var phoneNumber = ""
        // rawContactId must be set: a null value throws here, before any query runs. It is passed
        // as the fifth argument of insertRawContact.
        val rawId = rawContactId!!
        val writer = storage.writer
        val contactsMap = writer.reader.getContactsMap()
        val operation = BatchOperation(writer.contentResolver, ContactsContract.AUTHORITY)
        val accountContact = contactsMap.findByAccount(accountInfo, phoneContactId)
        // No raw contact of this account exists yet for the phone contact, so this branch can only
        // create one, never remove one.
        if (accountContact == null) {
            if (createIfMissing) {
                // If no preferred contact is found either, nothing is queued and the task returns
                // null.
                val contact = contactsMap.findPreferredContact(accountInfo, phoneContactId)
                contact?.let {
                    // The returned value is handed to the name row and the favourite row, so both
                    // refer to the raw contact inserted in this same batch.
                    val insertOperation = writer.insertRawContact(
                        operation,
                        false,
                        accountInfo,
                        it.rawContactId,
                        rawId,
                        "privateContact.mobileContact",
                        null
                    )
                    val builder = writer.newDataInsertBuilder(
                        -1L,
                        false,
                        insertOperation
                    )
                    // A null builder means no name row is queued, but the raw contact and the
                    // favourite row are still added.
                    builder?.apply {
                        withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                        )
                        withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contactName)
                        operation.add(build())
                    }
                    writer.addFavoriteContact(
                        operation,
                        false,
                        insertOperation,
                        isFavorite = createIfMissing,
                        status = SyncStatus.ADDED_NOT_SYNCED
                    )
                }
            }
        } else {
            val aggregatedRawContactId = accountContact.rawContactId
            // This becomes the return value. For example, a source id of "" makes call return
            // null.
            phoneNumber = accountContact.sourceId
            if (createIfMissing) {
                writer.addFavoriteContact(
                    operation,
                    false,
                    rawContactId = aggregatedRawContactId,
                    isFavorite = createIfMissing,
                    status = SyncStatus.ADDED_NOT_SYNCED
                )
            } else {
                // Unfavouriting first drops the favourite row; the next step depends on whether
                // the raw contact carries a number.
                writer.deleteFavoriteContact(operation, false, aggregatedRawContactId)
                if (phoneNumber.isNotEmpty()) {
                    // With a number, the raw contact is kept and a favourite row with false and
                    // REMOVED_NOT_SYNCED is queued, so the removal can still be synced.
                    writer.addFavoriteContact(
                        operation,
                        false,
                        rawContactId = accountContact.rawContactId,
                        isFavorite = createIfMissing,
                        status = SyncStatus.REMOVED_NOT_SYNCED
                    )
                } else {
                    // Applies the favourite deletion on its own first. The assertion from
                    // assertNoPrimaryNumber and the raw contact deletion then go out together at
                    // the final executeBatch.
                    operation.executeBatch()
                    writer.assertNoPrimaryNumber(operation, aggregatedRawContactId)
                    writer.deleteRawContact(operation, false, aggregatedRawContactId)
                }
            }
        }
        operation.executeBatch()
        return phoneNumber.takeIf { it.isNotEmpty() }
    }
}
