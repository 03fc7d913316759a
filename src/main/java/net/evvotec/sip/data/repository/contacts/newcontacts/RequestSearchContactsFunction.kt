/*
 * Function over a contact list whose apply returns Nothing: every call throws
 * NullPointerException, whatever the list holds.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.Contact

private class RequestSearchContactsFunction : Function<List<Contact>, Any> {
    override fun apply(it: List<Contact>): Nothing {
        throw NullPointerException()
    }
}
