/*
 * Builds a UiChannelContact from a Contact.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper

import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.extensions.organization
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact
import net.evvotec.sip.utils.extensions.boldAllOccurrences

class UiChannelContactMapper(
    private val contactDetailsPreparer: ContactDetailsPreparer
) {

    /**
     * Java callers also get an overload without defaultJid, which then defaults to null.
     */
    @JvmOverloads
    fun toUiChannelContact(contact: Contact, defaultJid: String? = null): UiChannelContact {
        // A null result from the preparer becomes "".
        val details = contactDetailsPreparer.prepareDetails(contact, "") ?: ""
        val contactJid = contact.organization ?: ""
        // The contact's own jid wins over the given fallback when present.
        val jid = if (contactJid.isNotEmpty()) contactJid else defaultJid
        return UiChannelContact(
            jid ?: "",
            contact.lookUpUri,
            "".boldAllOccurrences(contact.displayName),
            "".boldAllOccurrences(details),
            contact.getAvatarUrl()
        )
    }
}
