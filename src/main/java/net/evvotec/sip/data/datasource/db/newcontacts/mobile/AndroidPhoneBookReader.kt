/*
 * Queries the device contacts provider through one ContentResolver and turns the rows into the
 * app's models. queryRawContacts is the single raw-contact reader behind the map builders,
 * getRawContacts and fetchContacts. fetchContacts also joins display names from the aggregated
 * contacts table and fills each RawContact through updateRawContact. The other methods each look
 * up one value from the app's own data rows or group, keyed by raw contact id or account. Every
 * query runs synchronously on the calling thread, and a null cursor counts as an empty result,
 * except in queryRawContactData, which returns the cursor, possibly null, to its caller.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import javax.inject.Inject
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.data.model.contact.mobile.Contact
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.State
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLoggerWithContext

/**
 * Reads the device phone book (ContactsContract): raw contacts, their data rows, the app's own
 * favorite and primary number rows, and the account's contacts group. It never writes.
 */
@UserScope
class AndroidPhoneBookReader @Inject constructor(
    context: Context
) {

    /**
     * Taken once at construction; every query below goes through it.
     */
    val contentResolver: ContentResolver = context.contentResolver

    val logger = lazyLoggerWithContext(context, AppSoftwareLevel.DataSource.Database, AppFeature.User.Contacts.Mobile.Sync)

    /**
     * Every raw contact that is not deleted, grouped by the aggregated contact it belongs to.
     */
    internal fun readAndroidPhoneBookMapSync(includeDeleted: Boolean): AndroidPhoneBookContactsMap {
        // Keys keep the order in which they first appear. Raw contacts arrive sorted by _ID, so
        // contacts appear in the order of their lowest raw contact id.
        val contactsById = LinkedHashMap<Long, List<AndroidPhoneBookRawContact>>()
        // With includeDeleted true no selection is passed, so deleted raw contacts are read too;
        // with false only DELETED=0 rows are read.
        for (rawContact in queryRawContacts(if (includeDeleted) null else "${ContactsContract.RawContacts.DELETED}=0", null)) {
            // Appending builds a new list each time, so every map value is a fresh read-only list;
            // raw contacts 5 and 9 of contact 2 take the entry from [5] to [5, 9].
            contactsById[rawContact.contactId] = (contactsById[rawContact.contactId] ?: emptyList()) + rawContact
        }
        return AndroidPhoneBookContactsMap(contactsById)
    }

    internal fun getContactsMap(): AndroidPhoneBookContactsMap = readAndroidPhoneBookMapSync(false)

    /**
     * The account's raw contacts that are not deleted.
     */
    fun getRawContacts(accountInfo: AccountInfo): List<AndroidPhoneBookRawContact> {
        return queryRawContacts(
            "${ContactsContract.RawContacts.ACCOUNT_TYPE}=? AND ${ContactsContract.RawContacts.ACCOUNT_NAME}=? AND ${ContactsContract.RawContacts.DELETED}=0",
            arrayOf(accountInfo.type, accountInfo.name)
        )
    }

    /**
     * Results are sorted by raw contact _ID. Columns are read by position, so the projection order
     * must match the getLong and getString indexes below.
     */
    private fun queryRawContacts(selection: String?, selectionArgs: Array<String?>?): List<AndroidPhoneBookRawContact> {
        val rawContacts = ArrayList<AndroidPhoneBookRawContact>()
        contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI,
            arrayOf(
                ContactsContract.RawContacts._ID, ContactsContract.RawContacts.CONTACT_ID,
                ContactsContract.RawContacts.SOURCE_ID, ContactsContract.RawContacts.ACCOUNT_TYPE,
                ContactsContract.RawContacts.ACCOUNT_NAME
            ),
            selection,
            selectionArgs,
            ContactsContract.RawContacts._ID
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // A null SOURCE_ID or ACCOUNT_TYPE becomes an empty string; ACCOUNT_NAME is kept
                // as read, possibly null.
                rawContacts.add(
                    AndroidPhoneBookRawContact(
                        cursor.getLong(0),
                        cursor.getLong(1),
                        cursor.getString(2) ?: "",
                        AccountInfo(cursor.getString(3) ?: "", cursor.getString(4))
                    )
                )
            }
        }
        return rawContacts
    }

    /**
     * The data rows of the given raw contacts with the given columns; the caller closes the cursor.
     */
    fun queryRawContactData(rawContactIds: List<Long>, projection: Array<String>): Cursor? {
        // There is one ? placeholder per id, so ids [4, 7] give RAW_CONTACT_ID IN (?,?) with the
        // arguments "4" and "7"; an empty list gives IN () with no arguments.
        return contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            projection,
            "${ContactsContract.Data.RAW_CONTACT_ID} IN (" + rawContactIds.joinToString(",") { "?" } + ")",
            rawContactIds.map { it.toString() }.toTypedArray(),
            null
        )
    }

    /**
     * Sync status of the raw contact's favorite row; NoSuchElementException when it has none.
     */
    fun getFavoriteSyncStatus(rawContactId: Long): SyncStatus {
        contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data.DATA2),
            "${ContactsContract.Data.RAW_CONTACT_ID}=? AND ${ContactsContract.Data.MIMETYPE}=?",
            arrayOf(rawContactId.toString(), FAVORITE_CONTACT_MIME_TYPE),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // DATA2 holds the status as a number string; a null or non-numeric value counts as
                // SYNCED. Only the first matching row is read.
                return SyncStatus.fromValue(cursor.getString(0)?.toIntOrNull() ?: SyncStatus.SYNCED.value)
            }
        }
        // Reached both when the cursor is null and when no row matches.
        throw NoSuchElementException("No favorite row for raw contact $rawContactId")
    }

    /**
     * Number and sync status of the raw contact's primary number row; NoSuchElementException when
     * it has none.
     */
    fun getPrimaryNumber(rawContactId: Long): Pair<String, SyncStatus> {
        contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data.DATA3, ContactsContract.Data.DATA6),
            "${ContactsContract.Data.RAW_CONTACT_ID}=? AND ${ContactsContract.Data.MIMETYPE}=?",
            arrayOf(rawContactId.toString(), PRIMARY_NUMBER_MIME_TYPE),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // DATA6 holds the status and DATA3 the number; indexes 1 and 0 follow the
                // projection order. A null or non-numeric status counts as SYNCED.
                val status = SyncStatus.fromValue(cursor.getString(1)?.toIntOrNull() ?: SyncStatus.SYNCED.value)
                // A null number is returned as an empty string.
                return (cursor.getString(0) ?: "") to status
            }
        }
        throw NoSuchElementException("No primary number row for raw contact $rawContactId")
    }

    /**
     * Id of the account's group with this title, or 0 when the account has no such group.
     */
    fun getMobileContactsGroupId(accountInfo: AccountInfo, groupName: String): Long {
        // Deleted groups are excluded; when several groups match, the first row the provider
        // returns wins.
        contentResolver.query(
            ContactsContract.Groups.CONTENT_URI,
            arrayOf(ContactsContract.Groups._ID),
            "${ContactsContract.Groups.ACCOUNT_TYPE}=? AND ${ContactsContract.Groups.ACCOUNT_NAME}=? AND ${ContactsContract.Groups.TITLE}=? AND ${ContactsContract.Groups.DELETED}=0",
            arrayOf(accountInfo.type, accountInfo.name, groupName),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getLong(0)
            }
        }
        // 0 stands for no group, whether the cursor was null or empty.
        return 0L
    }

    /**
     * The phone book's contacts: per aggregated contact, the account's own raw contact (further
     * ones of the account are duplicates) and the linked raw contacts of other accounts, each with
     * its data rows.
     */
    fun fetchContacts(accountInfo: AccountInfo): List<Contact> {
        // Display names of all aggregated contacts are read once, so each Contact is named without
        // another query; an id missing here yields a null name.
        val displayNames = HashMap<Long, String?>()
        contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY),
            null,
            null,
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                displayNames[cursor.getLong(0)] = cursor.getString(1)
            }
        }
        val rawContactsById = LinkedHashMap<Long, MutableList<AndroidPhoneBookRawContact>>()
        // getOrPut keeps one mutable list per contact, with contacts in first-seen order.
        for (rawContact in queryRawContacts("${ContactsContract.RawContacts.DELETED}=0", null)) {
            rawContactsById.getOrPut(rawContact.contactId) { ArrayList() }.add(rawContact)
        }
        val contacts = ArrayList<Contact>()
        for ((contactId, rawContacts) in rawContactsById) {
            val contact = Contact(displayNames[contactId])
            for (phoneBookRawContact in rawContacts) {
                // An empty source id becomes null; the third argument is null and the state starts
                // as UNKNOWN.
                val rawContact = RawContact(
                    phoneBookRawContact.rawContactId,
                    phoneBookRawContact.sourceId.ifEmpty { null },
                    null,
                    State.UNKNOWN
                )
                // Runs one data query per raw contact, so the cost grows with the number of raw
                // contacts.
                updateRawContact(rawContact)
                // Ownership is decided by comparing accounts with equals. When one contact has two
                // raw contacts of the account, the lower _ID becomes mobileRawContact and the
                // other goes to the duplicates.
                if (phoneBookRawContact.accountInfo == accountInfo) {
                    if (contact.mobileRawContact == null) {
                        contact.mobileRawContact = rawContact
                    } else {
                        contact.duplicatedMobileRawContacts.add(rawContact)
                    }
                } else {
                    // Raw contacts of other accounts are kept as linked ones.
                    contact.rawContacts.add(rawContact)
                }
            }
            // Each aggregated contact is added whether or not the account owns one of its raw
            // contacts.
            contacts.add(contact)
        }
        return contacts
    }

    /**
     * Loads the raw contact's data rows into its dataList (state UNKNOWN) and takes its contact type
     * from the app's contact type row.
     */
    fun updateRawContact(rawContact: RawContact) {
        // Cursor indexes used below: 0 _ID, 1 MIMETYPE, 2 DATA1, 3 DATA2, 4 DATA4, 5 DATA5, 6
        // DATA7, 7 DATA9.
        contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(
                ContactsContract.Data._ID, ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1,
                ContactsContract.Data.DATA2, ContactsContract.Data.DATA4, ContactsContract.Data.DATA5,
                ContactsContract.Data.DATA7, ContactsContract.Data.DATA9
            ),
            "${ContactsContract.Data.RAW_CONTACT_ID}=?",
            arrayOf(rawContact.rawContactId.toString()),
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val mimeType = cursor.getString(1)
                // DATA1 is the main value; null becomes an empty string.
                val primaryData = cursor.getString(2) ?: ""
                // DATA2 is parsed as the type; null or non-numeric gives 0.
                val typeData = cursor.getString(3)?.toIntOrNull() ?: 0
                // Rows of any other MIME type are skipped.
                when (mimeType) {
                    // Sets contactType from DATA1 as read, possibly null, and adds nothing to
                    // dataList; if there are several such rows, the last one's value is kept.
                    CONTACT_MIME_TYPE -> rawContact.contactType = cursor.getString(2)
                    // Phone, email and postal rows keep DATA1 and the parsed DATA2 type.
                    CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                    CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE ->
                        rawContact.dataList.add(RawContact.Data(id, mimeType, primaryData, typeData, State.UNKNOWN))
                    // Name rows take type 0 whatever DATA2 holds; index 7 is DATA9 and index 6 is
                    // DATA7.
                    CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                        val data = RawContact.Data(id, mimeType, primaryData, 0, State.UNKNOWN)
                        // Phonetic family and given names, as the writer stores them.
                        data.additionalData.put(3, cursor.getString(7))
                        data.additionalData.put(4, cursor.getString(6))
                        rawContact.dataList.add(data)
                    }
                    // Organization rows also take type 0; indexes 4 and 5 are DATA4 and DATA5.
                    CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                        val data = RawContact.Data(id, mimeType, primaryData, 0, State.UNKNOWN)
                        // Title and department, as the writer stores them.
                        data.additionalData.put(4, cursor.getString(4))
                        data.additionalData.put(5, cursor.getString(5))
                        rawContact.dataList.add(data)
                    }
                }
            }
        }
    }

    /**
     * MIME types of the app's own rows in the Data table; lookups match Data.MIMETYPE against them
     * exactly, so any difference from the stored strings makes the rows invisible here.
     */
    companion object {
        private const val CONTACT_MIME_TYPE =
            "vnd.android.cursor.item/vnd.serverdata.ringscape.mime_contact_type"

        private const val PRIMARY_NUMBER_MIME_TYPE =
            "vnd.android.cursor.item/vnd.serverdata.ringscape.primary_number"

        private const val FAVORITE_CONTACT_MIME_TYPE =
            "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact"
    }
}
