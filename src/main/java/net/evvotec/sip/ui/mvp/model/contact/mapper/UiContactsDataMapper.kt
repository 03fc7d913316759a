/*
 * Turns domain contacts (Active Directory, mobile, personal and conference-bridge) into UiContact
 * view models carrying UiPhone lists. The public mapContacts and mapContact entry points first
 * decide whether phone normalization is on. They then dispatch by contact subtype to a mapper that
 * builds the UiContact and appends phones to its mutable phones list; toUiContact does the same
 * with fixed settings. Each phone mapper drops numbers PhoneUtils rejects as dial strings, can
 * keep only SMS-suitable ones, and converts each phone's enum type to an integer code. The
 * companion holds helpers that need no injected state: a phone built from a search query, the
 * conference-bridge mapper, chat-contact conversion and type mapping.
 */
package net.evvotec.sip.ui.mvp.model.contact.mapper

import java.util.Locale
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.extensions.avatarUrl
import net.evvotec.sip.domain.extensions.iconRes
import net.evvotec.sip.domain.extensions.hasDetailText
import net.evvotec.sip.domain.extensions.matchesIdentifier
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.SmsSuitablePhonesFilter
import net.evvotec.sip.domain.model.contact.newcontact.isValidActiveDirectoryContact
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.utils.extensions.getNormalizedPhoneNumber
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * Apart from the constant country list, the only instance state is the injected filter, which is
 * consulted only when Active Directory phones are SMS-filtered; the scope annotation lets the
 * injector share one instance within UserScope.
 */
@UserScope
class UiContactsDataMapper @Inject constructor(
    private val smsSuitablePhonesFilter: SmsSuitablePhonesFilter
) {

    /**
     * Country codes for which phone normalization is switched off in mapContacts and mapContact;
     * the match is exact and case-sensitive, so "gb" would leave normalization on.
     */
    private val smsFilterCountryCodes = listOf("JP", "GB")

    /**
     * Maps contacts in iteration order, so the result has the same size and order as the input.
     * filterSmsSuitablePhones reaches every mapper, including the conference bridge, where true
     * means no phone is added at all. Any exception from a mapper, such as an unsupported Active
     * Directory type, aborts the whole list.
     */
    fun mapContacts(
        contacts: Collection<Contact>,
        currentUserId: String,
        showAdContactDetails: Boolean,
        filterSmsSuitablePhones: Boolean,
        smsExtensionLength: Int,
        forceDisableNormalization: Boolean,
        currentUserCountryCode: String
    ): List<UiContact> {
        // Example: "JP" gives false here, so normalization is off whatever the force flag says;
        // "US" with forceDisableNormalization false turns it on.
        val needApplyCountrySpecificNormalization = !smsFilterCountryCodes.contains(currentUserCountryCode)
        val uiPhoneNormalizationEnabled = !forceDisableNormalization && needApplyCountrySpecificNormalization
        return contacts.map {
            when (it) {
                is ActiveDirectoryContact -> mapAdContact(
                    contact = it,
                    currentUserId = currentUserId,
                    showAdContactDetails = showAdContactDetails,
                    skipNonSmsSuitablePhones = filterSmsSuitablePhones,
                    isPhoneNormalizationEnabled = uiPhoneNormalizationEnabled
                )
                is MobileContact -> mapMobileContact(
                    contact = it,
                    filterSmsSuitablePhones = filterSmsSuitablePhones,
                    normalizePhones = uiPhoneNormalizationEnabled
                )
                is ConferenceBridgeContact -> createConferenceBridgeUiContact(it, filterSmsSuitablePhones)
                is PersonalContact -> mapPersonalContact(
                    contact = it,
                    filterSmsSuitablePhones = filterSmsSuitablePhones,
                    smsExtensionLength = smsExtensionLength,
                    normalizePhones = uiPhoneNormalizationEnabled
                )
            }
        }.toMutableList()
    }

    /**
     * Single-contact variant of mapContacts that never SMS-filters, so AD extensions and
     * conference-bridge numbers are always included; normalization follows the same country and
     * force-flag rule.
     */
    fun mapContact(
        contact: Contact,
        currentUserId: String,
        showAdContactDetails: Boolean,
        smsExtensionLength: Int,
        forceDisableNormalization: Boolean,
        currentUserCountryCode: String
    ): UiContact {
        val needApplyCountrySpecificNormalization = !smsFilterCountryCodes.contains(currentUserCountryCode)
        val uiPhoneNormalizationEnabled = !forceDisableNormalization && needApplyCountrySpecificNormalization
        return when (contact) {
            is ActiveDirectoryContact -> mapAdContact(
                contact = contact,
                currentUserId = currentUserId,
                showAdContactDetails = showAdContactDetails,
                skipNonSmsSuitablePhones = false,
                isPhoneNormalizationEnabled = uiPhoneNormalizationEnabled
            )

            is MobileContact -> mapMobileContact(
                contact = contact,
                filterSmsSuitablePhones = false,
                normalizePhones = uiPhoneNormalizationEnabled
            )

            is ConferenceBridgeContact -> createConferenceBridgeUiContact(contact, useSmsFilter = false)
            is PersonalContact -> mapPersonalContact(
                contact = contact,
                filterSmsSuitablePhones = false,
                smsExtensionLength = smsExtensionLength,
                normalizePhones = uiPhoneNormalizationEnabled
            )
        }
    }

    /**
     * A contact counts as available only when messaging is enabled on it and showAdContactDetails
     * is true; isCurrentUser comes from matching currentUserId against the contact.
     */
    private fun mapAdContact(
        contact: ActiveDirectoryContact,
        currentUserId: String,
        showAdContactDetails: Boolean,
        skipNonSmsSuitablePhones: Boolean,
        isPhoneNormalizationEnabled: Boolean
    ): UiContact {
        // Type mapping throws IllegalArgumentException for any type other than hunt group, chat
        // bot, Active Directory, or O365 with a personal or business group.
        val uiContact = UiContact(
            contactUri = contact.lookUpUri,
            jid = if (TextUtil.isEmpty(contact.jid)) NO_JID else contact.jid,
            type = contact.type.toUiContactType(contact.group),
            displayName = contact.displayName,
            phoneticLastName = contact.phoneticLastName,
            phoneticFirstName = contact.phoneticFirstName,
            avatarUri = contact.avatarUrl(),
            avatarIcon = contact.iconRes,
            isAvailable = contact.isMessagingEnabled && showAdContactDetails,
            isCurrentUser = contact.matchesIdentifier(currentUserId),
            isValidAdContact = contact.isValidActiveDirectoryContact
        )
        // Runs after construction because addAdPhones appends to the phones list the UiContact
        // already owns.
        addAdPhones(uiContact, contact, skipNonSmsSuitablePhones, isPhoneNormalizationEnabled)
        return uiContact
    }

    /**
     * Appends to uiContact.phones in place: the extension first, unless SMS-filtering, then the
     * detail phones in their original order. Calling it twice on the same UiContact duplicates the
     * entries.
     */
    private fun addAdPhones(
        uiContact: UiContact,
        contact: ActiveDirectoryContact,
        skipNonSmsSuitablePhones: Boolean,
        isPhoneNormalizationEnabled: Boolean
    ) {
        val details = contact.details
        val extension = contact.extension
        val uiPhones = uiContact.phones
        val isContactModes = skipNonSmsSuitablePhones
        // When filtering for SMS the extension is left out entirely; otherwise it is added as an
        // extension entry with type -1, no dtmf and not primary, and its number is never
        // normalized.
        if (!isContactModes) {
            extension?.let {
                uiPhones.add(UiPhone(it.number, null, true, -1, false))
            }
        }
        // A missing details object yields null here, which orEmpty turns into an empty list so
        // only the extension, if any, remains.
        val phones = getFilteredPhones(
            skipNonSmsSuitablePhones,
            contact,
            details,
            extension
        ).orEmpty()
        // Each surviving phone becomes a non-extension UiPhone with no dtmf that keeps the source
        // isPrimary flag.
        phones.forEach { contactPhone ->
            val phone = if (isPhoneNormalizationEnabled) {
                contactPhone.number.getNormalizedPhoneNumber()
            } else {
                contactPhone.number
            }
            // Used as an expression, this when must cover every enum value, so a new phone type
            // forces a new branch here; PBX gets the same -1 code as the extension entry.
            val phoneType = when (contactPhone.type) {
                ActiveDirectoryContact.Phone.Type.WORK -> 3
                ActiveDirectoryContact.Phone.Type.MAIN -> 10
                ActiveDirectoryContact.Phone.Type.MOBILE -> 2
                ActiveDirectoryContact.Phone.Type.HOME -> 1
                ActiveDirectoryContact.Phone.Type.OTHER -> 7
                ActiveDirectoryContact.Phone.Type.PBX -> -1
            }
            uiPhones.add(UiPhone(phone, null, false, phoneType, contactPhone.isPrimary))
        }
    }

    /**
     * Both branches first drop numbers PhoneUtils does not accept as dial strings; the SMS branch
     * then applies whichever predicate smsSuitablePhonesFilter picks from whether the contact has
     * detail text and whether it has an extension.
     */
    private fun getFilteredPhones(
        skipNonSmsSuitablePhones: Boolean,
        contact: ActiveDirectoryContact,
        details: ActiveDirectoryContact.Details?,
        extension: ActiveDirectoryContact.Extension?
    ) = if (skipNonSmsSuitablePhones) {
        details?.phones
            ?.filter { PhoneUtils.isValidDialString(it.number) }
            ?.filter(
                smsSuitablePhonesFilter.selectPhoneFilter(
                    contact.hasDetailText(),
                    extension != null
                )
            )
            ?.toTypedArray()
    } else {
        details?.phones
            ?.filter { PhoneUtils.isValidDialString(it.number) }
            ?.toTypedArray()
    }

    /**
     * Mobile contacts always get NO_JID and are never available or the current user. Unlike the AD
     * path, SMS filtering here uses PhoneUtils.isSmsCapableNumber directly rather than the
     * injected filter.
     */
    private fun mapMobileContact(
        contact: MobileContact,
        filterSmsSuitablePhones: Boolean,
        normalizePhones: Boolean
    ): UiContact {
        val uiContact = UiContact(
            type = UiContact.Type.MOBILE_CONTACT,
            jid = NO_JID,
            contactUri = contact.lookUpUri,
            displayName = contact.displayName,
            phoneticLastName = contact.phoneticLastName,
            phoneticFirstName = contact.phoneticFirstName,
            avatarUri = contact.avatarUrl(),
            avatarIcon = contact.iconRes,
            isAvailable = false,
            isCurrentUser = false,
            isValidAdContact = contact.isValidActiveDirectoryContact
        )
        val uiPhones = uiContact.phones
        // Both branches drop invalid dial strings; the SMS branch also drops numbers PhoneUtils
        // does not deem SMS-capable.
        val phones = if (filterSmsSuitablePhones) {
            contact.phones
                .filter { PhoneUtils.isValidDialString(it.number) }
                .filter { PhoneUtils.isSmsCapableNumber(it.number) }
                .toTypedArray()
        } else {
            contact.phones
                .filter { PhoneUtils.isValidDialString(it.number) }
                .toTypedArray()
        }
        for (contactPhone in phones) {
            val phone = if (normalizePhones) {
                contactPhone.number.getNormalizedPhoneNumber()
            } else {
                contactPhone.number
            }
            // Each mobile phone type has its own code; for example WORK_FAX maps to 4 and PAGER to
            // 6.
            val phoneType = when (contactPhone.type) {
                MobileContact.Phone.Type.HOME_FAX -> 5
                MobileContact.Phone.Type.HOME -> 1
                MobileContact.Phone.Type.MOBILE -> 2
                MobileContact.Phone.Type.WORK -> 3
                MobileContact.Phone.Type.OTHER -> 7
                MobileContact.Phone.Type.MAIN -> 10
                MobileContact.Phone.Type.PAGER -> 6
                MobileContact.Phone.Type.WORK_FAX -> 4
            }
            uiPhones.add(UiPhone(phone, null, false, phoneType, contactPhone.isPrimary))
        }
        return uiContact
    }

    @JvmOverloads
    fun mapPersonalContact(
        contact: PersonalContact,
        filterSmsSuitablePhones: Boolean = false,
        smsExtensionLength: Int = -1,
        normalizePhones: Boolean = true
    ): UiContact {
        val uiContact = UiContact(
            type = UiContact.Type.PERSONAL_CONTACT,
            jid = NO_JID,
            contactUri = contact.lookUpUri,
            displayName = contact.displayName,
            phoneticLastName = contact.phoneticLastName,
            phoneticFirstName = contact.phoneticFirstName,
            avatarUri = contact.avatarUrl(),
            avatarIcon = contact.iconRes,
            isAvailable = false,
            isCurrentUser = false,
            isValidAdContact = contact.isValidActiveDirectoryContact
        )
        val uiPhones = uiContact.phones
        // Same two-stage filtering as the mobile mapper.
        val phones = if (filterSmsSuitablePhones) {
            contact.phones
                .filter { PhoneUtils.isValidDialString(it.number) }
                .filter { PhoneUtils.isSmsCapableNumber(it.number) }
                .toTypedArray()
        } else {
            contact.phones
                .filter { PhoneUtils.isValidDialString(it.number) }
                .toTypedArray()
        }
        for (contactPhone in phones) {
            val phone = if (normalizePhones) {
                // An extension whose length equals smsExtensionLength is kept as typed; everything
                // else is normalized. With the default -1 no number can match, so every phone is
                // normalized; with 4, a four-character extension stays raw while a five-character
                // one is normalized.
                if (contactPhone.type == PersonalContact.Phone.Type.EXTENSION &&
                    contactPhone.number.length == smsExtensionLength
                )
                    contactPhone.number
                else contactPhone.number.getNormalizedPhoneNumber()
            } else contactPhone.number
            // OTHER maps to -3 here, whereas the AD and mobile mappers give OTHER the code 7,
            // which this mapper assigns to EXTENSION.
            val phoneType = when (contactPhone.type) {
                PersonalContact.Phone.Type.HOME -> 1
                PersonalContact.Phone.Type.MOBILE -> 2
                PersonalContact.Phone.Type.WORK -> 3
                PersonalContact.Phone.Type.EXTENSION -> 7
                PersonalContact.Phone.Type.OTHER -> -3
            }
            uiPhones.add(UiPhone(phone, null, false, phoneType, contactPhone.isPrimary))
        }
        return uiContact
    }

    /**
     * Fixed-settings conversion: no SMS filtering and normalization always on, whatever the user's
     * country. The AD branch sets neither isAvailable nor isCurrentUser, so both take UiContact's
     * defaults, and it adds phones through addAdPhones directly.
     */
    fun toUiContact(contact: Contact): UiContact = when (contact) {
        is ActiveDirectoryContact -> UiContact(
            type = contact.type.toUiContactType(contact.group),
            jid = if (TextUtil.isEmpty(contact.jid)) NO_JID else contact.jid,
            contactUri = contact.lookUpUri,
            displayName = contact.displayName,
            phoneticLastName = contact.phoneticLastName,
            phoneticFirstName = contact.phoneticFirstName,
            avatarUri = contact.avatarUrl(),
            avatarIcon = contact.iconRes,
            isValidAdContact = contact.isValidActiveDirectoryContact
        ).also { uiContact ->
            addAdPhones(
                uiContact = uiContact,
                contact = contact,
                skipNonSmsSuitablePhones = false,
                isPhoneNormalizationEnabled = true
            )
        }

        is ConferenceBridgeContact -> createConferenceBridgeUiContact(contact, useSmsFilter = false)
        is MobileContact -> mapMobileContact(
            contact = contact,
            filterSmsSuitablePhones = false,
            normalizePhones = true
        )
        is PersonalContact -> mapPersonalContact(
            contact = contact,
            filterSmsSuitablePhones = false,
            smsExtensionLength = -1,
            normalizePhones = true
        )
    }

    /**
     * The participant of a single chat. An empty list fails with NoSuchElementException.
     */
    fun toSingleUiContact(contacts: List<Contact>): UiContact = toUiContact(contacts.first())

    /**
     * Returns null both for a null contact and for any contact that is not an
     * ActiveDirectoryContact.
     */
    fun toUiChatContact(contact: Contact?): UiChatContact? = contact?.toUiChatContact()

    companion object {

        // Throws IllegalArgumentException when the query is not a valid dial string, when
        // PhoneUtils gives no international form for the device locale's country, or when that
        // form is too long; a 13-character result is rejected. The resulting phone has type 0 and
        // no dtmf.
        fun createUiPhoneFromQuery(query: String): UiPhone {
            if (PhoneUtils.isValidDialString(query)) {
                val e164Number = PhoneUtils.getInternationalNumber(query, Locale.getDefault().country)

                // Only queries whose international form has at most 12 characters are accepted
                if (e164Number != null && e164Number.length <= 12) {
                    // The stored number is the same international form that passed the length
                    // check, formatted with the device locale's region.
                    val adjustedNumber = e164Number
                    return UiPhone(
                        number = adjustedNumber,
                        dtmf = null,
                        isExtension = false,
                        type = 0,
                        isPrimary = false
                    )
                }
            }
            // Reached for every rejected query, so callers must validate first or catch the
            // exception.
            throw IllegalArgumentException("Cannot create UiPhone from query:$query")
        }

        // Conference bridges never get an avatar URI. With useSmsFilter true the phone list stays
        // empty; otherwise it holds one phone.
        fun createConferenceBridgeUiContact(
            contact: ConferenceBridgeContact,
            useSmsFilter: Boolean
        ): UiContact {
            return UiContact(
                type = UiContact.Type.CONFERENCE_BRIDGE,
                jid = NO_JID,
                contactUri = contact.lookUpUri,
                displayName = contact.displayName,
                phoneticLastName = contact.phoneticLastName,
                phoneticFirstName = contact.phoneticFirstName,
                avatarUri = null,
                avatarIcon = contact.iconRes,
                isAvailable = false,
                isCurrentUser = false,
                isValidAdContact = contact.isValidActiveDirectoryContact
            ).also { uiContact ->
                if (!useSmsFilter) {
                    // Type 3 is the code the AD and mobile mappers give WORK. The number is always
                    // normalized, even for callers that have normalization off, and the dtmf is
                    // built from the conference code and host id.
                    uiContact.phones.add(
                        UiPhone(
                            number = contact.number.getNormalizedPhoneNumber(),
                            dtmf = PhoneUtils.buildNumberWithExtension(
                                contact.conferenceCode,
                                contact.hostId
                            ),
                            isExtension = false,
                            type = 3,
                            isPrimary = false
                        )
                    )
                }
            }
        }

        // Only Active Directory contacts become chat contacts; email is null when the contact has
        // no details, and the jid is passed as stored rather than replaced by NO_JID.
        fun Contact.toUiChatContact(): UiChatContact? = when (val contact = this) {
            is ActiveDirectoryContact -> UiChatContact(
                jid = contact.jid,
                photoUri = contact.avatarUrl(),
                name = contact.displayName,
                email = contact.details?.email,
                uid = contact.identity
            )

            else -> null
        }

        // group is consulted only for O365, where PERSONAL and BUSINESS pick the personal or
        // company UI type and any other group throws.
        fun Contact.Type.toUiContactType(group: Contact.Group): UiContact.Type = when (this) {
            Contact.Type.HUNT_GROUP -> UiContact.Type.HUNT_GROUP
            Contact.Type.CHAT_BOT -> UiContact.Type.AI_CHAT_BOT
            Contact.Type.ACTIVE_DIRECTORY -> UiContact.Type.AD_CONTACT
            Contact.Type.O365 -> when (group) {
                Contact.Group.PERSONAL -> UiContact.Type.O365_PERSONAL
                Contact.Group.BUSINESS -> UiContact.Type.O365_COMPANY
                else -> throw IllegalArgumentException("Wrong Ad Contact Type")
            }

            else -> throw IllegalArgumentException("Wrong Ad Contact Type")
        }

        // Placeholder jid: mobile, personal and conference-bridge contacts always get it, AD
        // contacts only when TextUtil.isEmpty reports their jid empty.
        private const val NO_JID = "JidNotAssigned"
    }
}
