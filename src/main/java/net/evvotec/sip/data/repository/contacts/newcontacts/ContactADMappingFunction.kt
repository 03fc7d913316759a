/*
 * Wraps the AD repository delegate's mapper as a one-argument function that turns one stored AD
 * response into a domain Contact for the given identity.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity
import net.evvotec.sip.domain.model.contact.newcontact.Contact

class ContactADMappingFunction(
    private val delegate: ContactADRepoDelegate,
    private val identity: String,
    private val index: Int
) : Function1<ContactADEntity.Response, Contact> {
    override fun invoke(response: ContactADEntity.Response): Contact =
        delegate.mapper.contactDbToDomainOrThrow(response, identity)
}
