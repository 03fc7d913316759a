package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Presence

/**
 * The contacts list screen's data: the contacts, a sync on demand, and each row's presence and
 * unread messages count.
 */
interface IContactsListInteractor {
    fun observeContacts(): Flowable<List<Contact>>
    fun syncContacts(): Completable
    fun observePresence(jid: String): Observable<Presence>
    fun observeUnreadMessagesCount(jid: String): Observable<Int>
}
