/*
 * Contract shared by the filters that narrow a collection of contacts.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.domain.model.contact.newcontact.Contact

interface IContactsFilter {
    fun filter(contacts: Collection<Contact>): Collection<Contact>
}
