/*
 * Gathers contacts from four sources (AD, mobile, conference bridge, personal), each behind its
 * own delegate, and presents them through one repository interface. Live lists come from
 * observeAllContacts, which combines the latest list of every source. The filtered views map that
 * combined stream on a sequential scheduler and drop repeated results. Phone lookups try the
 * sources in turn and move to the next one on any error. A shared PublishSubject carries profile
 * updates: updateAvatar pushes to it, and observeChanges and getCachedAndRequestUserProfile expose
 * it.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import android.net.Uri
import androidx.annotation.WorkerThread
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function4
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.utils.providers.CachedOrStorageValueProvider
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.contact.ProfileData
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.ContactUri
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactMatchSearchPatternTransformingFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.IContactsFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.utils.extensions.observeOnDefault
import net.evvotec.sip.utils.extensions.toFlowable
import net.evvotec.sip.utils.extensions.toV3Observable
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.subjects.PublishSubject

@UserScope
class ContactRepository(
    private val database: ContactAppDatabase,
    internal val mobileDelegate: ContactMobileRepoDelegate,
    internal val personalDelegate: ContactPersonalRepoDelegate,
    internal val adDelegate: ContactADRepoDelegate,
    internal val confBridgeDelegate: ContactConfBridgeRepoDelegate,
    internal val currentUserDelegate: CurrentUserRepoDelegate,
    internal val favoritesDelegate: FavoritesAndPPNsRepoDelegate,
    private val globalStorage: IGlobalStorage,
    private val currentUserJidProvider: CurrentUserJidProvider,
    private val userProfileDataProvider: UserProfileDataProvider
) : IContactRepository {

    /**
     * The logger property below reads lazyLogger.value on every access, so no logger is built
     * until the first error is logged.
     */
    private val lazyLogger = lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Contacts)

    private val logger: ILogger
        get() = lazyLogger.value

    /**
     * Only updateAvatar emits here. A PublishSubject replays nothing, so a subscriber sees only
     * the updates sent after it subscribes.
     */
    internal val userProfileUpdateSubject: PublishSubject<ProfileData> = PublishSubject.create()
    /**
     * Built once, so observeChanges hands every caller this same RxJava 3 view of the subject.
     */
    private val contactsObservable = userProfileUpdateSubject.toV3Observable()

    // Combines the latest contacts of every source; a failing source contributes an empty list
    override fun observeAllContacts(): Flowable<Collection<Contact>> {
        val adContacts = adDelegate.observeAll()
            .doOnError { logger.e(it, null) }
            .onErrorReturnItem(emptyList())
        val mobileContacts = mobileDelegate.observeContacts()
            .doOnError { logger.e(it, null) }
            .onErrorReturnItem(emptyList())
        val confBridgeContacts = confBridgeDelegate.observeAll()
            .doOnError { logger.e(it, null) }
            .onErrorReturnItem(emptyList())
        val personalContacts = personalDelegate.observeAll()
            .doOnError { logger.e(it, null) }
            .onErrorReturnItem(emptyList())

        // combineLatest emits nothing until all four sources have emitted once. After that, each
        // new list from any source re-runs the aggregator with the latest lists. Because
        // onErrorReturnItem completes a failed source after its empty list, that empty list stays
        // its latest value.
        return Flowable.combineLatest(
            adContacts,
            mobileContacts,
            confBridgeContacts,
            personalContacts,
            ContactListsAggregator()
        )
    }

    /**
     * Readiness is judged from the AD data source alone. An error reports false rather than
     * failing.
     */
    override fun observeContactsReady(): Single<Boolean> =
        adDelegate.contactADDataSource.hasContacts().onErrorReturnItem(false)

    @WorkerThread
    override fun cleanUp() {
        // Each step has its own try, so a failure in clearing the tables still lets the favorites
        // cleanup run. Errors are logged and never rethrown.
        listOf(
            { database.clearAllTables() },
            { favoritesDelegate.cleanUpMobileContactFavoritesAndPPNs() }
        ).forEach { function ->
            try {
                function()
            } catch (exception: Exception) {
                logger.e(exception, null)
            }
        }
    }

    @WorkerThread
    override fun getContact(jid: String): Single<Contact> {
        // Only the AD delegate is asked, so contacts held only in mobile, personal or conference
        // bridge sources are not found by jid.
        return adDelegate.getContact(jid).cast(Contact::class.java)
    }

    @WorkerThread
    override fun searchByPhone(searchParams: PhoneSearchParams): Single<Contact> {
        // Sources are tried in the order AD, mobile, conference bridge, then personal. Each
        // onErrorResumeNext reacts to any error, not only a missing match. The last one replaces
        // whatever error personal raised with a NoSuchElementException naming the params.
        return adDelegate.getContactByPhone(searchParams)
            .cast(Contact::class.java)
            .onErrorResumeNext {
                mobileDelegate.getContactByPhoneNumber(searchParams)
                    .cast(Contact::class.java)
            }
            .onErrorResumeNext {
                confBridgeDelegate.getContactByPhoneNumber(searchParams)
                    .cast(Contact::class.java)
            }
            .onErrorResumeNext {
                personalDelegate.getContactByPhoneNumber(searchParams)
                    .cast(Contact::class.java)
            }
            .onErrorResumeNext {
                Single.error<Contact>(NoSuchElementException("No contact found for searchParams: $searchParams"))
            }
    }

    @WorkerThread
    override fun fetchContacts(jids: Collection<String>): Single<List<Contact>> {
        // The empty case returns at once without querying the AD delegate.
        if (jids.isEmpty()) {
            return Single.just(emptyList())
        }
        return adDelegate.getContactsByJids(jids).map { it.values.toList() }
    }

    override fun findContacts(jids: ArrayList<String>): Single<List<Contact>> {
        val foundContacts = LinkedHashMap<String, Contact>()
        // Duplicates are removed while first-seen order is kept. For example, [a, b, a] becomes
        // {a, b}. If AD returns only a, the result is [a], because onLookedUp returns
        // foundContacts and ignores the jids still missing.
        val jidsToFind = jids.toCollection(LinkedHashSet())
        return lookupContacts(
            { fetchContacts(it) },
            jidsToFind,
            foundContacts,
            { Single.just(foundContacts.values.toList()) }
        )
    }

    /**
     * Each distinct SMS jid is looked up by its number through searchByPhone, one after another.
     * A jid that no source matches is left out of the result.
     */
    override fun findContactsBySmsJids(smsJids: Collection<String>): Single<Map<String, Contact>> {
        // concatMapMaybe runs one search at a time in set order. onErrorComplete turns every
        // search error into an empty result, so this Single does not fail because of a lookup.
        return Observable.fromIterable(smsJids.toCollection(LinkedHashSet()))
            .concatMapMaybe { jid ->
                searchByPhone(PhoneSearchParams.ByJidAsNumber(jid, adDelegate.phoneParser))
                    .map { contact -> jid to contact }
                    .toMaybe()
                    .onErrorComplete()
            }
            .toList()
            .map { pairs -> pairs.toMap(LinkedHashMap()) }
    }

    // Stores the contacts found by the lookup and drops their jids from the set still to be found
    fun lookupContacts(
        lookup: (Set<String>) -> Single<List<Contact>>,
        jids: LinkedHashSet<String>,
        foundContacts: LinkedHashMap<String, Contact>,
        onLookedUp: (Set<String>) -> Single<List<Contact>>
    ): Single<List<Contact>> =
        lookup(jids).flatMap { contacts ->
            contacts.filterIsInstance<ActiveDirectoryContact>().forEach { contact ->
                foundContacts[contact.jid] = contact
                // This mutates the caller's set, so onLookedUp receives only the jids that are
                // still unresolved.
                jids.remove(contact.jid)
            }
            onLookedUp(jids)
        }

    /**
     * distinctUntilChanged compares each result with the previous one by equals. A source update
     * that leaves the matches unchanged therefore emits nothing.
     */
    override fun observeContactsByPattern(filter: ContactMatchSearchPatternTransformingFilter) =
        observeAllContacts()
            .observeOn(Rx3Schedulers.sequencial())
            .map(ContactMatchedFieldsFunction(filter))
            .distinctUntilChanged()

    override fun requestCurrentUser(): Single<Contact> {
        // The chain runs user id, then AD request, then saving that contact as the current user.
        // The contact is emitted only after the save completes. The cast makes the Single fail if
        // the AD delegate returns any other contact type.
        return currentUserDelegate.getUserId()
            .flatMap { identity -> adDelegate.requestContact(identity) }
            .flatMap { contact -> currentUserDelegate.saveCurrentUser(contact as ActiveDirectoryContact).toSingleDefault(contact) }
    }

    override fun getCurrentUser(): Single<ActiveDirectoryContact> =
        requestCurrentUser().cast(ActiveDirectoryContact::class.java)

    override fun getAdRepoDelegate() = adDelegate

    override fun getAdvancedGroupStatus(groupId: Int) = adDelegate.getAdvancedGroupStatus(groupId)

    override fun clearAll(): Completable {
        // All four clears are subscribed together, and the result completes only after each one
        // completes. The first error ends the merge and disposes the clears still running.
        return Completable.mergeArray(
            adDelegate.clearAll(),
            personalDelegate.clearAll(),
            confBridgeDelegate.clearAll(),
            mobileDelegate.clearAll()
        ).observeOnDefault()
    }

    @WorkerThread
    override fun updateCurrentUserAvatar(avatarUri: String): Completable {
        // The current user is requested and saved before the avatar function runs.
        return getCurrentUser().flatMapCompletable(UpdateCurrentUserAvatarFunction(this, avatarUri))
    }

    fun updateAvatar(identity: String, avatarId: String, avatarUri: String): Completable {
        // Subscribers are told only after the AD update completes. They receive the identity
        // together with the new avatar uri.
        return adDelegate.updateAvatar(identity, avatarId)
            .doOnComplete { userProfileUpdateSubject.onNext(ProfileData(identity, avatarUri)) }
    }

    override fun getPersonalRepoDelegate() = personalDelegate

    override fun updatePPN(contactUri: Uri, phoneNumber: String, accountInfo: AccountInfo): Completable {
        return loadContactByUri(contactUri)
            .flatMapCompletable { contact ->
                UpdatePpnFunction(phoneNumber, this, accountInfo).apply(contact)
            }
    }

    override fun getConfBridgeRepoDelegate() = confBridgeDelegate

    override fun updateFavorite(contactUri: Uri, isFavorite: Boolean, accountInfo: AccountInfo): Completable {
        try {
            // The id is parsed outside the stream, so a malformed uri is caught here and returned
            // as an error Completable instead of being thrown.
            val id = ContactUri.getContactId(contactUri)
            return loadContactByUri(contactUri)
                .flatMapCompletable { contact ->
                    UpdateFavoriteFunction(id, this, accountInfo, isFavorite).apply(contact)
                }
        } catch (exception: IllegalArgumentException) {
            logger.e(exception, null)
            return Completable.error(exception)
        }
    }

    override fun observeContacts(filter: IContactsFilter) =
        observeAllContacts()
            .observeOn(Rx3Schedulers.sequencial())
            .map { contacts ->
                filter.filter(contacts).toList()
            }
            .distinctUntilChanged()

    override fun observeChanges(): Observable<ProfileData> {
        return contactsObservable
    }

    override fun loadContactByUri(contactUri: Uri): Single<out Contact> {
        try {
            // Contact types in declaration order: mobile, personal, conference bridge, then the AD types
            return when (ContactUri.getContactType(contactUri).ordinal) {
                0 -> {
                    val id = ContactUri.getContactId(contactUri)
                    // Mobile contacts use an observing lookup with error logging. The other
                    // sources take an explicit not-found message.
                    mobileDelegate.observeContactById(id)
                        .doOnError { logger.e(it, null) }
                }
                1 -> {
                    val id = ContactUri.getContactId(contactUri)
                    personalDelegate.getContactById(id, "The contact with id $id not found.")
                }
                2 -> {
                    val id = ContactUri.getContactId(contactUri)
                    confBridgeDelegate.getContactById(id, "The contact with id $id not found.")
                }
                3, 4, 5, 6 -> {
                    val id = ContactUri.getContactId(contactUri)
                    adDelegate.getContactById(id)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (exception: IllegalArgumentException) {
            // An IllegalArgumentException raised while parsing the uri becomes an error Single
            // here instead of being thrown to the caller.
            logger.e(exception, null)
            return Single.error<Contact>(exception)
        }
    }

    override fun getUserDIDPhoneNumber(): Single<String> {
        return currentUserDelegate.getUserId()
            .flatMap(ContactRepositoryGetUserDIDPhoneNumber1(adDelegate))
            .map(ContactRepositoryGetUserDIDPhoneNumber2.INSTANCE)
    }

    override fun getCurrentUserDelegate() = currentUserDelegate

    override fun getMobileRepoDelegate() = mobileDelegate

    override fun getContactByRawId(rawId: Int) = adDelegate.getContactByRawId(rawId)

    override fun refreshAvatar(contact: Contact): Completable {
        // For any contact that is not from AD, this completes at once and does nothing. Unlike
        // updateAvatar, it does not notify userProfileUpdateSubject.
        val identity = (contact as? ActiveDirectoryContact)?.identity ?: return Completable.complete()
        return adDelegate.getAvatarId(identity).flatMapCompletable { avatarId ->
            adDelegate.updateAvatar(identity, avatarId)
        }
    }

    override fun getOrRequestCurrentUserJid(): Single<String> {
        // Single.just reads the stored jid now, when this method is called, not when the Single is
        // subscribed.
        val cachedJid = Single.just(currentUserDelegate.getUserJid())
        val requestedJid = getCurrentUser().map { it.jid }
        return CachedOrStorageValueProvider(
            cachedJid,
            currentUserJidProvider.isCachedValueEmpty,
            requestedJid,
            currentUserJidProvider.retryTrigger
        ).getCachedOrRequestStorage()
    }

    override fun getCachedAndRequestUserProfile(): Flowable<ProfileData> {
        // The cached jid and avatar url are read eagerly when this method is called.
        val cachedProfile = Single.just(
            ProfileData(
                currentUserDelegate.getUserJid(),
                currentUserDelegate.userAvatarUrl
            )
        )
        val requestedProfile = getCurrentUser()
            .map(ContactRepositoryGetCachedAndRequestUserProfile1.INSTANCE)
        val profile = CachedOrStorageValueProvider(
            cachedProfile,
            userProfileDataProvider.isCachedValueEmpty,
            requestedProfile,
            userProfileDataProvider.retryTrigger
        ).getCachedAndRequestStorage()
        // The stored/requested profile and the live avatar updates arrive on one stream. LATEST
        // keeps only the newest pending update when the consumer lags.
        return Flowable.merge(
            profile,
            userProfileUpdateSubject.toFlowable(BackpressureStrategy.LATEST)
        )
    }

    override fun getFavoritesAndPPNsDelegate() = favoritesDelegate

    class ContactListsAggregator : Function4<Collection<Contact>, Collection<Contact>, Collection<Contact>, Collection<Contact>, Collection<Contact>> {
        override fun apply(adContacts: Collection<Contact>, mobileContacts: Collection<Contact>, confBridgeContacts: Collection<Contact>, personalContacts: Collection<Contact>): Collection<Contact> {
            // Lists are concatenated in AD, mobile, conference bridge, personal order with no
            // deduplication. A contact present in two sources appears twice.
            return adContacts + mobileContacts + confBridgeContacts + personalContacts
        }
    }
}
