/*
 * Converts contacts between shapes: a server ContactEntity into a ContactADEntity with phone rows,
 * and a Room ContactADEntity.Response into the domain ActiveDirectoryContact. It also converts
 * advanced hunt group status into its domain form. Reading from the database relies on the
 * Response already carrying its phones, primary phone numbers and filtered favorites, because the
 * mapper reads contact.phones, primaryNumber and favorites and queries nothing itself. The
 * companion functions turn contactType and phone type strings into domain enums, falling back to a
 * default for unlisted strings instead of failing. IPhoneParser is used only to derive the number
 * without country code when storing.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import androidx.room.rxjava3.EmptyResultSetException
import javax.inject.Inject
import net.evvotec.sip.data.model.contact.AdvancedGroupStatusEntity
import net.evvotec.sip.data.model.contact.ContactEntity
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.AdvancedGroupStatus
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.ContactUri
import net.evvotec.sip.utils.extensions.cleanPhoneNumber
import net.evvotec.sipdata.utils.TextUtil

@UserScope
class ContactADMapper @Inject constructor(
    private val phoneParser: IPhoneParser
) {

    fun contactsDbToDomain(contactsResponse: List<ContactADEntity.Response>): List<ActiveDirectoryContact> {
        // Responses without a contact are dropped, so the result can be shorter than the input.
        return contactsResponse.asSequence().mapNotNull(::contactDbToDomain).toList()
    }

    fun contactDbToDomain(contactResponse: ContactADEntity.Response): ActiveDirectoryContact? {
        // A Response with no contact maps to null. contactDbToDomainOrThrow turns that null into
        // an exception.
        val contact = contactResponse.contact ?: return null
        // An empty extension gives no Extension. Otherwise the extension is primary when it equals
        // primaryNumber, for example extension 100 with primaryNumber 100.
        val extension = if (contact.extension.isNotEmpty()) {
            ActiveDirectoryContact.Extension(
                number = contact.extension,
                isPrimary = contact.extension == contactResponse.primaryNumber
            )
        } else {
            null
        }

        // isFavorite is true when any favorite survived Response's contactType filter. A jid that
        // TextUtil reports empty becomes the placeholder JidNotAssigned. Each phone is primary
        // when its number equals primaryNumber, so with no primary number none is, and an
        // extension and a phone sharing that number are both marked primary.
        return ActiveDirectoryContact(
            displayName = contact.displayName,
            phoneticLastName = contact.phoneticLastName,
            phoneticFirstName = contact.phoneticFirstName,
            lookUpUri = ContactUri.buildActiveDirectoryUri(contact.identity),
            isFavorite = contactResponse.favorites.isNotEmpty(),
            type = toContactType(contact.contactType),
            group = toContactGroup(contact.contactType),
            identity = contact.identity,
            extension = extension,
            jid = if (TextUtil.isEmpty(contact.jid)) "JidNotAssigned" else contact.jid,
            pbxId = contact.pbxId,
            isMessagingEnabled = contact.isMessagingEnabled,
            details = ActiveDirectoryContact.Details(
                avatarId = contact.avatarId,
                contactType = contact.contactType,
                phones = contact.phones.map { phone ->
                    ActiveDirectoryContact.Phone(
                        contactIdentity = phone.contactIdentity,
                        number = phone.number,
                        normalizedNumber = phone.normalizedNumber,
                        normalizedNumberWithoutCountryCode = phone.normalizedNumberWithoutCountryCode,
                        type = toPhoneType(phone.type),
                        internationalNumber = phone.internationalNumber,
                        isPrimary = phone.number == contactResponse.primaryNumber
                    )
                }.toTypedArray(),
                department = contact.department,
                email = contact.email,
                jobTitle = contact.jobTitle,
                officeLocation = contact.officeLocation,
                federationAccountGuid = contact.federationAccountGuid,
                isPbxEnabled = contact.isPbxEnabled
            )
        )
    }

    fun contactDbToDomainOrThrow(
        contactResponse: ContactADEntity.Response,
        contactNotFoundMsg: String
    ): ActiveDirectoryContact {
        // When the Response has no contact, this throws Room's RxJava EmptyResultSetException with
        // the caller's message instead of returning null.
        return contactDbToDomain(contactResponse) ?: throw EmptyResultSetException(contactNotFoundMsg)
    }

    /**
     * The server contact as stored rows. Chat bots with a jid count as messaging-enabled, and
     * missing optional values are stored as empty strings.
     */
    fun contactServerToDb(contact: ContactEntity): ContactADEntity {
        // isPbxEnabled is true only when pbx exists and its enabled flag is exactly true. A
        // missing pbx also leaves pbxId null.
        return ContactADEntity(
            identity = contact.id,
            displayName = contact.displayName,
            phoneticLastName = contact.phoneticLastName,
            phoneticFirstName = contact.phoneticFirstName,
            extension = contact.pbx?.extension ?: "",
            jid = contact.messaging.jid ?: "",
            pbxId = contact.pbx?.pbxId,
            federationAccountGuid = contact.federation?.accountGuid ?: "",
            isMessagingEnabled = contact.messaging.enabled ||
                (contact.type == "hpbx.extendChatBot" && !contact.messaging.jid.isNullOrEmpty()),
            avatarId = contact.avatarId ?: "",
            department = contact.department ?: "",
            email = contact.email ?: "",
            jobTitle = contact.title ?: "",
            officeLocation = contact.location ?: "",
            isPbxEnabled = contact.pbx?.enabled == true,
            contactType = contact.type
        ).apply {
            // phones is assigned in apply because it is not a constructor parameter. Each row
            // takes contact.id as contactIdentity to link back to this contact. A phone without a
            // number gets an empty number and an empty number-without-country-code, while
            // normalizedNumber comes from cleanPhoneNumber applied to the raw, possibly null,
            // number.
            phones = contact.phoneNumbers.map { phone ->
                ContactADEntity.Phone(
                    contactIdentity = contact.id,
                    number = phone.number ?: "",
                    normalizedNumber = cleanPhoneNumber(phone.number),
                    type = phone.type ?: "",
                    internationalNumber = phone.internationalNumber ?: "",
                    normalizedNumberWithoutCountryCode = phone.number?.let(phoneParser::normalize) ?: ""
                )
            }.toTypedArray()
        }
    }

    /**
     * Copies each field unchanged into the domain type.
     */
    fun toAdvancedGroupStatus(entity: AdvancedGroupStatusEntity): AdvancedGroupStatus {
        return AdvancedGroupStatus(
            name = entity.name,
            agentsLoggedIn = entity.agentsLoggedIn,
            callsInQueue = entity.callsInQueue,
            agentsWithCustomers = entity.agentsWithCustomers,
            averageTimeOnHold = entity.averageTimeOnHold,
            queueTimeSla = entity.queueTimeSla,
            maxCallersOnHold = entity.maxCallersOnHold
        )
    }

    companion object {
        /**
         * Both o365 keys map to O365 and both hunt group keys map to HUNT_GROUP. Any unlisted key
         * counts as ACTIVE_DIRECTORY.
         */
        internal fun toContactType(categoryKey: String): Contact.Type = when (categoryKey) {
            "o365.privateContact", "o365.companyContact" -> Contact.Type.O365
            "hpbx.extendChatBot" -> Contact.Type.CHAT_BOT
            "hpbx.huntGroup" -> Contact.Type.HUNT_GROUP
            "hpbx.advancedHuntGroup" -> Contact.Type.HUNT_GROUP
            else -> Contact.Type.ACTIVE_DIRECTORY
        }

        /**
         * Unlike toContactType, this keeps the two hunt group kinds apart. Company contacts, chat
         * bots and unlisted keys go to BUSINESS. For example, o365.companyContact gives type O365
         * with group BUSINESS, while o365.privateContact gives O365 with PERSONAL.
         */
        internal fun toContactGroup(categoryKey: String): Contact.Group = when (categoryKey) {
            "o365.privateContact" -> Contact.Group.PERSONAL
            "hpbx.extendChatBot", "o365.companyContact" -> Contact.Group.BUSINESS
            "hpbx.huntGroup" -> Contact.Group.HUNT_GROUP
            "hpbx.advancedHuntGroup" -> Contact.Group.ADVANCED_HUNT_GROUP
            else -> Contact.Group.BUSINESS
        }

        /**
         * Home, mobile and work numbers are each accepted under two spellings. Null and any
         * unlisted value give OTHER.
         */
        internal fun toPhoneType(value: String?): ActiveDirectoryContact.Phone.Type = when (value) {
            "phone" -> ActiveDirectoryContact.Phone.Type.MAIN
            "home", "homePhone" -> ActiveDirectoryContact.Phone.Type.HOME
            "mobile", "mobilePhone" -> ActiveDirectoryContact.Phone.Type.MOBILE
            "business", "workPhone" -> ActiveDirectoryContact.Phone.Type.WORK
            "pbxPhone" -> ActiveDirectoryContact.Phone.Type.PBX
            else -> ActiveDirectoryContact.Phone.Type.OTHER
        }
    }
}
