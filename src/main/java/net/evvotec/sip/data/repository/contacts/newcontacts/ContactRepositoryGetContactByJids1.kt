/*
 * Retypes a list of nullable contacts as a list of non-null contacts. The same list object comes
 * back, and no element is checked or removed.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.Contact

class ContactRepositoryGetContactByJids1 : Function<List<Contact?>, List<Contact>> {
	override fun apply(contacts: List<Contact?>): List<Contact> {
		return contacts as List<Contact>
	}

	companion object {
		@JvmField
		val INSTANCE = ContactRepositoryGetContactByJids1()
	}
}
