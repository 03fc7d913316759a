/*
 * Keeps only ActiveDirectoryContact instances whose extension is non-null, copying them into a
 * list first. Other kinds of contact are always dropped.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact

class ContactHasExtensionFilter : IContactsFilter {
    override fun filter(contacts: Collection<Contact>): Collection<Contact> {
        return contacts.filterIsInstanceTo(mutableListOf(), ActiveDirectoryContact::class.java)
            .filter { it.extension != null }
    }
}
