/*
 * Gathers the data behind a contact card and carries out its actions. A contact loaded by URI or
 * found by phone number is merged with contacts pushed through notifyContactChanged, which arrive
 * on a subject shared with a replay of one. That contact is then combined with presence, messaging
 * state, a current-user flag and a hunt-group flag. The phone-based stream also adds block status,
 * which reacts to unblocks made through this instance. The action methods hand off to repositories
 * and use cases, and several of them reload the contact afterwards so callers receive the updated
 * value.
 */
package net.evvotec.sip.domain.interactors.contactcard

import android.net.Uri

import androidx.room.rxjava3.EmptyResultSetException

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Optional

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.domain.extensions.matchesIdentifier
import net.evvotec.sip.domain.interactors.call.IConnectionStateService
import net.evvotec.sip.domain.model.block.BlockedPhoneNumber
import net.evvotec.sip.domain.model.call.CallAvailability
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.domain.model.contact.ContactDetails
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.isValidActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.model.messaging.UserMessagingState
import net.evvotec.sip.domain.repository.auth.IAccountInfoRepository
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.repository.settings.IUserAvatarRepository
import net.evvotec.sip.domain.usecase.CreateSmsJidUseCase
import net.evvotec.sip.domain.usecase.GetUserMessagingStateUseCase
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase
import net.evvotec.sip.domain.usecase.RequestForPresenceDurationUseCase
import net.evvotec.sip.domain.usecase.UpdatePPNUseCase
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.phone.PhoneUtils

class ContactCardInteractor(
    private val contactRepository: IContactRepository,
    private val userAvatarRepository: IUserAvatarRepository,
    private val callHistoryRepository: ICallHistoryRepository,
    private val accountInfoRepository: IAccountInfoRepository,
    private val blockedNumberRepository: IBlockedNumberRepository,
    private val networkRepository: INetworkRepository,
    private val observePresenceUseCase: ObservePresenceUseCase,
    private val requestForPresenceDurationUseCase: RequestForPresenceDurationUseCase,
    private val updatePPNUseCase: UpdatePPNUseCase,
    private val getUserMessagingStateUseCase: GetUserMessagingStateUseCase,
    private val phoneParser: IPhoneParser,
    private val remoteConfig: IRemoteConfig,
    private val connectionStateService: IConnectionStateService,
    private val featuresRepository: IFeaturesRepository,
    private val createSmsJidUseCase: CreateSmsJidUseCase
) : IContactCardInteractor {

    // Emits numbers that have just been unblocked
    private val phoneBlockSubject = PublishSubject.create<BlockedPhoneNumber>()

    /**
     * Feeds pushed contacts into both observe streams. As a PublishSubject it keeps nothing
     * itself, so a push made while no stream subscribes to updateHelper is lost.
     */
    private val contactUpdateSubject = PublishSubject.create<Contact>()

    // Shares the latest pushed contact with every subscriber
    private val updateHelper = contactUpdateSubject.replay(1).refCount()

    /**
     * Yields only a signal that something changed; the element type is a wildcard, so callers
     * cannot read a contact from it.
     */
    override fun observeContact(): Observable<*> = contactRepository.observeChanges()

    override fun observeUserMessagingState(): Observable<UserMessagingState> = getUserMessagingStateUseCase()

    /**
     * None of this interactor's sources carries a beta restriction, so the own profile is never
     * restricted.
     */
    override fun observeBetaRestriction(): Observable<Boolean> = Observable.just(false)

    /**
     * Reaches every active stream from observeContactData and observeContactByPhone, whatever URI
     * or number each one watches, because updateHelper is merged in without a filter.
     */
    override fun notifyContactChanged(contact: Contact) {
        contactUpdateSubject.onNext(contact)
    }

    override fun observeContactData(contactUri: Uri): Observable<ContactDetails> {
        val observableContact: Observable<Contact> = getContact(contactUri).toObservable()
        // Merges contacts pushed through notifyContactChanged with the loaded one. Equal consecutive
        // contacts are dropped so presence is not resubscribed. replay(1).refCount() lets the
        // three derived streams share one load and see the latest contact.
        val contactObservable = Observable.merge(updateHelper, observableContact)
            .distinctUntilChanged()
            .replay(1)
            .refCount()
        // When a new contact arrives, switchMap drops the previous contact's presence
        // subscription. A contact that is not a valid directory contact yields a single empty
        // Optional.
        val presenceObservable = contactObservable.switchMap { contact -> getOptionalPresenceStatus(contact) }
        // This is true only when all three conditions hold. For example, a directory contact in an
        // advanced hunt group with the remote flag off gives false.
        val isGroupStatusRequired = contactObservable.switchMapSingle { contact ->
            Single.just(
                contact is ActiveDirectoryContact &&
                    contact.group == Contact.Group.ADVANCED_HUNT_GROUP &&
                    remoteConfig.isHuntGroupPresenceEnabled
            )
        }
        // The current user id is read again for every contact emitted, so a changed delegate id is
        // seen on the next emission.
        val isCurrentUser = contactObservable.switchMap { contact ->
            Observable.just(
                contact.matchesIdentifier(contactRepository.getCurrentUserDelegate().currentUserId)
            )
        }
        // combineLatest emits nothing until all five sources have produced a value. After that,
        // any source's new value rebuilds ContactDetails, and the last field is always empty here.
        return Observable.combineLatest(
            getUserMessagingStateUseCase(),
            contactObservable,
            presenceObservable,
            isCurrentUser,
            isGroupStatusRequired
        ) { userMessagingState, contact, optionalPresence, currentUser, groupStatusRequired ->
            ContactDetails(
                userMessagingState,
                contact,
                optionalPresence,
                currentUser,
                groupStatusRequired,
                Optional.empty()
            )
        }
    }

    /**
     * A block does not post to phoneBlockSubject; the phone stream learns of it through
     * observeIsBlocked.
     */
    override fun blockNumber(number: BlockedPhoneNumber): Completable {
        return blockedNumberRepository.blockNumber(number)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun unblockNumber(number: BlockedPhoneNumber): Completable {
        // The emission happens only after the repository completes, so a failed unblock never
        // switches open phone streams to false.
        return blockedNumberRepository.unblockNumber(number).doOnComplete {
            phoneBlockSubject.onNext(number)
        }.subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * The reload runs only after the update completes. If the update fails, the reload is skipped
     * and the Single carries that error.
     */
    override fun setPrimaryPhoneNumber(contactUri: Uri, primaryPhone: String): Single<out Contact> {
        return updatePPNUseCase.updatePpn(contactUri, primaryPhone)
            .andThen(contactRepository.loadContactByUri(contactUri))
    }

    override fun getAdvancedGroupStatus(groupId: Int): Single<Optional<net.evvotec.sip.domain.model.contact.AdvancedGroupStatus>> {
        // Every repository value is wrapped as present. If a value is not an AdvancedGroupStatus,
        // the cast fails the Single.
        return contactRepository.getAdvancedGroupStatus(groupId)
            .map { value ->
                Optional.of(value as net.evvotec.sip.domain.model.contact.AdvancedGroupStatus)
            }
    }

    /**
     * Network is checked first, so no network wins over any registration state. With the network up, 0
     * gives NotRegistered and 1 or 2 gives Available.
     */
    override fun getCallAvailability(): CallAvailability =
        connectionStateService.getRegistrationState().let { state ->
            when {
                !networkRepository.isNetworkAvailable() -> CallAvailability.NoConnection
                // Any non-zero state falls through to Available.
                state == 0 -> CallAvailability.NotRegistered
                else -> CallAvailability.Available
            }
        }

    override fun getContact(contactUri: Uri): Single<Contact> {
        // The identity map only widens the element type to Contact.
        return contactRepository.loadContactByUri(contactUri).map { it }
    }

    override fun uploadAvatar(number: String): Completable {
        return userAvatarRepository.uploadAvatar(number)
            .andThen(contactRepository.updateCurrentUserAvatar("file://$number"))
    }

    override fun isHgCallHistoryEnabled(): Single<Boolean> {
        // The feature is looked up by this fixed key and yields one value per subscription.
        return featuresRepository.observeFeature("features.callHistory.huntGroupForAndroid")
    }

    /**
     * This only reports the upload permission check; nothing here picks or uploads an avatar.
     */
    override fun selectAvatar(): Single<Boolean> {
        return userAvatarRepository.checkHasAvatarUploadPermission()
    }

    override fun getChat(rawContactId: Int): Single<String> {
        // If the contact for this raw id is not an ActiveDirectoryContact, the cast fails the
        // Single.
        return contactRepository.getContactByRawId(rawContactId).cast(ActiveDirectoryContact::class.java).map { it.jid }
    }

    override fun reportSpam(callLogRecord: CallLogRecord): Completable {
        return callHistoryRepository.reportSpamCall(callLogRecord)
    }

    /**
     * Block status starts with the one-shot check, then emits true for every observeIsBlocked
     * emission whatever its value. It emits false when this instance unblocks the same number,
     * compared after addPlusPrefix so that "123" and "+123" match. Because onErrorReturnItem
     * completes the upstream after an error, later pushed contacts are no longer seen.
     */
    override fun observeContactByPhone(phone: String): Observable<Triple<Contact?, Presence?, Boolean>> {
        // Matching accepts either the full number or an extension, as parsed by phoneParser.
        val matcher = PhoneSearchParams.ByNumberOrExtension(phone, phoneParser)
        val observableContact = contactRepository.searchByPhone(matcher).toObservable()
        // switchMap: each distinct contact replaces the previous one's presence and block-status
        // streams. A number no contact has (the search fails) gives a null
        // contact and presence, with the number's block status.
        return Observable.merge(updateHelper, observableContact)
            .distinctUntilChanged()
            .switchMap { contact ->
                getOptionalPresenceStatus(contact).map<Pair<Contact?, Presence?>> { contact to it.orElse(null) }
            }
            .onErrorReturnItem(null to null)
            .switchMap { (contact, presence) ->
                Observable.merge(
                    Observable.concat(
                        isNumberBlocked(phone).toObservable(),
                        blockedNumberRepository.observeIsBlocked(phone).map { true },
                    ),
                    phoneBlockSubject
                        .filter { PhoneUtils.addPlusPrefix(it.phoneNumber) == PhoneUtils.addPlusPrefix(phone) }
                        .subscribeOn(Rx3Schedulers.getIoScheduler())
                        .map { false },
                )
                    .subscribeOn(Rx3Schedulers.getIoScheduler())
                    .map { isBlocked -> Triple(contact, presence, isBlocked) }
            }
    }

    /**
     * The JID comes entirely from the use case; no contact lookup is done here.
     */
    override fun getSmsChat(phoneNumber: String): Single<String> {
        return createSmsJidUseCase.createSmsJid(phoneNumber)
    }

    /**
     * The new flag is the inverse of the freshly loaded value, so two quick toggles each read the
     * stored state rather than a cached one. The contact is loaded again after the update
     * completes.
     */
    override fun toggleFavorite(contactUri: Uri): Single<Contact> {
        return getContact(contactUri)
            .flatMapCompletable { contact ->
                val isFavorite = !contact.isFavorite

                // Account info is read on each subscription, inside the chain rather than when
                // toggleFavorite is called.
                val accountInfo = accountInfoRepository.getAccountInfo()
                contactRepository.updateFavorite(contactUri, isFavorite, accountInfo)
            }
            .andThen(getContact(contactUri))
    }

    /**
     * Any successful lookup counts as blocked, and its value is ignored. Room's
     * EmptyResultSetException, meaning no row was found, maps to false. Every other error is
     * passed on to the caller.
     */
    override fun isNumberBlocked(phoneNumber: String): Single<Boolean> {
        return blockedNumberRepository.checkBlocked(phoneNumber)
            .map { true }
            .onErrorResumeNext { error ->
                if (error is EmptyResultSetException) {
                    Single.just(false)
                } else {
                    Single.error(error)
                }
            }
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * Only valid directory contacts get a live presence stream; every other contact gets one empty
     * Optional.
     */
    private fun getOptionalPresenceStatus(contact: Contact): Observable<Optional<Presence>> {
        return if (contact.isValidActiveDirectoryContact) {
            val activeDirectoryContact = contact as ActiveDirectoryContact
            val isCurrentUser =
                contact.matchesIdentifier(contactRepository.getCurrentUserDelegate().currentUserId)
            val presenceEntity = activeDirectoryContact.jid
            // Presence duration is requested only for other users
            val presenceObservable = if (isCurrentUser) {
                // For the current user, presence is observed without a duration request.
                observePresenceUseCase.observePresence(presenceEntity, isCurrentUser)
            } else {
                Observable.merge(
                    observePresenceUseCase.observePresence(presenceEntity, isCurrentUser),
                    requestForPresenceDurationUseCase.requestForPresenceDuration(presenceEntity).toObservable<Presence>()
                )
            }
            // Each presence item is wrapped, so downstream consumers never see an empty Optional
            // from this branch.
            presenceObservable.map { Optional.of(it) }
        } else {
            Observable.just(Optional.empty<Presence>())
        }
    }
}
