/*
 * Turns the per-id lookup maps in IAndroidPhoneBookStorage.ContactData into MobileContact models,
 * one per contact id. toContacts gathers each id's phones, primary numbers and emails, then passes
 * the array building to createPhones and createEmails. A contact with no display name, or whose
 * construction throws IllegalArgumentException, is left out of the result instead of failing the
 * whole mapping.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import android.provider.ContactsContract.CommonDataKinds
import net.evvotec.sip.data.datasource.storages.contact.IAndroidPhoneBookStorage
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.ContactUri
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.utils.extensions.formatPhoneNumberOrEmpty
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
class ContactMobileMapper(
    private val phoneParser: IPhoneParser
) {
    private val logger by lazyLogger(AppSoftwareLevel.DataSource.Database, AppFeature.User.Contacts.Mobile.Data)

    /**
     * Only the keys of contactsById are iterated, so an id found only in the phone, email or other
     * maps produces no contact. Missing per-id entries fall back to empty lists or nulls. Example:
     * id 42 gets lookUpUri mobileUri/phone_book/42 and the id string "42".
     */
    fun toContacts(contactData: IAndroidPhoneBookStorage.ContactData): ArrayList<MobileContact> {
        val idsList = contactData.contactsById.keys.toList()
        return ArrayList(idsList.mapNotNull {
            val mobileId = it.toInt()
            val phones = contactData.contactsByPhone[mobileId].orEmpty()
            val primaryNumbers = contactData.primaryNumbers[mobileId].orEmpty()
            val emails = contactData.contactsByEmail[mobileId].orEmpty()

            // This stays null if construction throws; the error is logged and mapNotNull then
            // drops the entry.
            var mobileContact: MobileContact? = null
            try {
                val id = mobileId.toString()
                // The elvis on displayName returns null from the mapNotNull lambda, which skips a
                // nameless contact before any other field is built.
                mobileContact = MobileContact(
                    displayName = contactData.contactsById[mobileId] ?: return@mapNotNull null,
                    phoneticLastName = contactData.phoneticLastNames[mobileId],
                    phoneticFirstName = contactData.phoneticFirstNames[mobileId],
                    lookUpUri = ContactUri.mobileUri.buildUpon().appendPath("phone_book").appendPath(mobileId.toString()).build(),
                    isFavorite = contactData.favoriteContactIds.contains(mobileId),
                    id = id,
                    company = contactData.companies[mobileId],
                    job = contactData.jobs[mobileId],
                    department = contactData.departments[mobileId],
                    location = contactData.locations[mobileId],
                    emails = createEmails(id, emails),
                    phones = createPhones(
                        id, phones,
                        { phone -> primaryNumbers.any { it == phone.value } }
                    ),
                )
            } catch (exception: IllegalArgumentException) {
                logger.logThrowableWithObject(exception, "Cannot create MobileContact", null)
            }
            mobileContact
        })
    }

    /**
     * Output keeps the input order. toContacts supplies isPrimary, which marks a phone primary
     * only when its raw value equals an entry in primaryNumbers exactly, not after normalization.
     */
    fun createPhones(
        id: String,
        data: Collection<IAndroidPhoneBookStorage.ContactData.DataWithType>,
        isPrimary: (IAndroidPhoneBookStorage.ContactData.DataWithType) -> Boolean
    ): Array<MobileContact.Phone> {
        return data.map {
            MobileContact.Phone(
                contactId = id,
                number = it.value,
                normalizedNumber = it.value.formatPhoneNumberOrEmpty(),
                normalizedNumberWithoutCountryCode = phoneParser.normalize(it.value),
                isPrimary = isPrimary(it),
                type = when (it.type?.toIntOrNull()) {
                    // The stored type is parsed as an Int. A null or non-numeric type, or any code
                    // not listed here, such as Phone.TYPE_OTHER or a custom type, maps to OTHER.
                    CommonDataKinds.Phone.TYPE_MOBILE -> MobileContact.Phone.Type.MOBILE
                    CommonDataKinds.Phone.TYPE_WORK -> MobileContact.Phone.Type.WORK
                    CommonDataKinds.Phone.TYPE_FAX_WORK -> MobileContact.Phone.Type.WORK_FAX
                    CommonDataKinds.Phone.TYPE_HOME -> MobileContact.Phone.Type.HOME
                    CommonDataKinds.Phone.TYPE_FAX_HOME -> MobileContact.Phone.Type.HOME_FAX
                    CommonDataKinds.Phone.TYPE_PAGER -> MobileContact.Phone.Type.PAGER
                    CommonDataKinds.Phone.TYPE_MAIN -> MobileContact.Phone.Type.MAIN
                    else -> MobileContact.Phone.Type.OTHER
                }
            )
        }.toTypedArray()
    }

    /**
     * Only the address is kept; the type carried by each DataWithType is ignored for emails.
     */
    fun createEmails(
        id: String,
        data: Collection<IAndroidPhoneBookStorage.ContactData.DataWithType>,
    ): Array<MobileContact.Email> {
        return data.map {
            MobileContact.Email(
                contactId = id,
                address = it.value,
            )
        }.toTypedArray()
    }
}
