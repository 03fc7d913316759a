/*
 * Function over server ContactEntity lists, typed to return Nothing: apply throws
 * NullPointerException for any input, empty lists included.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.ContactEntity

private class RequestSearchContactsServerFunction : Function<List<ContactEntity>, Any> {
    override fun apply(serverResponse: List<ContactEntity>): Nothing {
        throw NullPointerException()
    }
}
