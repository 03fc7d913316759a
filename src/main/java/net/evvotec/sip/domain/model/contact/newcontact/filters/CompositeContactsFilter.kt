/*
 * Applies each filter in list order, feeding each one's output to the next. An empty list returns
 * the input collection unchanged.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.domain.model.contact.newcontact.Contact

class CompositeContactsFilter(val filters: List<IContactsFilter>) : IContactsFilter {
    override fun filter(contacts: Collection<Contact>): Collection<Contact> {
        var filtered = contacts
        filters.forEach { filter ->
            filtered = filter.filter(filtered)
        }
        return filtered
    }
}
