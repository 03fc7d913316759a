/*
 * Declares storage for conference bridge contacts: add or update, lookup by phone and DTMF code,
 * removal, and a stream of the full list.
 */
package net.evvotec.sip.domain.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams

/**
 * The conference bridge contacts: store, look up by number, remove, observe.
 */
interface IContactConfBridgeRepoDelegate {
    /**
     * One method covers both new and existing contacts and emits a String on success.
     */
    fun addNewOrUpdateContact(contact: ConferenceBridgeContact): Single<String>
    /**
     * dtmfCode may be null, so a number can be looked up without a code.
     */
    fun getContactByPhone(searchParams: PhoneSearchParams, dtmfCode: String?): Single<ConferenceBridgeContact>
    fun removeContact(contactId: String): Completable
    fun observeAll(): Flowable<List<ConferenceBridgeContact>>
}
