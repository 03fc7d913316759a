package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleDefer
import net.evvotec.sip.domain.extensions.organization
import net.evvotec.sip.domain.interactors.call.IConnectionStateService
import net.evvotec.sip.domain.model.call.CallAvailability
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.CompositeContactsFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactCanBeAddedToChannelFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactMatchSearchPatternFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactMessagingAvailableFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory
import net.evvotec.sip.domain.model.contact.newcontact.filters.FieldsSearchStringMatcher
import net.evvotec.sip.domain.model.contact.newcontact.filters.IContactsFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.NoCurrentUserFilter
import net.evvotec.sip.domain.model.messaging.Affiliation
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.ConnectionStatus
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate
import net.evvotec.sip.domain.model.messaging.exceptions.ChatParticipantsOperationException
import net.evvotec.sip.domain.model.messaging.exceptions.NotParticipantException
import net.evvotec.sip.domain.model.messaging.mapper.ChatLastItemInfoMapper
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatPinStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IManageChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.AddContactsAndRestrictionsToChatUseCase
import net.evvotec.sip.domain.usecase.GetOrCreateChatUseCase
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase
import net.evvotec.sip.domain.usecase.IsSmsEnabledUseCase
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupRemovedUseCase
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupUpdatedUseCase
import net.evvotec.sip.domain.usecase.ProcessChatDeletedEventUseCase
import net.evvotec.sip.domain.usecase.RequestAndSaveChannelUseCase
import net.evvotec.sip.domain.usecase.RequestAndSaveCompanySmsGroupUseCase
import net.evvotec.sip.domain.usecase.SetMarkAsUnreadSignUseCase
import net.evvotec.sip.domain.usecase.SetMuteChatUseCase
import net.evvotec.sip.utils.extensions.toRxJava3Completable
import net.evvotec.sip.utils.extensions.toRxJava3Observable
import net.evvotec.sip.utils.extensions.toRxJava3Single
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

class ManageChatInteractor(
    private val messagingRepository: IMessagingRepository,
    private val chatRepository: IChatRepository,
    private val manageChatRepository: IManageChatRepository,
    private val contactRepository: IContactRepository,
    private val appConfigRepository: IAppConfigRepository,
    private val chatMuteStatusRepository: IChatMuteStatusRepository,
    private val filterFactory: ContactsFilterFactory,
    private val getOrCreateChatUseCase: GetOrCreateChatUseCase,
    private val addContactsAndRestrictionsToChatUseCase: AddContactsAndRestrictionsToChatUseCase,
    private val chatPinStatusRepository: IChatPinStatusRepository,
    private val isSmsEnabledUseCase: IsSmsEnabledUseCase,
    private val getSingleContactByJidUseCase: GetSingleContactByJidUseCase,
    private val requestAndSaveCompanySmsGroupUseCase: RequestAndSaveCompanySmsGroupUseCase,
    private val requestAndSaveChannelUseCase: RequestAndSaveChannelUseCase,
    private val observeCompanySmsGroupRemovedUseCase: ObserveCompanySmsGroupRemovedUseCase,
    private val setMuteChatUseCase: SetMuteChatUseCase,
    private val countryCodeRepository: ICountryCodeRepository,
    private val observeCompanySmsGroupUpdatedUseCase: ObserveCompanySmsGroupUpdatedUseCase,
    private val networkRepository: INetworkRepository,
    private val connectionStateService: IConnectionStateService,
    private val processChatDeletedEventUseCase: ProcessChatDeletedEventUseCase,
    private val setMarkedAsUnreadSignUseCase: SetMarkAsUnreadSignUseCase,
) : IManageChatInteractor {

    private val logger: Logger = LoggerFactory.getLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)

    override fun getOrCreateChat(channelJid: String): Single<Chat> = getOrCreateChatUseCase.getOrCreateChat(channelJid)

    override fun getChannel(chatJid: String): Flowable<ChatWithContact> {
        logger.info("[ManageChatInteractor.getChannel]")
        // Local data is emitted first, then the data requested from the server
        return getChatWithParticipantJidsLocal(chatJid)
            .subscribeOn(Rx3Schedulers.io())
            .concatWith(getChatWithParticipantJidsServer(chatJid))
            .flatMapSingle { (chat, participants) ->
                addContactsAndRestrictionsToChatUseCase.addRestrictedContacts(
                    chat,
                    participants
                )
            }
    }

    private fun getChatWithParticipantJidsLocal(chatJid: String): Single<Pair<Chat, Collection<String>>> =
        getOrCreateChatUseCase.getOrCreateChat(chatJid)
            .flatMap { chat ->
                val participants = chat.participants

                if (chat.isCompanySmsGroup()) {
                    // Throwing inside flatMap turns into an error of the returned Single, so a
                    // company SMS group without a group jid fails the whole lookup instead of
                    // falling back.
                    val groupJid = JidUtils.findFirstMatch(participants)
                        ?: throw NoSuchElementException("A group jid is not found in the participants collection")
                    // Members of the company SMS group replace the chat participants when available
                    chatRepository.getCompanySmsGroup(groupJid)
                        .map { Pair<Chat, Collection<String>>(chat, it.memberJids) }
                        .onErrorReturnItem(Pair(chat, participants))
                } else {
                    Single.just<Pair<Chat, Collection<String>>>(Pair(chat, participants))
                }
            }

    // The server copy of the chat gets its mute flag from the mute status repository before
    // anything else reads it.
    fun getChatWithParticipantJidsServer(chatJid: String): Single<Pair<Chat, Collection<String>>> =
        requestAndSaveChannelUseCase.requestAndSaveChannel(chatJid)
            .flatMap { chat ->
                chatMuteStatusRepository.isChatMuted(chat.jid)
                    .toRxJava3Single()
                    .map { isMuted -> chat.apply { this.isMuted = isMuted!! } }
            }
            .flatMap { chat ->
                val participants = chat.participants
                if (chat.isCompanySmsGroup()) {
                    // Same rule as the local path: the first matching participant is the group
                    // jid, and a missing one fails the request.
                    val groupJid = JidUtils.findFirstMatch(participants)
                        ?: throw NoSuchElementException("A group jid is not found in the participants collection")
                    requestAndSaveCompanySmsGroupUseCase.requestAndSaveCompanySmsGroup(groupJid)
                        .map { Pair<Chat, Collection<String>>(chat, it.memberJids) }
                        .onErrorReturnItem(Pair(chat, participants))
                } else {
                    Single.just<Pair<Chat, Collection<String>>>(Pair(chat, participants))
                }
            }

    override fun getChat(chatJid: String): Single<ChatWithContact> {
        logger.info("[ManageChatInteractor.getChat]")
        // Reads only local data and never requests the chat from the server.
        return getChatWithParticipantJidsLocal(chatJid)
            .subscribeOn(Rx3Schedulers.io())
            .flatMap { (chat, participants) ->
                addContactsAndRestrictionsToChatUseCase.addRestrictedContacts(
                    chat,
                    participants
                )
            }
    }

    override fun getChannelInfo(jid: String): Single<ChatWithContact> {
        logger.info("[ManageChatInteractor.getChannelInfo]")
        // Always requests the channel from the server, with no local fallback.
        return requestAndSaveChannelUseCase.requestAndSaveChannel(jid)
            .flatMap { chat -> addContactsAndRestrictionsToChatUseCase.addContactsAndRestrictionsToChat(chat, null) }
    }

    override fun getContact(jid: String): Single<Contact> = getSingleContactByJidUseCase.getSingleContactByJid(jid)

    override fun clearProvisionalChannel(): Completable = manageChatRepository.clearProvisionalChannel().toRxJava3Completable()

    override fun clearPickedContacts(): Completable = manageChatRepository.clearPickedContacts().toRxJava3Completable()

    override fun markChatPending(chatJid: String) {
        manageChatRepository.markChatPending(chatJid)
    }

    override fun saveChannelInfo(channelName: String, channelDescription: String, isPublic: Boolean): Completable =
        manageChatRepository.saveChannelInfo(channelName, channelDescription, isPublic).toRxJava3Completable()

    override fun setChatMuted(jid: String, isChatMuted: Boolean): Completable =
        setMuteChatUseCase(listOf(jid), isChatMuted)

    override fun updateChannelInfo(jid: String, name: String?, description: String?): Completable =
        messagingRepository.updateChannelInfo(jid, name, description)
            .flatMapCompletable { chat -> chatRepository.updateChat(chat.jid, chat.name, chat.description, chat.mode) }

    override fun removeParticipants(channelJid: String, participantJids: Array<String>): Single<ChatWithContact> {
        val participantsSet = participantJids.toHashSet()
        return (messagingRepository.removeChannelParticipants(channelJid, participantsSet) as Single<Boolean>)
            .doOnError { logger.error(it, null) }
            .flatMapCompletable { result ->
                if (result) {
                    removeParticipantsLocally(channelJid, participantJids)
                } else {
                    // A false result from the server skips the local removal, stores no deleted
                    // participant and does not reload the chat.
                    Completable.error(ChatParticipantsOperationException("Could not remove participants from chat"))
                }
            }
            .andThen(
                manageChatRepository.setDeletedParticipant(participantJids[participantJids.size - 1])
                    .toRxJava3Completable()
            )
            .andThen(getChat(channelJid))
    }

    private fun removeParticipantsLocally(channelJid: String, participantJids: Array<String>): Completable {
        val removals = ArrayList<Completable>(participantJids.size)
        for (participantJid in participantJids) {
            removals.add(chatRepository.removeParticipants(channelJid, listOf(participantJid)))
        }
        // Local failures are logged and swallowed, so a removal the server accepted is not
        // reported to the caller as failed.
        return Completable.merge(removals)
            .doOnError { logger.error(it, null) }
            .onErrorComplete()
    }

    override fun getPickedContacts(): SingleDefer<HashSet<Contact>?> = manageChatRepository.getPickedContacts().toRxJava3Single()

    override fun findDirectoryContacts(jids: ArrayList<String>): Single<Map<String, Contact>> = contactRepository.findContacts(jids).map { contacts -> contacts.filterIsInstance<ActiveDirectoryContact>().associateBy { it.jid } }

    override fun getProvisionalChannel() = manageChatRepository.getProvisionalChannel().toRxJava3Single()

    override fun markChatAsUnread(chatJid: String): Completable = getOrCreateChat(chatJid)
        .subscribeOn(Rx3Schedulers.io())
        .map { chat -> ChatLastItemInfoMapper.toLastItemInfoList(chat) }
        .flatMapCompletable { chatItems ->
            setMarkedAsUnreadSignUseCase.setMarkAsUnreadSign(chatItems, true)
        }

    // The server drops the user from the channel, then the chat is removed as for a chat deleted elsewhere.
    override fun leaveChannel(chatJid: String): Completable =
        messagingRepository.leaveChannel(chatJid)
            .andThen(processChatDeletedEventUseCase.processChatDeletedEvent(chatJid))

    override fun unmarkChatPending(chatJid: String) {
        manageChatRepository.unmarkChatPending(chatJid)
    }

    // Provisional contacts without an organization jid are skipped, so the set added to the
    // channel can be smaller than the contact list.
    override fun addProvisionalContactsToChat(chatJid: String): Single<ChatWithContact> =
        manageChatRepository.getPickedContacts().toRxJava3Single()
            .map { contacts ->
                val participants = ArrayList<String>()

                for (contact in contacts.orEmpty()) {
                    contact.organization?.let {
                        participants.add(it)
                    }
                }

                participants
            }.flatMap { participants ->
                addMembersToChannel(chatJid, participants)
            }

    override fun restoreDeletedParticipant(chatJid: String): Single<ChatWithContact> =
        manageChatRepository.getDeletedParticipant().toRxJava3Single()
            .flatMap { participantJid ->
                addMembersToChannel(chatJid, listOf(participantJid!!))
                    .flatMap { chat ->
                        manageChatRepository.setDeletedParticipant(null)
                            .toRxJava3Completable()
                            .toSingleDefault(chat)
                    }
            }

    override fun observeSmsEnabled() = isSmsEnabledUseCase()

    override fun observeCompanySmsGroupRemovedById(companyId: String) = observeCompanySmsGroupRemovedUseCase.observeCompanySmsGroupRemovedMapped(companyId)

    override fun observeCompanySmsGroupRemoved(chatJid: String) = observeCompanySmsGroupRemovedUseCase.observeCompanySmsGroupRemovedByJid(chatJid)

    override fun observeCompanySmsGroup(companyJid: String): Observable<CompanySmsGroup> {
        // The stored group is emitted alongside later updates. An error reading the stored group
        // ends the merged stream.
        val localGroup = chatRepository.getCompanySmsGroup(companyJid).toObservable()
        val groupUpdates = (observeCompanySmsGroupUpdatedUseCase() as rx.Observable<CompanySmsGroup>).toRxJava3Observable()
        return Observable.merge(localGroup, groupUpdates as Observable<CompanySmsGroup>)
    }

    // Merges two sources: live affiliation changes for this chat, and a full server refresh after
    // each reconnect.
    override fun observeChatParticipants(chatJid: String): Observable<List<Contact>> {
        val affiliationChanges = (messagingRepository.observeAffiliationUpdates() as Observable<MessageAffiliationUpdate>)
            .filter { update -> JidUtils.isSameBareJid(chatJid, update.chatJid) && update.subject != null }
            .flatMap { update ->
                val userJid = update.subject!!
                (if (update.affiliation != Affiliation.NONE) {
                    chatRepository.addParticipantsToChat(chatJid, listOf(userJid))
                } else {
                    chatRepository.removeParticipants(chatJid, listOf(userJid))
                })
                    .andThen(getChat(chatJid))
                    .map(ChatWithContact::participants)
                    .toObservable()
            }
        // After reconnecting, participants are refreshed from the server
        val reconnectRefreshes = messagingRepository.observeConnection()
            .subscribeOn(Rx3Schedulers.io())
            .filter { it.status == ConnectionStatus.Status.CONNECTED }
            .flatMapSingle {
                getChatWithParticipantJidsServer(chatJid)
                    .flatMap { pair -> contactRepository.fetchContacts(pair.second) }
                    .subscribeOn(Rx3Schedulers.io())
                    .onErrorResumeNext { throwable ->
                        when (throwable) {
                            is NotParticipantException -> Single.just(emptyList())
                            else -> Single.error(throwable)
                        }
                    }
            }
        return Observable.merge(affiliationChanges, reconnectRefreshes)
    }

    override fun checkParticipationOnConnection(channelJid: String): Observable<Boolean> =
        messagingRepository.observeConnection()
            .subscribeOn(Rx3Schedulers.io())
            .filter { status -> status.status == ConnectionStatus.Status.CONNECTED }
            .flatMapSingle {
                getChatWithParticipantJidsServer(channelJid)
                    .map { (chat, participants) -> participants.contains(getCurrentUserId()) || chat.isPublic() }
                    .onErrorResumeNext { throwable ->
                        when (throwable) {
                            is NotParticipantException -> Single.just(false)
                            else -> Single.error(throwable)
                        }
                    }
            }

    override fun observeChatMuted(jid: String): rx.Observable<Boolean> =
        chatMuteStatusRepository.observeMuteStatuses()
            .map { mutedJids -> mutedJids.contains(jid) }
            .onErrorReturn { false }

    override fun listenSearchField(searchField: Observable<String>, isChannel: Boolean): Observable<List<Contact>> =
        searchField.switchMap { searchString ->
            contactRepository.getCurrentUserDelegate().getUserId().flatMapPublisher { currentUserIdentity ->
                val filter = if (isChannel) {
                    CompositeContactsFilter(
                        listOf<IContactsFilter>(
                            ContactMessagingAvailableFilter(),
                            NoCurrentUserFilter(currentUserIdentity),
                            ContactCanBeAddedToChannelFilter(),
                            ContactMatchSearchPatternFilter(FieldsSearchStringMatcher(searchString))
                        )
                    )
                } else {
                    CompositeContactsFilter(
                        listOf<IContactsFilter>(
                            ContactMessagingAvailableFilter(),
                            NoCurrentUserFilter(currentUserIdentity),
                            ContactMatchSearchPatternFilter(FieldsSearchStringMatcher(searchString))
                        )
                    )
                }
                contactRepository.observeContacts(filter)
            }
                .map { it.toList() }
                .toObservable()
        }

    override fun getDetectedCountryCode() = countryCodeRepository.getDetectedCountryCode()

    override fun getCallAvailability(): CallAvailability {
        val registrationState = connectionStateService.getConnectionState().state.ordinal
        // Network availability is checked first, so NoConnection wins over NotRegistered. Only a
        // registration state of 0 counts as not registered.
        return if (!networkRepository.isNetworkAvailable()) {
            CallAvailability.NoConnection
        } else if (registrationState == 0) {
            CallAvailability.NotRegistered
        } else {
            CallAvailability.Available
        }
    }

    // Unlike removeParticipants, a false result from the server is not an error. Local
    // participants are simply left unchanged and the reloaded chat is still returned.
    fun addMembersToChannel(
        channelJid: String,
        includedJids: List<String>
    ): Single<ChatWithContact> {
        val includedSet = includedJids.toHashSet()
        return (messagingRepository.addChannelParticipants(channelJid, includedSet) as Single<Boolean>)
            .doOnError { logger.error(it, null) }
            .flatMap { result ->
                Completable.complete()
                    .doOnComplete {
                        if (result) {
                            for (jid in includedJids) {
                                // Each local addition is awaited before the next, so they are
                                // stored in the order of includedJids.
                                chatRepository.addParticipantsToChat(channelJid, listOf(jid)).blockingAwait()
                            }
                        }
                    }
                    .andThen(getChat(channelJid))
            }
    }

    override fun getCurrentUserId() = contactRepository.getCurrentUserDelegate().getUserJid()

    override fun getContacts(contactJids: Collection<String>) = contactRepository.fetchContacts(contactJids)

    // The chat is matched by bare jid, but the user jid must equal the current user id exactly, so
    // only removal of the current user is emitted.
    override fun waitForUserRemovedEvent(chatJid: String): Observable<String> {
        return (messagingRepository.observeAffiliationUpdates() as Observable<MessageAffiliationUpdate>)
            .filter { update ->
                JidUtils.isSameBareJid(chatJid, update.chatJid) &&
                    update.affiliation == Affiliation.NONE &&
                    update.subject != null && update.subject == getCurrentUserId()
            }
            .map { it.subject!! }
    }

    override fun deleteChat(jid: String): Completable =
        messagingRepository.setChatsMuted(listOf(jid), true)
            .andThen(processChatDeletedEventUseCase.processChatDeletedEvent(jid))

    // Toggles a contact: removed from the channel if it is already there, added otherwise. The
    // returned Boolean is the new state, true meaning the contact was just added.
    override fun changeContactProvisioningState(contactJid: String): Single<Pair<Contact, Boolean>> {
        return manageChatRepository.getPickedContacts().toRxJava3Single()
            .flatMap { contacts ->
                var isProvisional = false
                for (item in contacts.orEmpty()) {
                    // Compared by bare jid, so the resource part of either jid does not affect the
                    // match.
                    if (JidUtils.isSameBareJid(item.organization, contactJid)) {
                        isProvisional = true
                        break
                    }
                }
                // A new contact can only be added while the channel stays below the participant limit
                if (!isProvisional && contacts.orEmpty().size >= (5000 - 1)) {
                    Single.error<Boolean>(TooManyChannelParticipantsException(5000))
                } else {
                    Single.just(isProvisional)
                }
            }
            .flatMap { isProvisional ->
                getSingleContactByJidUseCase.getSingleContactByJid(contactJid)
                    .flatMap { contact ->
                        (if (isProvisional) {
                            manageChatRepository.removeContactFromChannel(contactJid)
                        } else {
                            manageChatRepository.addContactToChannel(contact)
                        })
                            .toRxJava3Completable()
                            .toSingleDefault(Pair(contact, !isProvisional))
                    }
            }
    }

    override fun addContactToProvisioning(contactJid: String): Completable {
        return getContact(contactJid)
            .flatMapCompletable { manageChatRepository.addContactToChannel(it).toRxJava3Completable() }
    }

    override fun getSubjectChangeObservable(chatJid: String): Observable<MessageSubjectUpdate> =
        (messagingRepository.observeReactionUpdates() as Observable<MessageSubjectUpdate>)
            .filter { it.chatJid == chatJid }
            .flatMapSingle { update ->
                chatRepository
                    .updateChatSubject(update)
                    .andThen(Single.just(update))
            }
            .subscribeOn(Rx3Schedulers.io())

    override fun createGroupChat(
        name: String,
        description: String,
        isPublic: Boolean,
        contacts: Collection<Contact>
    ): Single<String> =
        Single.fromCallable { contacts.mapNotNull { it.organization } }
            .flatMap { participantJids ->
                (messagingRepository.searchForChannels(
                    participantJids,
                    isPublic,
                    name,
                    description
                ) as Single<String>)
                    .flatMap { chatJid ->
                        chatRepository.createChat(
                            chatJid,
                            name,
                            description,
                            // the user is a member of the new channel too, as the server lists it
                            participantJids + getCurrentUserId(),
                            if (isPublic) ChatMode.PUBLIC else ChatMode.PRIVATE,
                            isPublic
                        )
                            .onErrorComplete()
                            // the user enters the new channel as the synced ones, so that its messages go both ways
                            .andThen(messagingRepository.joinGroupChat(chatJid))
                            .toSingleDefault(chatJid)
                    }
            }

    // Carries the limit so callers can show it.
    class TooManyChannelParticipantsException(val participantLimit: Int) : Throwable()

}
