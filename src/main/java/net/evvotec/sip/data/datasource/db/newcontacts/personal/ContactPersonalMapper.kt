/*
 * Converts personal contacts between three shapes: the Room entity ContactPersonalEntity with its
 * Response wrapper, the domain PersonalContact, and the API PrivateContactEntity. Every
 * database-to-domain read goes through contactDbToDomain, which the list and throwing variants
 * reuse. The domain-to-database and API-to-database paths build an entity first and then assign
 * its phones and emails arrays inside apply. Phone types are string keys on the database and API
 * side and an enum in the domain; the companion's two functions translate between them and are
 * shared with ContactsDomainToApiFunction. The injected phoneParser is used only to fill
 * normalizedNumberWithoutCountryCode when phone rows are built.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.rxjava3.EmptyResultSetException
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.ContactUri
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.utils.extensions.formatPhoneNumberOrEmpty
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
class ContactPersonalMapper(
    private val phoneParser: IPhoneParser
) {

    /**
     * Used only to report contacts that fail conversion in contactDbToDomain.
     */
    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Database,
        AppFeature.User.Contacts.Personal.Data
    )

    companion object {

        // The primary flag comes from the caller's predicate, not from the stored isPrimary, so
        // contactDbToDomain can mark phones by the response's primaryNumber. Several keys collapse
        // to one type: "home" and "homePhone" both give HOME. Any unlisted key, including
        // "otherPhone", gives OTHER.
        fun contactPhoneToDomain(
            phone: ContactPersonalEntity.Phone,
            isPrimary: (ContactPersonalEntity.Phone) -> Boolean
        ): PersonalContact.Phone {
            return PersonalContact.Phone(
                contactId = phone.contactId,
                isPrimary = isPrimary(phone),
                type = when (phone.type) {
                    "premiseExtension" -> PersonalContact.Phone.Type.EXTENSION
                    "home" -> PersonalContact.Phone.Type.HOME
                    "homePhone" -> PersonalContact.Phone.Type.HOME
                    "mobile" -> PersonalContact.Phone.Type.MOBILE
                    "mobilePhone" -> PersonalContact.Phone.Type.MOBILE
                    "workPhone" -> PersonalContact.Phone.Type.WORK
                    else -> PersonalContact.Phone.Type.OTHER
                },
                number = phone.number,
                normalizedNumber = phone.normalizedNumber,
                normalizedNumberWithoutCountryCode = phone.normalizedNumberWithoutCountryCode
            )
        }

        // Always yields a "...Phone" key or "premiseExtension", so a row read with type "home" is
        // written back as "homePhone". The when covers every enum constant, so a new Type constant
        // must be added here before this compiles.
        fun toPhoneTypeKey(type: PersonalContact.Phone.Type): String {
            return when (type) {
                PersonalContact.Phone.Type.MOBILE -> "mobilePhone"
                PersonalContact.Phone.Type.HOME -> "homePhone"
                PersonalContact.Phone.Type.WORK -> "workPhone"
                PersonalContact.Phone.Type.EXTENSION -> "premiseExtension"
                PersonalContact.Phone.Type.OTHER -> "otherPhone"
            }
        }

    }

    /**
     * Returns null when the response has no contact, or when building PersonalContact throws
     * IllegalArgumentException; that exception is logged and swallowed, so one bad row does not
     * fail a list read. Blank detail strings become null here, and contactsDomainToDb turns them
     * back into empty strings with orEmpty.
     */
    @Suppress("ComplexCondition")
    fun contactDbToDomain(
        contactResponse: ContactPersonalEntity.Response,
    ): PersonalContact? {
        return contactResponse.contact?.let { contact ->
            val details = contact.details
            try {
                val contactId = contact.id
                PersonalContact(
                    lookUpUri = ContactUri.buildPersonalUri(contact.id),
                    displayName = contact.displayName,
                    phoneticLastName = contact.phoneticLastName,
                    phoneticFirstName = contact.phoneticFirstName,
                    company = details.company.takeIf { it.isNotBlank() },
                    jobPosition = details.jobPosition.takeIf { it.isNotBlank() },
                    emails = contact.emails.map {
                        PersonalContact.Email(it.contactId, it.address)
                    }.toTypedArray(),
                    phones = contact.phones.map {
                        // Matching is on the raw number text: every phone whose number equals
                        // primaryNumber is marked primary, and a differently formatted copy of the
                        // same number is not.
                        contactPhoneToDomain(it) { phone ->
                            phone.number == contactResponse.primaryNumber
                        }
                    }.toTypedArray(),
                    id = contactId,
                    address = details.address.takeIf { it.isNotBlank() },
                    notes = details.notes.takeIf { it.isNotBlank() },
                    url = details.url.takeIf { it.isNotBlank() },
                    isFavorite = contactResponse.favorites.isNotEmpty()
                )
            } catch (e: IllegalArgumentException) {
                logger.logThrowableWithObject(e, "Cannot create PersonalContact", null)
                null
            }
        }
    }

    /**
     * Turns the null result into EmptyResultSetException, the Room RxJava exception for an empty
     * query result, so Rx callers get it as an error instead of a null.
     */
    @Suppress("SameParameterValue")
    fun contactDbToDomainOrThrow(
        contactResponse: ContactPersonalEntity.Response,
        contactNotFoundMsg: String
    ): PersonalContact {
        return contactDbToDomain(contactResponse) ?: throw EmptyResultSetException(contactNotFoundMsg)
    }

    /**
     * The domain id is used as both id and externalId; type and provider are fixed constants, and
     * isExclusive is false.
     */
    fun contactsDomainToDb(contacts: List<PersonalContact>): List<ContactPersonalEntity> {
        return contacts.asSequence().map { contact: PersonalContact ->
            ContactPersonalEntity(
                id = contact.id,
                externalId = contact.id,
                type = "privateContact.personalContact",
                provider = "org.example.voiceapp",
                displayName = contact.displayName,
                phoneticFirstName = contact.phoneticFirstName,
                phoneticLastName = contact.phoneticLastName,
                isExclusive = false,
                details = ContactPersonalEntity.Details(
                    company = contact.company.orEmpty(),
                    jobPosition = contact.jobPosition.orEmpty(),
                    address = contact.address.orEmpty(),
                    notes = contact.notes.orEmpty(),
                    url = contact.url.orEmpty()
                )
            ).apply {
                // The domain's normalized fields are ignored; both normalized columns are
                // recomputed from the raw number, and contactPhoneToDomain copies these back on
                // read.
                contact.phones.map {
                    ContactPersonalEntity.Phone(
                        contactId = contact.id,
                        type = toPhoneTypeKey(it.type),
                        number = it.number,
                        normalizedNumber = it.number.formatPhoneNumberOrEmpty(),
                        normalizedNumberWithoutCountryCode = phoneParser.normalize(it.number),
                        isPrimary = it.isPrimary
                    )
                }.toTypedArray().let {
                    phones = it
                }

                // Every email row gets type "other", because the domain email carries no type.
                contact.emails.map {
                    ContactPersonalEntity.Email(
                        contactId = contact.id,
                        type = "other",
                        address = it.address
                    )
                }.toTypedArray().let {
                    emails = it
                }
            }
        }.toList()
    }

    /**
     * Contacts that fail conversion are dropped, so the result can be shorter than the input.
     */
    fun contactsDbToDomain(contactsResponse: List<ContactPersonalEntity.Response>): List<PersonalContact> {
        return contactsResponse.asSequence().mapNotNull {
            contactDbToDomain(it)
        }.toList()
    }

    /**
     * API contacts with a null id or externalId are skipped. Missing strings become empty, notes
     * and url are always empty, and the API name string is stored unchanged as the phone or email
     * type. On read, contactPhoneToDomain maps that name to a Type.
     */
    fun contactsApiToDb(contacts: Array<PrivateContactEntity>): List<ContactPersonalEntity> {
        return contacts.asSequence().mapNotNull { contactEntity ->
            contactEntity.id?.let { contactId ->
                contactEntity.externalId?.let { externalId ->
                    ContactPersonalEntity(
                        id = contactId,
                        externalId = externalId,
                        provider = contactEntity.provider.orEmpty(),
                        type = contactEntity.contactType,
                        displayName = contactEntity.details.displayName.orEmpty(),
                        phoneticFirstName = contactEntity.details.phoneticFirstName.orEmpty(),
                        phoneticLastName = contactEntity.details.phoneticLastName.orEmpty(),
                        isExclusive = contactEntity.isExclusive ?: false,
                        details = ContactPersonalEntity.Details(
                            company = contactEntity.details.company.orEmpty(),
                            jobPosition = contactEntity.details.job.orEmpty(),
                            address = contactEntity.details.location.orEmpty(),
                            notes = "",
                            url = ""
                        )
                    ).apply {
                        // A null phone list becomes an empty array, and a null isPrimary becomes
                        // false.
                        phones = contactEntity.details.phones?.map {
                            ContactPersonalEntity.Phone(
                                contactId = contactId,
                                type = it.name.orEmpty(),
                                number = it.number,
                                normalizedNumber = it.number.formatPhoneNumberOrEmpty(),
                                normalizedNumberWithoutCountryCode = phoneParser.normalize(it.number),
                                isPrimary = it.isPrimary ?: false
                            )
                        }?.toTypedArray() ?: emptyArray()

                        // A null email list likewise becomes an empty array.
                        emails = contactEntity.details.emails?.map {
                            ContactPersonalEntity.Email(
                                contactId = contactId,
                                address = it.address.orEmpty(),
                                type = it.name.orEmpty()
                            )
                        }?.toTypedArray() ?: emptyArray()
                    }
                }
            }
        }.toList()
    }

    /**
     * Empty email or phone arrays are sent as null, not as empty arrays. The stored type strings
     * become the API names, codes is null, and isExclusive is sent as false.
     */
    fun contactsDbToApi(contacts: List<ContactPersonalEntity>): List<PrivateContactEntity> {
        return contacts.asSequence().map { contactEntity ->
            PrivateContactEntity(
                id = contactEntity.id,
                externalId = contactEntity.externalId,
                provider = contactEntity.provider,
                isExclusive = false,
                contactType = contactEntity.type,
                details = PrivateContactEntity.Details(
                    displayName = contactEntity.displayName,
                    phoneticLastName = contactEntity.phoneticLastName,
                    phoneticFirstName = contactEntity.phoneticFirstName,
                    company = contactEntity.details.company,
                    job = contactEntity.details.jobPosition,
                    location = contactEntity.details.address,
                    emails = contactEntity.emails.takeIf { it.isNotEmpty() }?.map {
                        PrivateContactEntity.Email(
                            name = it.type,
                            address = it.address
                        )
                    }?.toTypedArray(),
                    phones = contactEntity.phones.takeIf { it.isNotEmpty() }?.map {
                        PrivateContactEntity.Phone(
                            name = it.type,
                            number = it.number,
                            isPrimary = it.isPrimary,
                            codes = null
                        )
                    }?.toTypedArray()
                )
            )
        }.toList()
    }
}
