/*
 * Keeps the contacts that have at least one e-mail address, in a new list in input order.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

class ContactsWithEmailFilter : IContactsFilter {

    override fun filter(contacts: Collection<Contact>): Collection<Contact> {
        // The when has no else branch, so a new Contact subtype needs a branch here. An Active
        // Directory contact with null details counts as having no e-mail.
        return contacts.filterTo(ArrayList()) { contact ->
            when (contact) {
                is ActiveDirectoryContact -> !contact.details?.email.isNullOrBlank()
                is ConferenceBridgeContact -> false
                is MobileContact -> contact.emails.isNotEmpty()
                is PersonalContact -> contact.emails.isNotEmpty()
            }
        }
    }
}
