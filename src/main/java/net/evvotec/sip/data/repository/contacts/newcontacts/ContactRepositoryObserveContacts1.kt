/*
 * Applies the optional contacts filter to each emitted collection. When the filter is null, or it
 * returns null, the collection passes through unchanged.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.IContactsFilter

class ContactRepositoryObserveContacts1(val filter: IContactsFilter?) : Function<Collection<Contact>, Collection<Contact>> {
	override fun apply(contacts: Collection<Contact>): Collection<Contact> {
		return filter?.filter(contacts) ?: contacts
	}
}
