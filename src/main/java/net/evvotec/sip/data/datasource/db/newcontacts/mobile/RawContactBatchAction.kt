/*
 * Turns a list of changed raw contacts into Android contacts-provider operations and applies them
 * in one batch. run() walks each raw contact and picks insert, delete or update work from the
 * ordinal of its state, then does the same for each of its data rows. Operations build up in one
 * BatchOperation, which may flush when full after each raw contact, and the rest goes out in a
 * final executeBatch call. Each operation gets !skipSync as its sync-adapter flag.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import io.reactivex.rxjava3.functions.Action
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.State
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sipdata.db.platform.BatchOperation
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Implements RxJava's Action, so all of the provider work happens synchronously inside run().
 */
class RawContactBatchAction(
    val syncHelper: MobileContactsSyncHelper,
    val skipSync: Boolean,
    val accountInfo: AccountInfo,
    val updatedRawContacts: List<RawContact>,
    val groupId: Long
) : Action {
    private val logger by lazyLogger(AppSoftwareLevel.DataSource.Database, AppFeature.User.Contacts.Mobile.Data)

    override fun run() {
        // Inside this scope writer is the receiver, so unqualified names such as contentResolver
        // can resolve against it.
        syncHelper.writer.run {
            logger.d("[updatedRawContacts.size:${updatedRawContacts.size}, groupId:$groupId, isSync:${!skipSync}]", null)
            // One batch is shared by every raw contact in the list, so operations for many
            // contacts can go to the provider together.
            val batch = BatchOperation(contentResolver, ContactsContract.AUTHORITY)
            updatedRawContacts.forEach { rawContact ->
                // Dispatch on the position of the raw contact's state in State
                when (rawContact.state.ordinal) {
                    // Ordinal 3 removes the whole raw contact by its id, and its data rows are not
                    // looked at.
                    3 -> deleteRawContact(batch, !skipSync, rawContact.rawContactId)
                    1 -> {
                        // A new raw contact is written only if it has a name or organization to insert
                        val insertData =
                            rawContact.dataList.firstOrNull { (it.mimeType == StructuredName.CONTENT_ITEM_TYPE || it.mimeType == Organization.CONTENT_ITEM_TYPE) && it.state == State.NEED_INSERT && it.primaryData.isNotBlank() }
                        // With no such row, for example when the only name row has a blank
                        // primaryData, nothing at all is written for this raw contact.
                        if (insertData != null) {
                            // The returned Int is passed as the raw contact id for every data row
                            // added after it, so the data rows attach to the raw contact just
                            // queued in the same batch.
                            val rawContactId: Int = insertRawContact(
                                batch = batch,
                                isSyncAdapter = !skipSync,
                                accountInfo = accountInfo,
                                aggregateWithRawContactId = rawContact.linkedRawContactIds.firstOrNull() as Long?,
                                groupId = groupId,
                                contactType = rawContact.contactType,
                                sourceId = rawContact.sourceId
                            )
                            // Every data row is added here whatever its own state, unlike the
                            // update branch, which checks each row's state.
                            rawContact.dataList.forEach { data ->
                                addRawContactData(batch, !skipSync, data, rawContactId)
                            }
                        } else {
                            logger.d("[rawContact without displayName, skip\nrawContact:hidden]", null)
                        }
                    }
                    0, 2, 4 -> {
                        // The raw contact's DELETED column is set back to 0 before its data rows
                        // are changed.
                        newUpdateOperation(RawContacts.CONTENT_URI, !skipSync)
                            .withSelection("${RawContacts._ID}=?", arrayOf(rawContact.rawContactId.toString()))
                            .withValue(RawContacts.DELETED, "0")
                            .let {
                                batch.add(it.build())
                            }
                        rawContact.dataList.forEach { data ->
                            // Dispatch on the position of the data row's state in State
                            when (data.state.ordinal) {
                                // Ordinals 0 and 4 queue no operation for a data row.
                                0 -> { }
                                1 -> {
                                    // Ordinal 1 adds the row under the existing rawContactId.
                                    addRawContactData(batch, !skipSync, data, rawContactId = rawContact.rawContactId)
                                }
                                2 -> {
                                    newUpdateOperation(Data.CONTENT_URI, !skipSync)
                                        .withSelection("${Data._ID}=?", arrayOf(data.id.toString()))
                                        .apply {
                                            when (data.mimeType) {
                                                StructuredName.CONTENT_ITEM_TYPE -> {
                                                    withValue(StructuredName.DISPLAY_NAME, data.primaryData)
                                                    // Indexes 3 and 4 of additionalData go to the
                                                    // phonetic family and given name columns, so the
                                                    // list needs at least five items or this throws.
                                                    withValue(StructuredName.PHONETIC_FAMILY_NAME, data.additionalData[3])
                                                    withValue(StructuredName.PHONETIC_GIVEN_NAME, data.additionalData[4])
                                                }
                                                Phone.CONTENT_ITEM_TYPE -> withValue(Phone.NUMBER, data.primaryData)
                                                    .withValue(Phone.TYPE, data.typeData)
                                                Email.CONTENT_ITEM_TYPE -> withValue(Email.ADDRESS, data.primaryData)
                                                    .withValue(Email.TYPE, data.typeData)
                                                StructuredPostal.CONTENT_ITEM_TYPE -> withValue(StructuredPostal.FORMATTED_ADDRESS, data.primaryData)
                                                    .withValue(StructuredPostal.TYPE, data.typeData)
                                                // Indexes 1 and 2 of additionalData fill title and
                                                // department, so an organization row needs at least
                                                // three items.
                                                Organization.CONTENT_ITEM_TYPE -> withValue(Organization.COMPANY, data.primaryData)
                                                    .withValue(Organization.TITLE, data.additionalData[1])
                                                    .withValue(Organization.DEPARTMENT, data.additionalData[2])
                                            }
                                        }
                                        .let {
                                            batch.add(it.build())
                                        }
                                }
                                3 -> {
                                    // Ordinal 3 deletes just this data row by its Data._ID.
                                    newDeleteOperation(Data.CONTENT_URI, !skipSync)
                                        .withSelection("${Data._ID}=?", arrayOf(data.id.toString()))
                                        .let {
                                            batch.add(it.build())
                                        }
                                }
                                4 -> { }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The fullness check runs only after all of one raw contact's operations are
                // queued, so a flush here never falls in the middle of a raw contact.
                batch.executeBatchIfFull()
            }
            // Sends whatever is still queued after the last raw contact.
            batch.executeBatch()
        }
    }
}
