/*
 * Retypes a map whose keys and values may be null as Map<String, Contact>. It returns the same map
 * object without inspecting any entry, through one shared INSTANCE.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.Contact

class ContactRepositoryGetContactBySmsJids211 : Function<Map<String?, Contact?>, Map<String, Contact>> {
	override fun apply(namesByPhoneMap: Map<String?, Contact?>): Map<String, Contact> {
		return namesByPhoneMap as Map<String, Contact>
	}

	companion object {
		@JvmField
		val INSTANCE = ContactRepositoryGetContactBySmsJids211()
	}
}
