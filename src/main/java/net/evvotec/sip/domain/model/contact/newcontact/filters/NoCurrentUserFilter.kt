/*
 * Removes each contact for which matchesIdentifier(currentUserIdentity) is true and returns the
 * others in a new list, in input order.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.domain.extensions.matchesIdentifier
import net.evvotec.sip.domain.model.contact.newcontact.Contact

class NoCurrentUserFilter constructor(
    private val currentUserIdentity: String
) : IContactsFilter {

    override fun filter(contacts: Collection<Contact>): Collection<Contact> {
        return contacts.filterTo(ArrayList()) { contact ->
            return@filterTo !contact.matchesIdentifier(currentUserIdentity)
        }
    }
}
