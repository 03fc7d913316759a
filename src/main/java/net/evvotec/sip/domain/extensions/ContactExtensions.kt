/*
 * Extension properties and functions that read display data from the four contact kinds: icon,
 * phone numbers, emails, avatar location, chat id and role checks. Most branch with a when that
 * names every Contact kind without an else branch, so adding a kind fails to compile until each
 * one is handled. Directory contacts draw phones from optional details plus an optional extension,
 * and the helpers combine these two sources in different orders. The SMS and avatar helpers rely
 * on SmsSuitablePhonesFilter and getDrawableUri.
 */
@file:JvmName("ContactExtensions")

package net.evvotec.sip.domain.extensions

import androidx.annotation.DrawableRes
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.SmsSuitablePhonesFilter
import net.evvotec.sip.utils.extensions.getDrawableUri

/**
 * Only directory contacts typed as chat bots get the bot avatar. Conference bridges get their own
 * icon, and every other contact gets the generic one.
 */
@get:DrawableRes
val Contact.iconRes: Int
    get() = when (this) {
        is ActiveDirectoryContact -> {
            when (type) {
                Contact.Type.CHAT_BOT -> R.drawable.ic_dual_ai_bot_avatar
                else -> R.drawable.ic_avatar
            }
        }
        is MobileContact, is PersonalContact -> R.drawable.ic_avatar
        is ConferenceBridgeContact -> R.drawable.ic_conference_bridge_avatar
    }

/**
 * For directory contacts the order is: the first phone flagged primary, then the extension number,
 * then the phone only when exactly one exists. For example, two unflagged phones and no extension
 * yield null. Mobile and personal contacts take the sole phone, else the first primary-flagged
 * one, else null.
 */
val Contact.primaryPhoneNumber: String?
    get() = when (this) {
        is ActiveDirectoryContact -> {
            emptySequence<String>()
                .plus(details?.phones?.firstOrNull(ActiveDirectoryContact.Phone::isPrimary)?.number)
                .plus(`extension`?.number)
                .plus(details?.phones?.singleOrNull()?.number)
                .filterNotNull()
                .firstOrNull()
        }
        is ConferenceBridgeContact -> null
        is MobileContact ->
            phones.singleOrNull()?.number
                ?: phones.firstOrNull(MobileContact.Phone::isPrimary)?.number
        is PersonalContact ->
            phones.singleOrNull()?.number
                ?: phones.firstOrNull(PersonalContact.Phone::isPrimary)?.number
    }

/**
 * Directory contacts always give a one-element list, which holds an empty string when the details
 * or their email are missing. Mobile and personal lists have one entry per stored email.
 */
val Contact.emailAddresses: Collection<String?>
    get() = when (this) {
        is MobileContact -> emails.map(MobileContact.Email::address)
        is PersonalContact -> emails.map(PersonalContact.Email::address)
        is ConferenceBridgeContact -> emptyList()
        is ActiveDirectoryContact -> listOf(
            if (details != null) {
                details?.email.orEmpty()
            } else {
                ""
            }
        )
    }

/**
 * Returns the directory contact's jid; every other kind yields null.
 */
val Contact.organization: String?
    get() = when (this) {
        is ActiveDirectoryContact -> jid
        is MobileContact, is PersonalContact, is ConferenceBridgeContact -> null
    }

/**
 * The extension number goes first, before all detail phones, and with neither the result is empty.
 * Conference bridges give their single number.
 */
val Contact.phoneNumbers: Collection<String?>
    get() =
        when (this) {
            is MobileContact -> phones.map(MobileContact.Phone::number)
            is PersonalContact -> phones.map(PersonalContact.Phone::number)
            is ConferenceBridgeContact -> listOf(number)
            is ActiveDirectoryContact -> {
                details?.phones?.map { it.number }
                    .orEmpty()
                    .run {
                        `extension`?.number?.let { extNumber ->
                            listOf(extNumber).plus(this)
                        } ?: this
                    }
            }
        }

/**
 * Only directory contacts can match, by equality of identity. A null identifier matches a
 * directory contact whose identity is null.
 */
fun Contact.matchesIdentifier(identifier: String?): Boolean {
    return when (val contact = this) {
        is ActiveDirectoryContact -> contact.identity == identifier
        else -> false
    }
}

/**
 * The JID of a directory contact; other kinds have none.
 */
val Contact.jid: String?
    get() = (this as? ActiveDirectoryContact)?.jid

/**
 * Directory contacts are the company's own users.
 */
fun Contact.isInternalUser(): Boolean = this is ActiveDirectoryContact

/**
 * True only for directory contacts whose job title holds a non-whitespace character.
 */
fun Contact.hasDetailText(): Boolean {
    return when (this) {
        is ActiveDirectoryContact -> details?.jobTitle?.isNotBlank() == true
        else -> false
    }
}

/**
 * Unlike phoneNumbers, detail phones come first and the extension last, and null or blank entries
 * are dropped.
 */
fun ActiveDirectoryContact.getAllPhoneNumbers(): List<String> {
    return emptySequence<String>()
        .plus(details?.phones?.map { it.number }.orEmpty())
        .plus(`extension`?.number)
        .filterNotNull()
        .filterNot(String::isBlank)
        .toList()
}

fun Contact.avatarUrl(): String? {
    return when (this) {
        is ActiveDirectoryContact -> {
            val avatar = this.details?.avatarId
            // With no avatar id, chat bots fall back to a bundled drawable URI and others to null.
            if (avatar.isNullOrBlank()) {
                if (this.type == Contact.Type.CHAT_BOT) {
                    return getDrawableUri("ai_bot_avatar")
                }
                return null
            }
            // Ids that already name a local file are handed back unchanged.
            if (avatar.startsWith("file://")) {
                return avatar
            }
            // Any other id is treated as a server avatar id and appended to the address-book
            // avatar path.
            return "https://api.contacts.example/address-book/v3/avatars/$avatar"
        }
        is ConferenceBridgeContact, is MobileContact, is PersonalContact -> null
    }
}

/**
 * The name most callers use for [avatarUrl].
 */
fun Contact.getAvatarUrl(): String? = avatarUrl()

/**
 * The first number of the contact that can take SMS. Throws NoSuchElementException when none can.
 */
fun Contact.getSmsPhoneNumber(smsSuitablePhonesFilter: SmsSuitablePhonesFilter): String =
    when (this) {
        is ActiveDirectoryContact -> details?.phones.orEmpty()
            .first(smsSuitablePhonesFilter.selectPhoneFilter(isInternalUser(), `extension` != null)).number
        is PersonalContact -> phones.first(smsSuitablePhonesFilter.selectPersonalPhoneFilter()).number
        is MobileContact -> phones.first(smsSuitablePhonesFilter.selectMobilePhoneFilter()).number
        is ConferenceBridgeContact -> throw NoSuchElementException("A conference bridge has no SMS number")
    }

/**
 * A hunt group is one SIP account shared by a group of users.
 */
fun Contact.isGroupedSipAccount(): Boolean =
    this is ActiveDirectoryContact && type == Contact.Type.HUNT_GROUP

/**
 * The PBX id a chat with a directory contact is opened by. Other kinds, and directory contacts
 * without a PBX id, throw NoSuchElementException.
 */
fun Contact.getChatId(): Int =
    (this as? ActiveDirectoryContact)?.pbxId ?: throw NoSuchElementException("The contact has no chat id")
