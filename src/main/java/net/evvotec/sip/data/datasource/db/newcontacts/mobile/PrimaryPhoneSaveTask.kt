/*
 * Stores a primary phone number for a phone contact in the account's own raw contact, and returns
 * the number held in that raw contact's source id. If the account has no raw contact for the phone
 * contact, a new one is inserted, aggregated with the preferred contact and given the display name
 * from primaryPhone plus a primary-number row. Otherwise the existing primary number is replaced.
 * All steps are queued on one BatchOperation and applied together at the end.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import android.provider.ContactsContract
import java.util.concurrent.Callable
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sipdata.db.platform.BatchOperation

class PrimaryPhoneSaveTask(
    private val storage: AndroidPhoneBookFavoritesAndPPNsStorage,
    private val accountInfo: AccountInfo,
    private val phoneContactId: Long,
    private val rawContactId: Long?,
    private val primaryPhone: AndroidPhoneBookFavoritesAndPPNsStorage.PrimaryPhoneData
) : Callable<String?> {

    override fun call(): String? {
        var phoneNumber = ""
        // rawContactId must be non-null or this line throws. It is passed as the groupId of the
        // new raw contact.
        val rawId = rawContactId!!
        val writer = storage.writer
        val operation = BatchOperation(writer.contentResolver, ContactsContract.AUTHORITY)
        val contactsMap = writer.reader.getContactsMap()
        val accountContact = contactsMap.findByAccount(accountInfo, phoneContactId)
        val type = primaryPhone.phoneMimeType
        if (accountContact == null) {
            // Without a preferred contact nothing is queued and null is returned.
            val contact = contactsMap.findPreferredContact(accountInfo, phoneContactId)
            contact?.let {
                // The insert's result is passed to the name row and the primary-number row, so
                // both attach to this new raw contact within the same batch.
                val insertOperation = writer.insertRawContact(
                    batch = operation,
                    isSyncAdapter = false,
                    accountInfo = accountInfo,
                    aggregateWithRawContactId = it.rawContactId,
                    groupId = rawId,
                    contactType = "privateContact.mobileContact",
                    sourceId = null
                )
                val builder = writer.newDataInsertBuilder(
                    -1L,
                    false,
                    insertOperation
                )
                builder?.apply {
                    withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, primaryPhone.contactName)
                    operation.add(build())
                }
                writer.addPrimaryNumber(
                    operation,
                    false,
                    insertOperation,
                    type = type.toString(),
                    number = primaryPhone.number
                )
            }
        } else {
            // An existing raw contact's source id becomes the result; a value of "" yields null.
            phoneNumber = accountContact.sourceId
            // The old primary number is deleted before the new one is added, and both go out in
            // the same batch at the final executeBatch.
            writer.deletePrimaryNumber(operation, false, accountContact.rawContactId)
            writer.addPrimaryNumber(
                operation,
                false,
                rawContactId = accountContact.rawContactId,
                number = primaryPhone.number,
                type = type.toString(),
            )
        }
        operation.executeBatch()
        return phoneNumber.takeIf { it.isNotEmpty() }
    }
}
