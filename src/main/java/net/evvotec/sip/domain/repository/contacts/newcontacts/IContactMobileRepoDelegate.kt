package net.evvotec.sip.domain.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact

/**
 * The phone book contacts: one contact by its id, and a reload of the list on demand.
 */
interface IContactMobileRepoDelegate {
    fun observeContactById(contactId: String): Single<MobileContact>
    fun refreshContacts()
}
