/*
 * Retypes a map with non-null keys but nullable contact values as Map<String, Contact>. The same
 * object comes back without any entry checked or removed, via one shared INSTANCE.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.Contact

class ContactRepositoryGetContactBySmsJids22211 : Function<Map<String, Contact?>, Map<String, Contact>> {
    override fun apply(namesByPhoneMap: Map<String, Contact?>): Map<String, Contact> {
        return namesByPhoneMap as Map<String, Contact>
    }

    companion object {
        @JvmField
        val INSTANCE = ContactRepositoryGetContactBySmsJids22211()
    }
}
