package net.evvotec.sip.domain.repository.contacts.newcontacts

import android.net.Uri

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDistinctUntilChanged
import io.reactivex.rxjava3.internal.operators.observable.ObservableDefer
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactADRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactConfBridgeRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMobileRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactPersonalRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.CurrentUserRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.FavoritesAndPPNsRepoDelegate
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.contact.ProfileData
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactMatchSearchPatternTransformingFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.IContactsFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams

/**
 * Several methods return concrete RxJava operator classes rather than the base types, so an
 * implementation's chain must end in exactly that operator.
 */
interface IContactRepository {
    // Sync and cache management
    fun syncContacts(contactUri: Uri, refresh: Boolean, account: AccountInfo): Completable
    /**
     * The emitted contact may be null, so callers must handle a found-nothing result.
     */
    fun getContact(lookupKey: String): Single<out Contact?>
    /**
     * Completion is delivered on the scheduler given to observeOn, not on the thread that finished
     * the clearing.
     */
    fun clear(): CompletableObserveOn
    
    // UI layer
    fun observeContactsByPattern(filter: ContactMatchSearchPatternTransformingFilter): FlowableDistinctUntilChanged<List<Contact>, *>
    /**
     * Unlike the filtered variants, this returns a plain Flowable, so consecutive equal lists are
     * not suppressed here.
     */
    fun observeAllContacts(): Flowable<List<Contact>>
    /**
     * Consecutive equal lists are dropped, so a change is only emitted when the list's equals()
     * reports a difference.
     */
    fun observeContacts(filter: IContactsFilter): FlowableDistinctUntilChanged<List<Contact>, *>
    /**
     * Deferred, so the source is built separately for each subscriber at subscription time.
     */
    fun observeChanges(): ObservableDefer<Unit>
    /**
     * The Single's value is mapped into a Completable, so a failure in either stage fails the
     * result.
     */
    fun deleteContact(lookupKey: String): SingleFlatMapCompletable<*>
    fun updateContact(contact: Contact): SingleFlatMapCompletable<*>
    /**
     * Each call takes a fresh snapshot when subscribed; later changes are not pushed.
     */
    fun getContactsSnapshot(): SingleFlatMap<*, List<Contact>>
    fun getContactsCount(): SingleMap<*, Int>
    /**
     * An error upstream is replaced by a fallback Single instead of reaching the caller.
     */
    fun observeContactsReady(): SingleResumeNext<Boolean>
    /**
     * A null emission means no contact has this raw id.
     */
    fun getContactByRawId(contactRawId: Int): Single<Contact?>
    fun loadContactByUri(contactUri: Uri): Single<List<Contact>>
    fun searchByPhone(params: PhoneSearchParams): SingleResumeNext<List<Contact>>
    /**
     * Callers must pass an ArrayList; a read-only List does not match this signature.
     */
    fun saveContacts(contacts: ArrayList<Contact>): SingleFlatMap<*, List<Contact>>
    fun updateContactPhoto(uri: Uri, jidNumber: String, accountInfo: AccountInfo): SingleFlatMapCompletable<*>
    /**
     * Returns nothing and signals no completion, so callers cannot wait for the invalidation.
     */
    fun invalidate()
    
    // Service layer delegates
    fun getAdvancedGroupStatus(conferenceId: Int): SingleDoOnError<Int?>
    /**
     * An empty collection is a valid argument.
     */
    fun fetchContacts(contactIds: Collection<String>): Single<List<Contact>>
    /**
     * The cached profile first, then the requested one, then each avatar update.
     */
    fun getCachedAndRequestUserProfile(): Flowable<ProfileData>
    fun getOrRequestCurrentUserJid(): Single<String>

    // Delegates
    fun getCurrentUserDelegate(): CurrentUserRepoDelegate
    fun getMobileRepoDelegate(): ContactMobileRepoDelegate
    fun getAdRepoDelegate(): ContactADRepoDelegate
    fun getPersonalRepoDelegate(): ContactPersonalRepoDelegate
    fun getConfBridgeRepoDelegate(): ContactConfBridgeRepoDelegate
    fun getFavoritesAndPPNsDelegate(): FavoritesAndPPNsRepoDelegate
}
