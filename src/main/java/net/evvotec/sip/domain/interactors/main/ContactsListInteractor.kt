package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.CompositeContactsFilter
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository
import net.evvotec.sip.utils.extensions.toRxJava3Observable

/**
 * Serves the contacts list: every contact (the presenter groups and filters them), a refresh of
 * the phone book contacts on demand, and each row's presence and unread messages count.
 */
class ContactsListInteractor(
    @JvmField val contactRepository: IContactRepository,
    private val chatRepository: IChatRepository,
    private val presenceRepository: IPresenceRepository,
) : IContactsListInteractor {

    override fun observeContacts(): Flowable<List<Contact>> {
        // An empty composite filter keeps every contact.
        return contactRepository.observeContacts(CompositeContactsFilter(emptyList()))
            .map { contacts -> contacts.toList() }
    }

    override fun syncContacts(): Completable {
        // Asks the phone book contacts to reload; the list follows through observeContacts.
        return Completable.fromAction { contactRepository.getMobileRepoDelegate().refreshContacts() }
    }

    override fun observePresence(jid: String): Observable<Presence> {
        // The presence repository still speaks RxJava 1.
        return presenceRepository.observePresence(jid).toRxJava3Observable().map { it!! }
    }

    /**
     * The unread count of the contact's one-to-one chat, again on each change of that chat.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeUnreadMessagesCount(jid: String): Observable<Int> {
        return (chatRepository.observeChat(jid) as Observable<Chat>)
            .map { chat -> chat.unreadCount }
            .distinctUntilChanged()
    }
}
