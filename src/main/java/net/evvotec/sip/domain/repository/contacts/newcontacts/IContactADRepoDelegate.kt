package net.evvotec.sip.domain.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact

/**
 * The directory contacts: one contact by its jid, and the sync with the server.
 */
interface IContactADRepoDelegate {
    fun getContact(jid: String): Single<ActiveDirectoryContact>
    fun getContactsByIdentities(identities: Collection<String>): Single<List<ActiveDirectoryContact>>
    fun syncContacts(forceLoad: Boolean): Completable
}
