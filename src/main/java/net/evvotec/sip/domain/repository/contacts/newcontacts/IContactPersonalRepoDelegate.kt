package net.evvotec.sip.domain.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

/**
 * The personal contacts: store, remove, and the two-way sync with the server.
 */
interface IContactPersonalRepoDelegate {
    fun addNewOrUpdateContact(contact: PersonalContact): Single<String>
    fun removeContact(contactId: String): Completable
    fun syncAllContacts(): Single<SyncStat>
    fun syncRemovedContactsToServer(): Single<Int>
}
