/*
 * Turns a stream of search strings into sorted, UI-ready contact results. The chat feature is read
 * once, before any search runs, and stored on chatFeaturesHelper. For each search emission, the
 * found contacts are sorted with the caller's comparator and mapped to UiContact objects. Each
 * contact then gets its unread count and a chat-enabled flag.
 */
package net.evvotec.sip.ui.mvp.model.contactsearch

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import java.util.Comparator
import java.util.regex.Pattern
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.interactors.contactsearch.IContactsSearchInteractor
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.model.contact.newcontact.ContactAndMatchedFields
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper

@UserScope
class ContactSearchUiHelper @Inject constructor(
    private val contactsSearchInteractor: IContactsSearchInteractor,
    private val contactsDataMapper: UiContactsDataMapper
) {
    /**
     * This is a lateinit property, so it must be assigned before the search stream emits; it is
     * read inside flatMapPublisher and would throw if unset.
     */
    lateinit var chatFeaturesHelper: ChatFeaturesHelper

    fun findAndSort(
        searchStringObservable: Observable<String>,
        comparator: Comparator<ContactAndMatchedFields>,
        forceRemoteSearch: Boolean
    ): Flowable<UiContactSearchResult> {
        // firstOrError takes only the first feature value, so later feature changes do not reach
        // this stream. If the source completes without emitting, the Flowable fails.
        return contactsSearchInteractor.observeChatFeature()
            .firstOrError()
            .flatMapPublisher { feature ->
                chatFeaturesHelper.feature = feature
                // Sorting runs on ContactAndMatchedFields so the comparator can use the matched
                // fields. Only the contact is kept afterwards.
                contactsSearchInteractor.searchContacts(
                    searchStringObservable,
                    forceRemoteSearch
                ).map { result ->
                    val sortedContacts =
                        result.foundContacts
                            .sortedWith(comparator)
                            .map(ContactAndMatchedFields::contact)
                    val currentUser = result.currentUser
                    // Max results, contact sync and country code are re-read from the interactor
                    // on every emission. Each contact's unread counter falls back to 0 when its
                    // jid has no entry in the map.
                    val contacts = contactsDataMapper.mapContacts(
                        sortedContacts, currentUser.jid, currentUser.isMessagingEnabled,
                        false,
                        contactsSearchInteractor.getMaxSearchResults(),
                        contactsSearchInteractor.isContactSyncEnabled(),
                        contactsSearchInteractor.getCountryCode()
                    ).onEach { contact ->
                        contact.unreadCounter = result.unreadCountersByJid.getOrDefault(
                            contact.jid,
                            0
                        ) as Int
                        // This flag depends only on the feature stored above, so every contact in
                        // one result gets the same value.
                        contact.isChatEnabled = chatFeaturesHelper.isGroupAndSingleChatEnabled()
                    }
                    // The search string and the nullable pattern are passed through unchanged from
                    // the interactor result.
                    UiContactSearchResult(
                        contacts,
                        result.searchString,
                        result.searchPattern
                    )
                }
            }
    }

    data class UiContactSearchResult(
        val foundContacts: List<UiContact>,
        val searchString: String,
        val searchPattern: Pattern?
    )
}
