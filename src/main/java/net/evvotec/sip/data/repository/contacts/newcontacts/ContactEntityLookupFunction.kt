/*
 * Pulls the contact out of a stored response, using the index to choose whether it is read as an
 * AD or a personal response. An absent contact fails with IllegalStateException naming the
 * identity.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity

class ContactEntityLookupFunction(
    private val identity: String,
    private val index: Int
) : Function1<Any, Any> {
    // Index 0 looks up an AD contact, any other index a personal contact
    override fun invoke(response: Any): Any = when (index) {
        // A response whose type does not match the index throws ClassCastException before the null
        // check is reached.
        0 -> (response as ContactADEntity.Response).contact
            ?: throw IllegalStateException("Contact by identity: $identity not found")
        else -> (response as ContactPersonalEntity.Response).contact
            ?: throw IllegalStateException("Contact by contactId: $identity not found")
    }
}
