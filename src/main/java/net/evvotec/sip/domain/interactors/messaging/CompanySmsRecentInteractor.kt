package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Completable

import java.util.concurrent.TimeUnit

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMapperFunction
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryPostProcessor
import net.evvotec.sip.domain.interactors.chatshistory.MuteStatusProvider
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatInteraction
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.IChatStanza
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.RecentHistoryResult
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository
import net.evvotec.sip.domain.repository.messaging.IChatMessageDraftRepository
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.AddContactsAndRestrictionsToChatUseCase
import net.evvotec.sip.domain.usecase.GetAllChatMessageDraftsUseCase
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupUpdatedUseCase
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase
import net.evvotec.sip.domain.usecase.ProcessChatDeletedEventUseCase
import net.evvotec.sip.domain.usecase.RequestAndSaveCompanySmsGroupsUseCase
import net.evvotec.sip.domain.usecase.UpdateChatMentionTimeUseCase
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.messaging.DraftUtils
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

import rx.Emitter
import rx.Observable
import rx.Single
import rx.internal.operators.OnSubscribeFlatMapSingle
import rx.schedulers.Schedulers

/**
 * Pairs a chat interaction with its contact. The contact is null for every interaction that is not
 * a ChatInteraction.Value.
 */
private typealias EventHook = Pair<ChatInteraction, Contact?>

@SuppressWarnings("ComplexMethod", "LongMethod")
class CompanySmsRecentInteractor(
    private val messagingRepository: IMessagingRepository,
    val chatRepository: IChatRepository,
    private val chatMuteStatusRepository: IChatMuteStatusRepository,
    private val contactRepository: IContactRepository,
    private val getSingleContactByJidUseCase: GetSingleContactByJidUseCase,
    private val requestAndSaveCompanySmsGroupsUseCase: RequestAndSaveCompanySmsGroupsUseCase,
    private val xmppAuthUseCase: ObserveXmppAuthenticationChangesUseCase,
    private val getAllChatMessageDraftsUseCase: GetAllChatMessageDraftsUseCase,
    private val chatMessageDraftRepository: IChatMessageDraftRepository,
    private val addContactsAndRestrictionsToChatUseCase: AddContactsAndRestrictionsToChatUseCase,
    private val chatMarkAsUnreadSignRepository: IChatMarkAsUnreadSignRepository,
    private val chatsHistoryPostProcessor: ChatsHistoryPostProcessor,
    private val muteStatusProvider: MuteStatusProvider,
    private val updateChatMentionTimeUseCase: UpdateChatMentionTimeUseCase,
    private val observeCompanySmsGroupUpdatedUseCase: ObserveCompanySmsGroupUpdatedUseCase,
    private val processChatDeletedEventUseCase: ProcessChatDeletedEventUseCase
) : ICompanySmsRecentInteractor {
    val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)

    override fun observeRecentChats(): Observable<List<ChatWithContact>> {
        return Observable.o(
            RxExtensions.toRxJava1Observable(
                messagingRepository.getMuteStatusObservable(),
                Emitter.BackpressureMode.BUFFER
            ),
            chatMuteStatusRepository.observeMuteStatuses()
        )
            .v(Schedulers.a().b)
    }

    // Merges unread-state changes with disconnect events. Each disconnect is reported as
    // ChatInteraction.Unavailable with no contact.
    override fun getChatInteractions(): io.reactivex.rxjava3.core.Observable<Pair<ChatInteraction, Contact?>> {
        return io.reactivex.rxjava3.core.Observable.u(
            messagingRepository.observeUnreadChanges()
                .i { chatInteraction: ChatInteraction ->
                    if (chatInteraction is ChatInteraction.Value) {
                        // Only Value interactions carry a jid, so only they get a contact lookup.
                        // The interaction is emitted after the lookup completes.
                        getSingleContactByJidUseCase.getSingleContactByJid(chatInteraction.jid)
                            .flatMapObservable { contact: Contact ->
                                io.reactivex.rxjava3.core.Observable.just(EventHook(chatInteraction, contact))
                            }
                    } else {
                        // Non-value interactions are passed through right away without a contact.
                        io.reactivex.rxjava3.core.Observable.just(EventHook(chatInteraction, null))
                    }
                },
            RxExtensions.toRxJava3Observable(observeCompanySmsGroups())
                .filter { isConnected: Boolean -> !isConnected }
                .map { EventHook(ChatInteraction.Unavailable, null) }
        )
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    // Emits authentication state. False means not connected, which getChatInteractions turns into
    // Unavailable. BUFFER keeps every change instead of dropping any.
    override fun observeCompanySmsGroups(): Observable<Boolean> {
        return RxExtensions.toRxJava1Observable(
            xmppAuthUseCase.observeXmppAuthenticationChanges(false),
            Emitter.BackpressureMode.BUFFER
        )
    }

    override fun observeGroupByChat(chatJid: String): Observable<List<CompanySmsGroup>> {
        val messageHistory = RxExtensions.toRxJava1Single(chatRepository.getMessageHistory(chatJid))
        return Single.a(
            messageHistory.j(MessagingFunctionAdapter2(ChatJidFunction(chatJid, 1), 21))
                .p(Schedulers.a().b)
        )
    }

    override fun observeChatMessages(chatJid: String): Observable<List<CompanySmsGroup>> {
        return Observable.o(
            observeGroupByChat(chatJid),
            observeCompanySmsGroupUpdatedUseCase.invoke()
        )
    }

    // Emits company SMS chats that received a simple message. Other update types are dropped
    // before the chat lookup, and non-company chats are dropped after it.
    override fun getNewMessageObservable(): Observable<List<Chat>> {
        val companySmsChats = chatRepository.messagesSubject
            .filter { event: UpdateMessageEvent -> event.type == UpdateMessageEvent.UpdateMessageType.SIMPLE }
            .map { event: UpdateMessageEvent -> event.message }
            .flatMapSingle { message: Message ->
                chatRepository.getChatIdForNumber(message.chatJid, getCurrentJid())
                    .map { chat: Chat -> Pair(chat, message) }
            }
            .filter { (chat, _): Pair<Chat, Message> -> chat.isCompanySmsChat() }
            .flatMapSingle { (chat, message): Pair<Chat, Message> ->
                chat.lastStanza = chat.lastStanza
                    ?.takeIf { lastStanza -> message.compareStanzas(lastStanza) > 0 }
                    ?: chat.lastStanza
                // The chat is emitted only after its mention time has been updated for this
                // message.
                updateChatMentionTimeUseCase.updateChatMentionTime(chat, message).toSingleDefault(chat)
            }
        val observable = RxExtensions.toRxJava1Observable(companySmsChats, Emitter.BackpressureMode.BUFFER)
        return Observable.z(OnSubscribeFlatMapSingle(observable, CompanySmsRecentMapper(this, 4)))
            .v(Schedulers.a().b)
    }

    /**
     * Loads the channels of every added company SMS group, attaches their drafts and saves the
     * group with its channels locally.
     */
    override fun getGroupAddedObservable(): Observable<CompanySmsGroup> {
        // Channels come from the server by group jid. Each channel gets its draft matched by chat
        // jid, and the resulting list replaces the group's channels.
        val addedGroups = messagingRepository.observeMessageUpdates()
            .flatMapSingle { group: CompanySmsGroup ->
                messagingRepository.getMessageStatuses(listOf(group.jid))
                    .flatMap { recentHistoryResult: RecentHistoryResult ->
                        getAllChatMessageDraftsUseCase.invoke()
                            .map { drafts: Collection<ChatMessageDraft> ->
                                for (chat in recentHistoryResult.list) {
                                    // Drafts are loaded once per group and matched for every
                                    // channel in it.
                                    chat.draft = DraftUtils.findDraft(chat.jid, drafts)
                                }
                                recentHistoryResult.list
                            }
                    }
                    .map { channels: List<Chat> ->
                        group.channels = channels
                        // The group is mutated in place and emitted as the same instance.
                        group
                    }
            }
            .p(
                { group: CompanySmsGroup ->
                    chatRepository.saveSmsGroup(group)
                        .andThen(chatRepository.addMentions(group.jid, group.channels.map { it.jid }))
                        .andThen(chatRepository.addParticipantsToChat(getCurrentJid(), group.channels))
                        .f(io.reactivex.rxjava3.core.Observable.just(group))
                },
                Int.MAX_VALUE
            )
        // LATEST is used here, where the other streams use BUFFER. A slow subscriber may therefore
        // see only the newest group instead of each one.
        return RxExtensions.toRxJava1Observable(addedGroups, Emitter.BackpressureMode.LATEST)
            .v(Schedulers.a().b)
    }

    // Only COMPANY_NUMBER chats are handled. The chat is linked to the first stored group that
    // lists it as a participant. If no group matches, the chat is emitted unchanged.
    override fun getChannelAddedObservable(): Observable<Chat> {
        val addedChannels = messagingRepository.observeMentions()
            .filter { chat: Chat -> chat.mode == ChatMode.COMPANY_NUMBER }
            .flatMapSingle { chat: Chat ->
                chatRepository.getChatList()
                    .flatMap { companySmsGroups: Collection<CompanySmsGroup> ->
                        val group = companySmsGroups.firstOrNull { group ->
                            chat.participantJids.contains(group.jid)
                        }

                        if (group == null) {
                            io.reactivex.rxjava3.core.Single.just(chat)
                        } else {
                            // The chat is emitted only after it has been set as the group's
                            // participant.
                            chatRepository.setParticipants(group.jid, listOf(chat.jid)).toSingleDefault(chat)
                        }
                    }
            }
        return RxExtensions.toRxJava1Observable(addedChannels, Emitter.BackpressureMode.BUFFER)
            .v(Schedulers.a().b)
    }

    override fun getRecentChatsFromServer(): Single<List<Chat>> {
        return Single.i(MessagingLookupCallable(this, 2))
    }

    // Cleans up a removed group in order. First the mute statuses of its chats are removed, then
    // the chats, and then the group itself. The group id is emitted only after all three complete.
    override fun getGroupRemovedObservable(): Observable<String> {
        val removedGroups = messagingRepository.observeReceived()
            .p({ groupId: String ->
                chatRepository.getChatJidsForGroup(groupId)
                    .flatMapCompletable { chatJids: Collection<String> ->
                        RxExtensions.toRxJava3Completable(chatMuteStatusRepository.removeMuteStatuses(chatJids))
                    }
                    .andThen(chatRepository.deleteGroupChats(groupId))
                    .andThen(chatRepository.deleteGroup(groupId))
                    .f(io.reactivex.rxjava3.core.Observable.just(groupId))
            }, Int.MAX_VALUE)
        return RxExtensions.toRxJava1Observable(removedGroups, Emitter.BackpressureMode.BUFFER)
            .v(Schedulers.a().b)
    }

    /**
     * This method is used for searching operation.
     */
    override fun searchForOldCompanySmsChats(searchString: String): Single<List<ChatWithContact>> {
        // Merges local and server company SMS chats for searching.
        val currentUserJid = getCurrentJid()
        return RxExtensions.toRxJava1Single(
            io.reactivex.rxjava3.core.Single.zip(
                chatRepository.getChatDetails(currentUserJid)
                    .map { chats: List<Chat> ->
                        chats.filter { it.isCompanySmsChat() }
                    }
                    .o(Rx3Schedulers.getIoScheduler()),
                messagingRepository.getPendingMessages()
                    .map { historyResult: RecentHistoryResult ->
                        historyResult.list.filter { it.isCompanySmsChat() }
                    }
                    .o(Rx3Schedulers.getIoScheduler()),
            ) { localChats: List<Chat>, serverChats: List<Chat> ->
                val localJids = localChats.map { it.jid }
                // Local chats come first and win on duplicate jids, and server-only chats are
                // appended. Example: local [a, b] and server [b, c] give [a, b, c], with b taken
                // from the local copy.
                localChats.toMutableList().apply {
                    val onlyServerChats = serverChats.filter { it.jid !in localJids }
                    addAll(onlyServerChats)
                }
            }
        )
            .j(MessagingFunctionAdapter2(ContactMapperFunction(20), 13))
            .g(CompanySmsRecentMapper(this, 3))
            .j(MessageFilter(searchString, 12))
            .g(CompanySmsRecentMapper(this, 1))
            .g(CompanySmsRecentMapper(this, 2))
            .g(MessagingFunctionAdapter2(CompanySmsRecentFunction(this, 4), 14))
            .j(MessagingFunctionAdapter(4))
            .p(Schedulers.a().b)
    }

    override fun getRecentChatsLocal(): Observable<List<ChatWithContact>> {
        val getRecentChatsLocalObservable = getRecentChatsLocalSingle().j(
            MessagingFunctionAdapter2(CompanySmsRecentFunction(this, 0), 12)
        )
        return Observable.n(Single.a(getRecentChatsLocalObservable))
    }

    override fun getUnreadCountObservable(): Observable<Int> {
        return RxExtensions.toRxJava1Observable(
            chatRepository.getUnreadCountObservable(),
            Emitter.BackpressureMode.BUFFER
        )
    }

    override fun getMarkAsUnreadSignObservable(): Observable<String> {
        return Observable.o(
            RxExtensions.toRxJava1Observable(
                messagingRepository.getMarkAsUnreadSignObservable(),
                Emitter.BackpressureMode.BUFFER
            ),
            chatMarkAsUnreadSignRepository.observeMarkAsUnreadSigns()
        )
            .v(Schedulers.a().b)
    }

    override fun getRecentChatsLocalSingle(): Single<List<ChatWithContact>> {
        getCurrentJid()
        val recentChats = RxExtensions.toRxJava1Single(chatRepository.getRecentChats())
        return recentChats
            .g(MessagingFunctionAdapter2(CompanySmsRecentFunction(this, 1), 8))
            .e(MessagingFunctionAdapter2(CompanySmsRecentFunction(this, 2), 9))
            .g(MessagingFunctionAdapter2(CompanySmsRecentFunction(this, 3), 10))
            .g(CompanySmsRecentMapper(this, 0))
            .p(Schedulers.a().b)
    }

    override fun observeChatUpdates(): Observable<List<ChatWithContact>> {
        val groupUpdates = observeCompanySmsGroupUpdatedUseCase.invoke()
        return Observable.z(
            OnSubscribeFlatMapSingle(
                groupUpdates,
                MessagingFunctionAdapter2(CompanySmsRecentFunction(this, 7), 16)
            )
        )
            .v(Schedulers.a().b)
    }

    override fun observeChatChanges(): Observable<ChatMessageDraft> {
        val drafts = chatMessageDraftRepository.observeDrafts()
        return Observable.z(
            OnSubscribeFlatMapSingle(
                drafts,
                MessagingFunctionAdapter2(CompanySmsRecentFunction(this, 6), 15)
            )
        )
    }

    override fun observeMessageDrafts(): Observable<List<Message>> {
        return RxExtensions.toRxJava1Observable(
            messagingRepository.getSubjectUpdatesObservable(),
            Emitter.BackpressureMode.BUFFER
        )
    }

    override fun saveRecentChats(): Completable {
        return chatRepository.getChatCount().ignoreElement()
    }

    override fun handleChatStanza(stanza: IChatStanza?): Single<List<ChatWithContact>> {
        return Single.i(MessageOptionalCallable(stanza, 0))
            .g(SwitchingFunction(CompanySmsRecentFunction(this, 11), 9))
            .j(MessagingFunctionAdapter2(ContactMapperFunction(28), 7))
            .m(MessagingFunctionAdapter(3))
    }

    override fun getJidChannelRemovedObservable(): Observable<String> {
        return RxExtensions.toRxJava1Observable(
            messagingRepository.observeTyping()
                .p(
                    { chatJid: String ->
                        processChatDeletedEventUseCase.processChatDeletedEvent(chatJid)
                            .f(io.reactivex.rxjava3.core.Observable.just(chatJid))
                    },
                    Int.MAX_VALUE
                )
                .subscribeOn(Rx3Schedulers.getIoScheduler()),
            Emitter.BackpressureMode.BUFFER
        )
    }

    override fun getChatByJid(searchString: String): Single<List<ChatWithContact>> {
        val currentUserJid = getCurrentJid()
        return RxExtensions.toRxJava1Single(chatRepository.getChatDetails(currentUserJid))
            .j(MessagingFunctionAdapter2(ContactMapperFunction(19), 11))
            .g(CompanySmsRecentMapper(this, 3))
            .j(MessageFilter(searchString, 12))
            .g(CompanySmsRecentMapper(this, 1))
            .j(MessagingFunctionAdapter2(CompanySmsRecentFunction(this, 5), 19))
            .g(CompanySmsRecentMapper(this, 2))
            .g(MessagingFunctionAdapter2(CompanySmsRecentFunction(this, 8), 27))
            .j(MessagingFunctionAdapter(4))
            .p(Schedulers.a().b)
    }

    // Bare getter on the current user. Filters and savers use it to exclude self chats and to own
    // participants.
    fun getCurrentJid(): String {
        return contactRepository.getCurrentUserDelegate().jid
    }

    /**
     * Drops self chats, chats whose last stanza is older than 90 days and chats that have
     * neither a displayable last stanza nor a non-empty draft.
     */
    fun filterRecentChats(chats: Collection<Chat>): Collection<Chat> {
        val currentUserJid = getCurrentJid()
        // Without an assigned user jid, no chat can be shown.
        if (!JidUtils.isAssignedJid(currentUserJid)) return emptyList()
        val nowTimestamp = System.currentTimeMillis()
        return chats.filter { chat ->
            val isSelfChat = JidUtils.isSameBareJid(chat.jid, currentUserJid)
            // A null draft and an empty draft both count as no draft.
            val hasDraft = chat.draft?.let { !it.isEmpty } ?: false
            // A pinned chat is not kept by its stanza alone. It stays only if it has a draft.
            val shouldDisplayTheChatByExistenceOfStanza =
                chat.lastStanza != null && !chat.isPinned

            // The age limit is strictly greater than 90 days (7,776,000,000 ms), so a chat exactly
            // 90 days old stays. A chat with no last stanza is never counted as old.
            val chatIsOlderThan90Days =
                (chat.lastStanza?.let { chatLastMessage ->
                    nowTimestamp - chatLastMessage.timestamp > TimeUnit.DAYS.toMillis(90L)
                } == true)

            // Age and self checks win over drafts. An old chat or a self chat is dropped even if
            // it has a fresh draft.
            if (chatIsOlderThan90Days || isSelfChat) {
                false
            } else {
                shouldDisplayTheChatByExistenceOfStanza || hasDraft
            }
        }
    }

    companion object
}
