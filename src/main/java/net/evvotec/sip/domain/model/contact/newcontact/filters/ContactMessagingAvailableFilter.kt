/*
 * Keeps only Active Directory contacts that have messaging enabled and a jid that
 * JidUtils.isAssignedJid accepts. Every other contact type is dropped, and the result is a new
 * list in input order.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.utils.messaging.JidUtils

class ContactMessagingAvailableFilter : IContactsFilter {
    override fun filter(contacts: Collection<Contact>): Collection<Contact> {
        return contacts.filterTo(ArrayList()) { contact ->
            if (contact is ActiveDirectoryContact) {
                // && skips the jid check when messaging is disabled.
                return@filterTo contact.isMessagingEnabled && JidUtils.isAssignedJid(contact.jid)
            }
            return@filterTo false
        }
    }
}
