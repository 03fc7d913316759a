/*
 * Serves the company SMS side of messaging: repository streams, mostly RxJava 3, are bridged into
 * RxJava 1 Observables and Singles through RxExtensions, and chats are enriched with drafts,
 * statuses, last messages or group links on the way. Many stream methods filter repository events
 * down to company SMS chats or groups, and they emit each item only after the repository writes
 * made for it have completed. Group and channel streams keep stored groups, channels,
 * participants, mentions and mute statuses in step with server events. The current user's jid from
 * the contact repository scopes most chat lookups. Helper classes such as CompanySmsChatsSaver and
 * ServerChatsFilter reach back into the public repositories and filterRecentChats.
 */
package net.evvotec.sip.domain.interactors.messaging

import android.telephony.PhoneNumberUtils
import io.reactivex.rxjava3.core.Completable

import java.util.Optional
import java.util.concurrent.TimeUnit

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMapperFunction
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryPostProcessor
import net.evvotec.sip.domain.interactors.chatshistory.MuteStatusProvider
import net.evvotec.sip.domain.model.callhistory.normalizedPhoneNumber
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatInteraction
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.IChatStanza
import net.evvotec.sip.domain.model.messaging.MarkAsUnreadSign
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MuteStatus
import net.evvotec.sip.domain.model.messaging.RecentHistoryResult
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository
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
 * Pairs an interaction with the contact found for its sender, or with null when no lookup is made.
 */
private typealias EventHook = Pair<ChatInteraction, Contact?>

/**
 * Several constructor properties and helpers are public rather than private because helper
 * function objects in this package, such as CompanySmsChatsSaver and ServerChatsFilter, call
 * chatRepository, getCurrentJid and filterRecentChats.
 */
@SuppressWarnings("ComplexMethod", "LongMethod")
class CompanySmsRecentInteractor(
    private val messagingRepository: IMessagingRepository,
    val chatRepository: IChatRepository,
    val chatMuteStatusRepository: IChatMuteStatusRepository,
    private val contactRepository: IContactRepository,
    val getSingleContactByJidUseCase: GetSingleContactByJidUseCase,
    private val requestAndSaveCompanySmsGroupsUseCase: RequestAndSaveCompanySmsGroupsUseCase,
    private val xmppAuthUseCase: ObserveXmppAuthenticationChangesUseCase,
    val getAllChatMessageDraftsUseCase: GetAllChatMessageDraftsUseCase,
    private val chatMessageDraftRepository: IChatMessageDraftRepository,
    val addContactsAndRestrictionsToChatUseCase: AddContactsAndRestrictionsToChatUseCase,
    private val chatMarkAsUnreadSignRepository: IChatMarkAsUnreadSignRepository,
    val chatsHistoryPostProcessor: ChatsHistoryPostProcessor,
    val muteStatusProvider: MuteStatusProvider,
    private val updateChatMentionTimeUseCase: UpdateChatMentionTimeUseCase,
    private val observeCompanySmsGroupUpdatedUseCase: ObserveCompanySmsGroupUpdatedUseCase,
    private val processChatDeletedEventUseCase: ProcessChatDeletedEventUseCase,
    private val callHistoryRepository: ICallHistoryRepository
) : ICompanySmsRecentInteractor {
    val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)

    // Merges the server-side and the locally stored mute status streams. Each source's map arrives
    // as its own item, and the two are never combined into one map.
    override fun observeRecentChats(): Observable<Map<String, MuteStatus>> {
        return Observable.merge(
            RxExtensions.toRxJava1Observable(
                messagingRepository.getMuteStatusObservable(),
                Emitter.BackpressureMode.BUFFER
            ),
            chatMuteStatusRepository.observeMuteStatuses()
        )
            .subscribeOn(Schedulers.io())
    }

    // The XMPP authentication stream adds one Unavailable interaction with a null contact for each
    // false value; true and null values are dropped by the == false test.
    override fun getChatInteractions(): io.reactivex.rxjava3.core.Observable<Pair<ChatInteraction, Contact?>> {
        return io.reactivex.rxjava3.core.Observable.merge(
            messagingRepository.observeUnreadChanges()
                .flatMap { chatInteraction: ChatInteraction ->
                    if (chatInteraction is ChatInteraction.Value) {
                        // A Value interaction is paired with the contact found for its senderJid,
                        // so an error from that lookup ends the merged stream.
                        getSingleContactByJidUseCase.getSingleContactByJid(chatInteraction.senderJid)
                            .flatMapObservable { contact: Contact ->
                                io.reactivex.rxjava3.core.Observable.just(EventHook(chatInteraction, contact))
                            }
                    } else {
                        io.reactivex.rxjava3.core.Observable.just(EventHook(chatInteraction, null))
                    }
                },
            RxExtensions.toRxJava3Observable(observeCompanySmsGroups())
                .filter { isConnected: Boolean? -> isConnected == false }
                .map { EventHook(ChatInteraction.Unavailable, null) }
        )
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    // Bridges the authentication stream into RxJava 1, and BUFFER keeps values the subscriber has
    // not requested yet.
    override fun observeCompanySmsGroups(): Observable<Boolean> {
        return RxExtensions.toRxJava1Observable(
            xmppAuthUseCase.observeXmppAuthenticationChanges(false),
            Emitter.BackpressureMode.BUFFER
        )
    }

    override fun observeGroupByChat(chatJid: String): Observable<CompanySmsGroup> {
        // A single read of the chat's stored groups; it emits once and then completes.
        val messageHistory = RxExtensions.toRxJava1Single(chatRepository.getCompanySmsGroupsOfChat(chatJid))
        return (
            messageHistory.map(AvatarPlaceholderCallable(ChatLookupFunction(chatJid, 1), 21).asFunc1<Any, CompanySmsGroup>())
                .subscribeOn(Schedulers.io())
        ).toObservable()
    }

    // The one-shot group lookup is merged with live group updates, and the updates are narrowed to
    // CompanySmsGroup with ofType.
    override fun observeChatMessages(chatJid: String): Observable<CompanySmsGroup> {
        return Observable.merge(
            observeGroupByChat(chatJid),
            observeCompanySmsGroupUpdatedUseCase.invoke().ofType(CompanySmsGroup::class.java)
        )
    }

    override fun getNewMessageObservable(): Observable<Chat> {
        // Only SIMPLE message updates pass. Each message is resolved to its chat for the current
        // user, and only company SMS chats go on. The chat's lastStanza is then reassigned from
        // the message before the mention update.
        val companySmsChats = chatRepository.messagesSubject
            .filter { event: UpdateMessageEvent -> event.updateMessageType == UpdateMessageEvent.UpdateMessageType.SIMPLE }
            .map { event: UpdateMessageEvent -> event.message }
            .flatMapSingle { message: Message ->
                chatRepository.getChatIdForNumber(message.chatJid, getCurrentJid())
                    .map { chat: Chat -> Pair(chat, message) }
            }
            .filter { (chat, _): Pair<Chat, Message> -> chat.isCompanySmsChat() }
            .flatMapSingle { (chat, message): Pair<Chat, Message> ->
                chat.lastStanza = chat.lastStanza
                    ?.takeIf { lastStanza -> message.compareByTimestamp(lastStanza) > 0 }
                    ?: message
                // The chat is emitted only after its mention time has been updated for this
                // message.
                updateChatMentionTimeUseCase.updateChatMentionTime(chat, message).toSingleDefault(chat)
            }
        // BUFFER holds chats the RxJava 1 subscriber has not requested yet, so none are dropped.
        val observable = RxExtensions.toRxJava1Observable(companySmsChats, Emitter.BackpressureMode.BUFFER)
        // Each chat is flat-mapped through CompanySmsRecentMapper(this, 4) with no limit on
        // concurrent inner Singles. The false argument is delayErrors, so an error from any inner
        // Single ends the stream at once.
        return Observable.unsafeCreate(OnSubscribeFlatMapSingle(observable, CompanySmsRecentMapper(this, 4).asFunc1<Chat, Single<Chat>>(), false, Int.MAX_VALUE))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Loads the channels of every added company SMS group, attaches their drafts and saves the
     * group with its channels locally.
     */
    override fun getGroupAddedObservable(): Observable<CompanySmsGroup> {
        // Recent history is requested by the group's jid, and every chat in that result is treated
        // as one of the group's channels.
        val addedGroups = messagingRepository.observeMessageUpdates()
            .flatMapSingle { group: CompanySmsGroup ->
                (messagingRepository.requestRecentByDemand(listOf(group.jid)) as io.reactivex.rxjava3.core.Single<RecentHistoryResult>)
                    .flatMap { recentHistoryResult: RecentHistoryResult ->
                        getAllChatMessageDraftsUseCase.invoke()
                            .map { drafts: Collection<ChatMessageDraft> ->
                                for (chat in recentHistoryResult.list) {
                                    // Each chat's draft is overwritten with whatever findDraft
                                    // returns, so a draft it held before is not kept.
                                    chat.draft = DraftUtils.findDraft(chat.jid, drafts)
                                }
                                recentHistoryResult.list
                            }
                    }
                    .map { channels: List<Chat> ->
                        group.chats = channels
                        // chats holds the full objects while channels holds only their jids. The
                        // save, mention and participant steps below run in that order on the jids,
                        // and the group is emitted only after all three complete, with no limit on
                        // groups processed at once.
                        group.channels = channels.map { it.jid }
                        group
                    }
            }
            .flatMap(
                { group: CompanySmsGroup ->
                    chatRepository.saveSmsGroup(group)
                        .andThen(chatRepository.addMentions(group.jid, ArrayList(group.channels)))
                        .andThen(chatRepository.addParticipantsToChat(getCurrentJid(), group.channels))
                        .andThen(io.reactivex.rxjava3.core.Observable.just(group))
                },
                Int.MAX_VALUE
            )
        // LATEST keeps only the newest group when the subscriber falls behind. Skipped groups are
        // never delivered, but their repository writes have already run upstream.
        return RxExtensions.toRxJava1Observable(addedGroups, Emitter.BackpressureMode.LATEST)
            .subscribeOn(Schedulers.io())
    }

    override fun getChannelAddedObservable(): Observable<Chat> {
        // Only COMPANY_NUMBER-mode chats pass. Each is linked to the first stored group whose jid
        // is among the chat's participant jids.
        val addedChannels = messagingRepository.observeMucChatUpdates()
            .filter { chat: Chat -> chat.mode == ChatMode.COMPANY_NUMBER }
            .flatMapSingle { chat: Chat ->
                chatRepository.getCompanySmsGroups()
                    .flatMap { companySmsGroups: Collection<CompanySmsGroup> ->
                        val group = companySmsGroups.firstOrNull { group ->
                            chat.participantJids.contains(group.jid)
                        }

                        // A chat that belongs to no stored group is emitted unchanged, and nothing
                        // is written.
                        if (group == null) {
                            io.reactivex.rxjava3.core.Single.just(chat)
                        } else {
                            // The chat is emitted only after the group's participants are set with
                            // a one-item list holding this chat's jid.
                            chatRepository.setParticipants(group.jid, listOf(chat.jid)).toSingleDefault(chat)
                        }
                    }
            }
        return RxExtensions.toRxJava1Observable(addedChannels, Emitter.BackpressureMode.BUFFER)
            .subscribeOn(Schedulers.io())
    }

    // The jid is read on each subscription, not when this method is called.
    override fun getRecentChatsFromServer(): Single<String> {
        return Single.fromCallable(::getCurrentJid)
    }

    override fun getGroupRemovedObservable(): Observable<String> {
        // The group's chat jids are read first, because the later steps delete those chats. Mute
        // statuses are removed next, then the group's chats, then the group, and the id is emitted
        // only after every step; removals run with no concurrency limit.
        val removedGroups = messagingRepository.observeRemovedCompanySmsGroups()
            .flatMap({ groupId: String ->
                chatRepository.getChatJidsForGroup(groupId)
                    .flatMapCompletable { chatJids: Collection<String> ->
                        RxExtensions.toRxJava3Completable(chatMuteStatusRepository.removeMuteStatuses(chatJids))
                    }
                    .andThen(chatRepository.deleteGroupChats(groupId))
                    .andThen(chatRepository.deleteGroup(groupId))
                    .andThen(io.reactivex.rxjava3.core.Observable.just(groupId))
            }, Int.MAX_VALUE)
        return RxExtensions.toRxJava1Observable(removedGroups, Emitter.BackpressureMode.BUFFER)
            .subscribeOn(Schedulers.io())
    }

    /**
     * This method is used for searching operation.
     */
    override fun searchForOldCompanySmsChats(searchString: String): Single<List<ChatWithContact>> {
        // Read once when the method is called, so the local query uses the jid current at that
        // moment.
        val currentUserJid = getCurrentJid()
        // Local and server chats are fetched in parallel on the IO scheduler and zipped, so the
        // search fails if either request fails.
        return RxExtensions.toRxJava1Single(
            io.reactivex.rxjava3.core.Single.zip(
                chatRepository.getChatDetails(currentUserJid)
                    .map { chats: List<Chat> ->
                        chats.filter { it.isCompanySmsChat() }
                    }
                    .subscribeOn(Rx3Schedulers.getIoScheduler()),
                (messagingRepository.requestInitialRecent() as io.reactivex.rxjava3.core.Single<RecentHistoryResult>)
                    .map { historyResult: RecentHistoryResult ->
                        historyResult.list.filter { it.isCompanySmsChat() }
                    }
                    .subscribeOn(Rx3Schedulers.getIoScheduler()),
            ) { localChats: List<Chat>, serverChats: List<Chat> ->
                val localJids = localChats.map { it.jid }
                // Local chats come first and win on a shared jid. For example, local [a, b] and
                // server [b, c] give [a, b, c], with b taken from the local list.
                localChats.toMutableList().apply {
                    val onlyServerChats = serverChats.filter { it.jid !in localJids }
                    addAll(onlyServerChats)
                }
            }
        )
            .map(AvatarPlaceholderCallable(ContactMapperFunction(20), 13).asFunc1<Any, Any>())
            .flatMap(CompanySmsRecentMapper(this, 3).asFunc1<Any, Single<Any>>())
            .map(CompanySmsChatsSearchFilter(searchString))
            .flatMap(CompanySmsRecentMapper(this, 1).asFunc1<Any, Single<Any>>())
            .flatMap(CompanySmsRecentMapper(this, 2).asFunc1<Any, Single<Any>>())
            .flatMap(AvatarPlaceholderCallable(CompanySmsRecentFunction(this, 4), 14).asFunc1<Any, Single<Any>>())
            .map(MessagingFunctionAdapter(4).asFunc1<Any, List<ChatWithContact>>())
            .subscribeOn(Schedulers.io())
    }

    override fun getRecentChatsLocal(): Observable<Collection<CompanySmsGroup>> {
        // Nothing is emitted until the local single succeeds, and its error ends this observable.
        val getRecentChatsLocalObservable = getRecentChatsLocalSingle().flatMapObservable(
            AvatarPlaceholderCallable(CompanySmsRecentFunction(this, 0), 12).asFunc1<Any, Observable<Collection<CompanySmsGroup>>>()
        )
        return getRecentChatsLocalObservable
    }

    override fun getUnreadCountObservable(): Observable<Int> {
        return RxExtensions.toRxJava1Observable(
            chatRepository.getUnreadCountObservable(),
            Emitter.BackpressureMode.BUFFER
        )
    }

    // Merges server-side and locally stored mark-as-unread maps; each source's map arrives as a
    // separate item.
    override fun getMarkAsUnreadSignObservable(): Observable<Map<String, MarkAsUnreadSign>> {
        return Observable.merge(
            RxExtensions.toRxJava1Observable(
                messagingRepository.getMarkAsUnreadSignObservable(),
                Emitter.BackpressureMode.BUFFER
            ),
            chatMarkAsUnreadSignRepository.observeUnreadSigns()
        )
            .subscribeOn(Schedulers.io())
    }

    override fun getRecentChatsLocalSingle(): Single<Collection<CompanySmsGroup>> {
        getCurrentJid()
        // Stored groups are filled with their chats by withChats before the later stages see them.
        val recentChats = RxExtensions.toRxJava1Single(chatRepository.getCompanySmsGroups().flatMap(::withChats))
        return recentChats
            .flatMap(AvatarPlaceholderCallable(CompanySmsRecentFunction(this, 1), 8).asFunc1<Any, Single<Any>>())
            .doOnSuccess(AvatarPlaceholderCallable(CompanySmsRecentFunction(this, 2), 9)::c)
            .flatMap(AvatarPlaceholderCallable(CompanySmsRecentFunction(this, 3), 10).asFunc1<Any, Single<Any>>())
            .flatMap(CompanySmsRecentMapper(this, 0).asFunc1<Any, Single<Collection<CompanySmsGroup>>>())
            .subscribeOn(Schedulers.io())
    }

    override fun observeCompanySmsGroupUpdates(): Observable<CompanySmsGroup> {
        val groupUpdates = observeCompanySmsGroupUpdatedUseCase.invoke()
        // Every group update is flat-mapped with no concurrency limit. The false argument is
        // delayErrors, so one failing inner Single ends the stream.
        return Observable.unsafeCreate(
            OnSubscribeFlatMapSingle(
                groupUpdates,
                AvatarPlaceholderCallable(CompanySmsRecentFunction(this, 7), 16).asFunc1<Any, Single<CompanySmsGroup>>(), false, Int.MAX_VALUE
            )
        )
            .subscribeOn(Schedulers.io())
    }

    // Company SMS chats changed in the local store.
    override fun observeChatUpdates(): Observable<Chat> {
        return RxExtensions.toRxJava1Observable(
            chatRepository.chatUpdatesSubject.filter { chat -> chat.isCompanySmsChat() },
            Emitter.BackpressureMode.BUFFER
        )
    }

    // Emits true when a removed group was the last company SMS group, false while others remain.
    override fun observeRecentChatsCleared(): Observable<Boolean> {
        // Each removal triggers a fresh group read only after getGroupRemovedObservable has
        // deleted the group, so the removed group is no longer counted. An empty result gives
        // true.
        return getGroupRemovedObservable()
            .flatMapSingle { RxExtensions.toRxJava1Single(chatRepository.getCompanySmsGroups()) }
            .map { groups -> groups.isEmpty() }
    }

    override fun observeChatChanges(): Observable<Chat> {
        // Each emitted draft map is flattened into all of its drafts, so every draft in the map is
        // processed again, not only the one that changed.
        val drafts = chatMessageDraftRepository.observeDrafts().flatMapIterable { it.values }
        return Observable.unsafeCreate(
            OnSubscribeFlatMapSingle(
                drafts,
                AvatarPlaceholderCallable(CompanySmsRecentFunction(this, 6), 15).asFunc1<Any, Single<Chat>>(), false, Int.MAX_VALUE
            )
        )
    }

    override fun observeMessageDrafts(): Observable<Chat> {
        return RxExtensions.toRxJava1Observable(
            messagingRepository.getSubjectUpdatesObservable(),
            Emitter.BackpressureMode.BUFFER
        )
    }

    // Company SMS chats whose draft changed, each carrying its current draft.
    override fun observeDrafts(): Observable<Chat> {
        // Every draft in each emitted map is looked up again. The chat lookup happens before the
        // company SMS filter, and a failed lookup ends the stream.
        return chatMessageDraftRepository.observeDrafts()
            .flatMapIterable { drafts -> drafts.values }
            .flatMapSingle { draft ->
                RxExtensions.toRxJava1Single(chatRepository.findChat(draft.chatJid, getCurrentJid()))
                    .doOnSuccess { chat -> chat.draft = draft }
            }
            .filter { chat -> chat.isCompanySmsChat() }
            .subscribeOn(Schedulers.io())
    }

    // Company SMS chats whose participant reported a presence change.
    override fun observePresenceUpdates(): Observable<Chat> {
        // onErrorComplete turns a failed or unmatched lookup into no item, so one unknown jid does
        // not end the stream.
        return RxExtensions.toRxJava1Observable(
            messagingRepository.observePresenceDurationUpdates()
                .flatMapMaybe { update ->
                    chatRepository.findChat(update.jid, getCurrentJid())
                        .filter { chat -> chat.isCompanySmsChat() }
                        .onErrorComplete()
                },
            Emitter.BackpressureMode.BUFFER
        )
            .subscribeOn(Schedulers.io())
    }

    // Company SMS chats with the number of the newest call, again whenever that number changes in
    // the call history.
    override fun observeCallUpdates(): Observable<Chat> {
        // Only the newest call's normalized number is used. An empty history or a record without a
        // number yields nothing, and distinctUntilChanged skips repeats, so newest numbers X, X, Y
        // query chats twice. Chat names are normalized the same way before comparing, and a null
        // name counts as empty.
        val callChats = callHistoryRepository.observeCalls()
            .toObservable()
            .mapOptional { entries -> Optional.ofNullable(entries.firstOrNull()?.mainRecord?.normalizedPhoneNumber) }
            .distinctUntilChanged()
            .flatMapSingle { number ->
                chatRepository.getChatDetails(getCurrentJid())
                    .map { chats ->
                        chats.filter { chat ->
                            chat.isCompanySmsChat() && PhoneNumberUtils.normalizeNumber(chat.name.orEmpty()) == number
                        }
                    }
            }
            .flatMapIterable { chats -> chats }
        return RxExtensions.toRxJava1Observable(callChats, Emitter.BackpressureMode.BUFFER)
            .subscribeOn(Schedulers.io())
    }

    override fun saveRecentChats(): Completable {
        // Completes once the unread chat count query succeeds; the count itself is discarded.
        return chatRepository.getUnreadChatCount().ignoreElement()
    }

    override fun handleChatStanza(stanza: IChatStanza?): Single<Optional<*>> {
        return Single.fromCallable(MessageOptionalCallable(stanza, 0))
            .flatMap(SwitchingFunction(CompanySmsRecentFunction(this, 11), 9).asFunc1<Any, Single<Any>>())
            .map(AvatarPlaceholderCallable(ContactMapperFunction(28), 7).asFunc1<Any, Any>())
            .map(MessagingFunctionAdapter(3).asFunc1<Any, Optional<*>>())
    }

    override fun getJidChannelRemovedObservable(): Observable<String> {
        // Each jid from observeTyping is handled as a deleted chat. It is emitted only after
        // processChatDeletedEvent completes, with no limit on concurrent deletions.
        return RxExtensions.toRxJava1Observable(
            (messagingRepository.observeTyping() as io.reactivex.rxjava3.core.Observable<String>)
                .flatMap(
                    { chatJid: String ->
                        processChatDeletedEventUseCase.processChatDeletedEvent(chatJid)
                            .andThen(io.reactivex.rxjava3.core.Observable.just(chatJid))
                    },
                    Int.MAX_VALUE
                )
                .subscribeOn(Rx3Schedulers.getIoScheduler()),
            Emitter.BackpressureMode.BUFFER
        )
    }

    override fun getChatByJid(searchString: String): Single<List<ChatWithContact>> {
        val currentUserJid = getCurrentJid()
        // Starts from every stored chat of the current user, with no server request, unlike
        // searchForOldCompanySmsChats.
        return RxExtensions.toRxJava1Single(chatRepository.getChatDetails(currentUserJid))
            .map(AvatarPlaceholderCallable(ContactMapperFunction(19), 11).asFunc1<Any, Any>())
            .flatMap(CompanySmsRecentMapper(this, 3).asFunc1<Any, Single<Any>>())
            .map(CompanySmsChatsSearchFilter(searchString))
            .flatMap(CompanySmsRecentMapper(this, 1).asFunc1<Any, Single<Any>>())
            .map(AvatarPlaceholderCallable(CompanySmsRecentFunction(this, 5), 19).asFunc1<Any, Any>())
            .flatMap(CompanySmsRecentMapper(this, 2).asFunc1<Any, Single<Any>>())
            .flatMap(AvatarPlaceholderCallable(CompanySmsRecentFunction(this, 8), 27).asFunc1<Any, Single<Any>>())
            .map(MessagingFunctionAdapter(4).asFunc1<Any, List<ChatWithContact>>())
            .subscribeOn(Schedulers.io())
    }

    fun getCurrentJid(): String {
        // Read on every call, so callers see the delegate's current jid each time.
        return contactRepository.getCurrentUserDelegate().getUserJid()
    }

    /**
     * Drops self chats, chats whose last stanza is older than 90 days and chats that have
     * neither a displayable last stanza nor a non-empty draft.
     */
    fun filterRecentChats(chats: Collection<Chat>): Collection<Chat> {
        val currentUserJid = getCurrentJid()
        // Without an assigned current jid, no chat passes at all.
        if (!JidUtils.isAssignedJid(currentUserJid)) return emptyList()
        val nowTimestamp = System.currentTimeMillis()
        return chats.filter { chat ->
            val isSelfChat = JidUtils.isSameBareJid(chat.jid, currentUserJid)
            // A null draft counts the same as an empty one.
            val hasDraft = chat.draft?.let { !it.isEmpty() } ?: false
            // A pinned chat is not kept for its stanza; only a non-empty draft keeps it.
            val shouldDisplayTheChatByExistenceOfStanza =
                chat.lastStanza != null && !chat.isPinned

            // A chat without a last stanza never counts as old. A stanza 91 days before now is
            // old, but one exactly 90 days old is not, because the test is strictly greater than.
            val chatIsOlderThan90Days =
                (chat.lastStanza?.let { chatLastMessage ->
                    nowTimestamp - chatLastMessage.timestamp > TimeUnit.DAYS.toMillis(90L)
                } == true)

            // The age and self checks win over a draft, so an old chat or a self chat is dropped
            // even when it has a non-empty draft.
            if (chatIsOlderThan90Days || isSelfChat) {
                false
            } else {
                shouldDisplayTheChatByExistenceOfStanza || hasDraft
            }
        }
    }

    fun getCompanySmsRecentChatsServer(): io.reactivex.rxjava3.core.Single<List<Chat>> {
        // Server recent history is narrowed to company SMS chats through CompanySmsChatsFilter.
        return (messagingRepository.requestInitialRecent() as io.reactivex.rxjava3.core.Single<RecentHistoryResult>)
            .map(CompanySmsChatsFilter)
    }

    fun extraDataLoader(): io.reactivex.rxjava3.core.Single<Collection<CompanySmsGroup>> {
        return requestAndSaveCompanySmsGroupsUseCase.invoke()
    }

    // Gives each chat the last message stored for it. A chat without a stored message keeps its own.
    fun getAndAssignLastMessages(chats: List<Chat>): Single<List<Chat>> {
        // The given chats are mutated in place and the original list is returned, so the order
        // matches the input whatever order the lookups finish in.
        return Observable.from(chats)
            .flatMapSingle { chat ->
                RxExtensions.toRxJava1Single(chatRepository.findChatLastMessage(chat.jid))
                    .map { message -> chat.apply { lastMessage = message } }
                    .onErrorReturn { chat }
            }
            .toList()
            .toSingle()
            .map { chats }
    }

    fun getAndAssignChatStatus(chat: Chat): Single<Chat> {
        // statuses is keyed by chat jid; a missing entry leaves lastMessageStatus as it was.
        return RxExtensions.toRxJava1Single(chatRepository.getChatsByIds(listOf(chat)))
            .map { statuses ->
                statuses[chat.jid]?.let { chat.lastMessageStatus = it }
                chat
            }
    }

    /**
     * Builds an unsaved copy of the chat around the stored message with the given id. An empty id
     * fails, so callers keep their own chat.
     */
    fun generateProvisionalChatFromMessage(chatJid: String, lastMessageId: Any?): Single<Chat> {
        // Only an Optional holding a String is accepted. A null, an empty Optional or any other
        // type fails with NoSuchElementException before any lookup.
        val messageId = (lastMessageId as? Optional<*>)?.orElse(null) as? String
            ?: return Single.error(NoSuchElementException("No last message for $chatJid"))
        // The new Chat is built in ChatMode.SMS from the found message and its timestamp, and
        // nothing is written to the repository here.
        return RxExtensions.toRxJava1Single(chatRepository.findMessage(messageId, chatJid))
            .map { message ->
                Chat(
                    message.chatJid, null, ChatMode.SMS, 0L, false, false, false, message, 0L, null,
                    message.timestamp, null, message.timestamp, message.timestamp
                )
            }
    }

    // Loads the chats of every group's channels and puts each group's chats into it.
    private fun withChats(groups: Collection<CompanySmsGroup>): io.reactivex.rxjava3.core.Single<Collection<CompanySmsGroup>> {
        // Channel ids are deduplicated across groups so each chat loads once. A chat listed by two
        // groups lands in both, because each group filters the same loaded list.
        return chatRepository.loadChatsByIds(ArrayList(groups.flatMap { it.channels }.distinct()))
            .map { chats ->
                groups.onEach { group -> group.chats = chats.filter { it.jid in group.channels } }
            }
    }

    companion object
}

/**
 * Only the raw Func1 type is checked, because the type arguments are erased. A wrong T or R
 * therefore surfaces as a ClassCastException later, where a value is used.
 */
@Suppress("UNCHECKED_CAST")
private fun <T, R> Any.asFunc1(): rx.functions.Func1<T, R> = this as rx.functions.Func1<T, R>
