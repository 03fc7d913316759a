/*
 * Converts conference-bridge contacts between three shapes: API PrivateContactEntity objects,
 * ContactConfBridgeEntity database rows and domain ConferenceBridgeContact objects. When building
 * rows, the first phone's number is stored raw, formatted through formatPhoneNumberOrEmpty and
 * normalized by the injected phoneParser. Going back to the API, each contact becomes a single
 * "Work Number" phone with a fixed provider and contact type. Contacts with a null or blank id are
 * dropped, not converted.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.rxjava3.EmptyResultSetException
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeEntity.Response
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.ContactUri
import net.evvotec.sip.utils.extensions.formatPhoneNumberOrEmpty

@UserScope
class ContactConfBridgeMapper(private val phoneParser: IPhoneParser) {

    /**
     * Only the first phone is read. Its codes are positional: codes ["1234","5678"] give
     * conferenceCode "1234" and hostId "5678", while a one-element array leaves hostId "". A null
     * or empty phones array yields "" for the number and both codes.
     */
    fun contactsApiToDb(contacts: Array<PrivateContactEntity>): List<ContactConfBridgeEntity> =
        contacts.asSequence().mapNotNull { mainContact ->
            val id = mainContact.id ?: return@mapNotNull null
            ContactConfBridgeEntity(
                id = id,
                displayName = mainContact.details.displayName.orEmpty(),
                phoneticLastName = mainContact.details.phoneticLastName.orEmpty(),
                phoneticFirstName = mainContact.details.phoneticFirstName.orEmpty(),
                number = firstPhoneNumber(mainContact.details.phones),
                normalizedNumber = firstPhoneNumber(mainContact.details.phones).formatPhoneNumberOrEmpty(),
                normalizedNumberWithoutCountryCode = phoneParser.normalize(firstPhoneNumber(mainContact.details.phones)),
                conferenceCode = mainContact.details.phones?.firstOrNull()?.codes?.getOrNull(0).orEmpty(),
                hostId = mainContact.details.phones?.firstOrNull()?.codes?.getOrNull(1).orEmpty()
            )
        }.toList()

    /**
     * Rebuilds what contactsApiToDb stored. The phone's codes array is [conferenceCode, hostId],
     * so the codes keep the positions contactsApiToDb reads them from.
     */
    fun contactsDbToApi(contacts: List<ContactConfBridgeEntity>): List<PrivateContactEntity> =
        contacts.asSequence().map { contact ->
            val phones = contact.run {
                // listOfNotNull removes only nulls, so an empty-string code is still kept in the
                // array.
                listOfNotNull(conferenceCode, hostId).toTypedArray()
            }.let { codes ->
                PrivateContactEntity.Phone(
                    name = "Work Number",
                    number = contact.number,
                    codes = codes
                ).let { arrayOf(it) }
            }

            val details = PrivateContactEntity.Details(
                displayName = contact.displayName,
                phoneticLastName = contact.phoneticLastName,
                phoneticFirstName = contact.phoneticFirstName,
                phones = phones
            )

            // externalId repeats the database id, and provider and contactType are fixed strings
            // rather than stored values.
            PrivateContactEntity(
                id = contact.id,
                externalId = contact.id,
                provider = "example.provider",
                isExclusive = false,
                contactType = "privateContact.conferenceBridge",
                details = details
            )
        }.toList()

    /**
     * Produces the same single-phone shape as contactsDbToApi from a domain contact, returning
     * null for a blank id.
     */
    private fun contactDomainToApi(contact: ConferenceBridgeContact): PrivateContactEntity? {
        if (contact.id.isBlank()) return null

        return contact.run {
            listOfNotNull(conferenceCode, hostId).toTypedArray()
        }.let { codes ->
            PrivateContactEntity.Phone(
                name = "Work Number",
                number = contact.number,
                codes = codes
            ).let { arrayOf(it) }
        }.let { phones ->
            PrivateContactEntity.Details(
                displayName = contact.displayName,
                phoneticLastName = contact.phoneticLastName,
                phoneticFirstName = contact.phoneticFirstName,
                phones = phones
            )
        }.let { details ->
            PrivateContactEntity(
                id = contact.id,
                externalId = contact.id,
                provider = "example.provider",
                isExclusive = false,
                contactType = "privateContact.conferenceBridge",
                details = details
            )
        }
    }

    /**
     * mapNotNull drops any response whose contact is null or whose conversion failed with
     * IllegalArgumentException.
     */
    fun contactsDbToDomain(contactsResponse: List<Response>) = contactsResponse.asSequence().mapNotNull { contact ->
        contact.toConferenceBridgeContact()
    }.toList()

    /**
     * Null phonetic names and a null hostId are stored as "". On read, toConferenceBridgeContact
     * turns a blank hostId back into null.
     */
    fun contactsDomainToDb(list: List<ConferenceBridgeContact>): List<ContactConfBridgeEntity> {
        return list.asSequence().mapNotNull { contact ->
            if (contact.id.isBlank()) return@mapNotNull null
            ContactConfBridgeEntity(
                id = contact.id,
                displayName = contact.displayName,
                phoneticLastName = contact.phoneticLastName.orEmpty(),
                phoneticFirstName = contact.phoneticFirstName.orEmpty(),
                number = contact.number,
                normalizedNumber = contact.number.formatPhoneNumberOrEmpty(),
                normalizedNumberWithoutCountryCode = phoneParser.normalize(contact.number),
                conferenceCode = contact.conferenceCode,
                hostId = contact.hostId.orEmpty()
            )
        }.toList()
    }

    companion object {
        /**
         * isFavorite is derived, not stored: it is true whenever the response's
         * conferenceBridgeContacts collection is non-empty. lookUpUri appends the contact id as a
         * path segment to ContactUri.conferenceBridgeUri.
         */
        fun Response.toConferenceBridgeContact() = try {
            contact?.let { contac ->
                ConferenceBridgeContact(
                    displayName = contac.displayName,
                    phoneticLastName = contac.phoneticLastName,
                    phoneticFirstName = contac.phoneticFirstName,
                    lookUpUri = ContactUri.conferenceBridgeUri.buildUpon()
                        .appendPath(contac.id)
                        .build(),
                    isFavorite = conferenceBridgeContacts.isNotEmpty(),
                    id = contac.id,
                    number = contac.number,
                    normalizedNumber = contac.normalizedNumber,
                    normalizedNumberWithoutCountryCode = contac.normalizedNumberWithoutCountryCode,
                    conferenceCode = contac.conferenceCode,
                    hostId = contac.hostId.ifBlank { null }
                )
            }
        } catch (ignored: IllegalArgumentException) {
            // An IllegalArgumentException raised while building the contact is treated the same as
            // a missing contact.
            null
        }

        /**
         * Raises Room's EmptyResultSetException with the caller's message when the response has no
         * convertible contact, so callers see it as an empty query result.
         */
        fun getContactOrThrow(contactResponse: Response, contactNotFoundMsg: String): ConferenceBridgeContact {
            return contactResponse.toConferenceBridgeContact()
                ?: throw EmptyResultSetException(contactNotFoundMsg)
        }

        /**
         * A null array, an empty array or a null number all yield "".
         */
        private fun firstPhoneNumber(phones: Array<PrivateContactEntity.Phone>?) =
            phones?.firstOrNull()?.number.orEmpty()
    }
}
