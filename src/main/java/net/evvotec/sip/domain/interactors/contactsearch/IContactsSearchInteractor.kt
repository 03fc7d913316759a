package net.evvotec.sip.domain.interactors.contactsearch

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapPublisher
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contactsearch.ContactSearchResult
import net.evvotec.sip.domain.model.feature.Feature

interface IContactsSearchInteractor {

    fun getMaxSearchResults(): Int

    fun getCountryCode(): String

    fun searchContacts(
        searchStringObservable: Observable<String>,
        isPatternSearch: Boolean
    ): SingleFlatMapPublisher<ActiveDirectoryContact, ContactSearchResult>

    fun observePresence(jid: String, includeXa: Boolean): Observable<*>

    fun observeChatFeature(): Observable<Feature>

    fun isContactSyncEnabled(): Boolean

    fun isLocalSearchEnabled(): Boolean

    fun observeUnreadCount(): Observable<*>
}
