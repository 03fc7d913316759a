/*
 * Wraps the personal repository delegate's mapper as a function that turns one stored personal
 * response into a domain Contact, keyed by contact id rather than identity.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.domain.model.contact.newcontact.Contact

class ContactPersonalMappingFunction(
    private val delegate: ContactPersonalRepoDelegate,
    private val contactId: String,
    private val index: Int
) : Function1<ContactPersonalEntity.Response, Contact> {
    override fun invoke(response: ContactPersonalEntity.Response): Contact =
        delegate.mapper.contactDbToDomainOrThrow(response, contactId)
}
