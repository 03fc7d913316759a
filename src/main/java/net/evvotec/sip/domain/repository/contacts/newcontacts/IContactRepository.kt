package net.evvotec.sip.domain.repository.contacts.newcontacts

import android.net.Uri

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactConfBridgeRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactPersonalRepoDelegate
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.contact.ProfileData
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.ContactAndMatchedFields
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactMatchSearchPatternTransformingFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.IContactsFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams

/**
 * The contacts of every source (directory, mobile, personal, conference bridges) behind one
 * interface; the per-source work is done by the delegates.
 */
interface IContactRepository {
    // Sync and cache management
    /**
     * Clears the database and the mobile contacts' favourites and PPNs; errors are only logged.
     */
    fun cleanUp()
    fun clearAll(): Completable

    /**
     * The directory contact with this jid.
     */
    fun getContact(jid: String): Single<Contact>
    fun searchByPhone(searchParams: PhoneSearchParams): Single<Contact>
    /**
     * An empty collection is a valid argument.
     */
    fun fetchContacts(jids: Collection<String>): Single<List<Contact>>
    fun findContacts(jids: ArrayList<String>): Single<List<Contact>>

    /**
     * The contacts whose phone numbers match these SMS jids, keyed by jid. Jids with no matching
     * contact are left out.
     */
    fun findContactsBySmsJids(smsJids: Collection<String>): Single<Map<String, Contact>>
    fun loadContactByUri(contactUri: Uri): Single<out Contact>
    /**
     * Fails when no contact has this raw id.
     */
    fun getContactByRawId(rawId: Int): Single<out Contact>

    // UI layer
    /**
     * Unchanged result lists are not re-emitted.
     */
    fun observeContactsByPattern(filter: ContactMatchSearchPatternTransformingFilter): Flowable<out Collection<ContactAndMatchedFields>>
    /**
     * Consecutive equal lists are dropped, so a change is only emitted when the list's equals()
     * reports a difference.
     */
    fun observeContacts(filter: IContactsFilter): Flowable<out List<Contact>>
    /**
     * The combined contacts of all sources; a failing source contributes an empty list.
     */
    fun observeAllContacts(): Flowable<Collection<Contact>>
    /**
     * Whether directory contacts are stored; an error is replaced by false.
     */
    fun observeContactsReady(): Single<Boolean>
    /**
     * Updates of the user's profile made after subscribing.
     */
    fun observeChanges(): Observable<ProfileData>
    fun updatePPN(contactUri: Uri, phoneNumber: String, accountInfo: AccountInfo): Completable
    fun updateFavorite(contactUri: Uri, isFavorite: Boolean, accountInfo: AccountInfo): Completable
    fun refreshAvatar(contact: Contact): Completable

    // Service layer delegates
    fun getAdvancedGroupStatus(groupId: Int): Single<*>
    fun requestCurrentUser(): Single<Contact>
    /**
     * The current user's directory contact, requested anew.
     */
    fun getCurrentUser(): Single<ActiveDirectoryContact>
    fun updateCurrentUserAvatar(avatarUri: String): Completable
    fun getUserDIDPhoneNumber(): Single<String>
    /**
     * The cached profile first, then the requested one, then each avatar update.
     */
    fun getCachedAndRequestUserProfile(): Flowable<ProfileData>
    fun getOrRequestCurrentUserJid(): Single<String>

    // Delegates
    fun getCurrentUserDelegate(): ICurrentUserRepoDelegate
    fun getMobileRepoDelegate(): IContactMobileRepoDelegate
    fun getAdRepoDelegate(): IContactADRepoDelegate
    fun getPersonalRepoDelegate(): ContactPersonalRepoDelegate
    fun getConfBridgeRepoDelegate(): ContactConfBridgeRepoDelegate
    fun getFavoritesAndPPNsDelegate(): IFavoritesAndPPNsRepoDelegate
}
