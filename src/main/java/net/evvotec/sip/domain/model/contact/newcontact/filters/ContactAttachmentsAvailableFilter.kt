/*
 * Keeps only directory contacts that are not chat bots and whose jid JidUtils.isAssignedJid
 * accepts. Every other kind of contact is dropped, and the result is a new mutable list.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.isNotChatBot
import net.evvotec.sip.utils.messaging.JidUtils

class ContactAttachmentsAvailableFilter : IContactsFilter {
    override fun filter(contacts: Collection<Contact>): Collection<Contact> {
        return contacts.filterTo(mutableListOf<Contact>()) { contact ->
            contact is ActiveDirectoryContact &&
                contact.isNotChatBot &&
                JidUtils.isAssignedJid(contact.jid)
        }
    }
}
