/*
 * Returns the given map unchanged but typed as Map<String, Contact>, although its keys and values
 * are declared nullable. No entry is filtered, and one shared INSTANCE serves all callers.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.Contact

class ContactRepositoryGetContactBySmsJids2211 : Function<Map<String?, Contact?>, Map<String, Contact>> {
    override fun apply(nullableMap: Map<String?, Contact?>): Map<String, Contact> {
        return nullableMap as Map<String, Contact>
    }

    companion object {
        @JvmField
        val INSTANCE = ContactRepositoryGetContactBySmsJids2211()
    }
}
