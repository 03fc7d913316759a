/*
 * Queries the device contacts provider's Data table for name, phone, email and organization rows
 * and folds them into one ContactData keyed by integer contact id. queryContacts either reads
 * every row in one pass or splits the ids into chunks and runs readInto once per chunk. Each pass
 * adds to the same ContactData, so a later chunk extends what earlier chunks filled. readInto
 * builds a selection with placeholders, binds the mime types first and the ids after, and sends
 * each cursor row by its mime type into the matching maps and lists.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import android.content.ContentResolver
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import net.evvotec.sip.data.datasource.storages.contact.IAndroidPhoneBookStorage
import net.evvotec.sip.domain.model.contact.IPhoneParser

/**
 * Reads the device phone book (ContactsContract.Data) into a ContactData: names, organization,
 * phones and emails of each contact, with its starred flag. It never writes.
 */
class AndroidPhoneBookStorage(
    context: Context,
    private val phoneParser: IPhoneParser,
) : IAndroidPhoneBookStorage {

    private val contentResolver: ContentResolver = context.contentResolver

    /**
     * Passes a non-null collection, so only the given ids are read; an empty collection chunks
     * into no lists and returns an empty ContactData.
     */
    override fun getContactsByIds(ids: Collection<String>): IAndroidPhoneBookStorage.ContactData = queryContacts(ids)

    /**
     * A null ids reads every contact; otherwise only the given contact ids, at most 900 bound
     * values per query.
     */
    override fun queryContacts(ids: Collection<String>?): IAndroidPhoneBookStorage.ContactData {
        val contactData = IAndroidPhoneBookStorage.ContactData()
        if (ids == null) {
            readInto(contactData, null)
        } else {
            // Each chunk becomes one query with its ids bound after the four mime types; for
            // example 2,000 ids run three queries of 900, 900 and 200 ids.
            ids.chunked(900).forEach { readInto(contactData, it) }
        }
        return contactData
    }

    private fun readInto(contactData: IAndroidPhoneBookStorage.ContactData, ids: List<String>?) {
        val mimeTypes = listOf(
            CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
            CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
        )
        // One placeholder per mime type gives "IN (?,?,?,?)"; the values go through args rather
        // than into the SQL text.
        var selection = "${ContactsContract.Data.MIMETYPE} IN (${mimeTypes.joinToString(",") { "?" }})"
        if (ids != null) {
            selection += " AND ${ContactsContract.Data.CONTACT_ID} IN (${ids.joinToString(",") { "?" }})"
        }
        // Order must match the placeholders: the mime types fill the first four, then the ids in
        // chunk order; a null ids adds nothing.
        val args = (mimeTypes + ids.orEmpty()).toTypedArray()
        // The cursor reads below go by position in this array: 0 contact id, 1 mime type, 2
        // display name, 3 starred, 4 is primary, 5 DATA1, 6 DATA2, 7 DATA4, 8 DATA5, 9 DATA7, 10
        // DATA9.
        val projection = arrayOf(
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.STARRED,
            ContactsContract.Data.IS_PRIMARY,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.DATA2,
            ContactsContract.Data.DATA4,
            ContactsContract.Data.DATA5,
            ContactsContract.Data.DATA7,
            ContactsContract.Data.DATA9,
        )
        // A null cursor leaves contactData as it was; use closes the cursor once the loop ends or
        // throws.
        contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            projection,
            selection,
            args,
            "${ContactsContract.Data.DISPLAY_NAME} ASC",
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val contactId = cursor.getInt(0)
                // A row without a display name is skipped whole, so its phone, email or
                // organization value is not recorded either.
                val displayName = cursor.getString(2) ?: continue
                // Every kept row writes its contact's name again, and each starred row adds the id
                // to favoriteContactIds.
                contactData.contactsById[contactId] = displayName
                if (cursor.getInt(3) != 0) {
                    contactData.favoriteContactIds.add(contactId)
                }
                // DATA1 holds the number for phones, the address for emails and the company for
                // organizations.
                val value = cursor.getString(5)
                when (cursor.getString(1)) {
                    CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                        // DATA7 and DATA9 are PHONETIC_GIVEN_NAME and PHONETIC_FAMILY_NAME.
                        cursor.getString(9)?.let { contactData.phoneticFirstNames[contactId] = it }
                        cursor.getString(10)?.let { contactData.phoneticLastNames[contactId] = it }
                    }

                    // Blank or null numbers are dropped; DATA2 (column 6) is stored with the
                    // number as its type.
                    CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> if (!value.isNullOrBlank()) {
                        contactData.contactsByPhone.getOrPut(contactId) { mutableListOf() }
                            .add(IAndroidPhoneBookStorage.ContactData.DataWithType(value, cursor.getString(6)))
                        // Each phone row flagged primary is also added to primaryNumbers, so a
                        // contact can have several entries there if several rows carry the flag.
                        if (cursor.getInt(4) != 0) {
                            contactData.primaryNumbers.getOrPut(contactId) { mutableListOf() }.add(value)
                        }
                    }

                    CommonDataKinds.Email.CONTENT_ITEM_TYPE -> if (!value.isNullOrBlank()) {
                        contactData.contactsByEmail.getOrPut(contactId) { mutableListOf() }
                            .add(IAndroidPhoneBookStorage.ContactData.DataWithType(value, cursor.getString(6)))
                    }

                    CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                        // DATA1 COMPANY, DATA4 TITLE, DATA5 DEPARTMENT, DATA9 OFFICE_LOCATION.
                        value?.let { contactData.companies[contactId] = it }
                        cursor.getString(7)?.let { contactData.jobs[contactId] = it }
                        cursor.getString(8)?.let { contactData.departments[contactId] = it }
                        // Column 10 is DATA9, the same column that name rows read as the phonetic
                        // family name; the mime type decides its meaning.
                        cursor.getString(10)?.let { contactData.locations[contactId] = it }
                    }
                }
            }
        }
    }
}
