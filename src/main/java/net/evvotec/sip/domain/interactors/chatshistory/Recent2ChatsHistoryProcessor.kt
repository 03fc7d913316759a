/*
 * Builds the chat list shown to the user and keeps it current. It merges stored chats with the
 * server's recent history and later federated updates, then publishes each result to the shared
 * subject and persists it. A local snapshot is emitted at once, together with the remote branch.
 * That branch first merges the initial recent history with the snapshot, then folds every
 * federated update onto the previous remote result through a private feedback subject. Every
 * result passes through the chat events processor before it is published. A lost XMPP
 * authentication ends the pipeline with NeedRestartRequestException, which rebuilds it.
 * refreshChatsHistory starts the pipeline, and shutdown disposes it.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import android.os.Handler
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.processors.BehaviorProcessor
import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.model.chatshistory.ChatsHistory
import net.evvotec.sip.domain.model.chatshistory.ChatsHistoryProviderResult
import net.evvotec.sip.domain.model.chatshistory.ChatsHistorySource
import net.evvotec.sip.domain.model.chatshistory.ModificationSource
import net.evvotec.sip.domain.model.chatshistory.RecentChat
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.RecentHistoryResult
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.GetAllChatMessageDraftsUseCase
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.messaging.DraftUtils
import net.evvotec.sip.utils.rx.Rx2Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * The chatsHistorySubject is both read, for its current value as a local snapshot, and written
 * with every merged result. historyObserver holds the single live subscription.
 */
@StabilityInferred(parameters = 0)
class Recent2ChatsHistoryProcessor(
    private val chatsHistorySubject: BehaviorProcessor<ChatsHistory>,
    private val messagingRepository: IMessagingRepository,
    private val chatRepository: IChatRepository,
    private val contactRepository: IContactRepository,
    private val interactingChatsCache: IInteractingChatsCache,
    private val muteStatusProvider: MuteStatusProvider,
    chatsMarkAsUnreadSignsProvider: ChatsMarkAsUnreadSignsProvider,
    private val chatEventsProcessor: IChatEventsProcessor,
    private val chatsHistoryPersister: IChatsHistoryPersister,
    private val observeXmppAuthenticationChangesUseCase: ObserveXmppAuthenticationChangesUseCase,
    private val getAllChatMessageDraftsUseCase: GetAllChatMessageDraftsUseCase,
    private val featuresRepository: IFeaturesRepository,
    private val chatFeaturesHelper: ChatFeaturesHelper,
) : IChatsHistoryProcessor {

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)

    /**
     * Null until the first refresh; each observeChatsHistory call replaces it with the new
     * subscription.
     */
    private var historyObserver: CallbackCompletableObserver? = null

    fun setTimestamp(timestamp: Long) {}

    /**
     * A new pipeline is built only when forced or when no live subscription exists, so two
     * unforced calls keep the first one. The action runs when the remote branch is subscribed.
     */
    fun refreshChatsHistory(forceRefresh: Boolean, action: (() -> Unit)?) {
        if (forceRefresh || RxExtensions.isNullOrDisposed(historyObserver)) {
            observeChatsHistory(action)
        }
    }

    fun setHandler(handler: Handler) {}

    private fun observeChatsHistory(action: (() -> Unit)?) {
        // The previous pipeline is disposed first, so only one pipeline at a time writes to the
        // subject and the persister.
        RxExtensions.disposeSafely(historyObserver)

        // This holds the latest remote history, RECENTS first and then each FEDERATED result, and
        // is the base that federated updates are merged onto.
        val remoteSubject = BehaviorProcessor.create<ChatsHistory>()

        // Drafts are loaded once per pipeline, and every later step takes its drafts from this
        // list.
        val completable = getAllChatMessageDraftsUseCase.invoke()
            .flatMapPublisher { drafts ->
                val currentUserJid = contactRepository.getCurrentSession().rawId

                // Whichever comes first: the last emitted history or the stored conversations
                val prevChatsHistory = Single.amb(
                    listOf(
                        chatsHistorySubject.firstOrError()
                            .map { toLocalChatsHistoryProviderResult(it.chatList()) },
                        RxExtensions.toV2Single(chatRepository.getAllChats(currentUserJid))
                            .map(this::toLocalChatsHistoryProviderResult)
                    )
                ).map { chatsHistoryProviderResult ->
                    for (chat in chatsHistoryProviderResult.chatsHistory.chatList()) {
                        // Each chat's draft is replaced by the one found for its JID in the loaded
                        // list.
                        chat.draft = DraftUtils.findDraft(chat.chatJid, drafts)
                    }
                    chatsHistoryProviderResult
                }.cache()

                // This emits the snapshot with source LOCAL, so the list can show before any
                // server reply.
                val localFlowable = prevChatsHistory
                    .toFlowable()
                    .subscribeOn(Rx2Schedulers.ioScheduler)

                // The chat feature is read once to configure the helper, whose group MMS tag then
                // decides the argument of the recent-history request.
                val initialRecent = RxExtensions.toV2Observable(featuresRepository.getFeature("features.chat"))
                    .firstOrError()
                    .flatMap { chatFeature ->
                        chatFeaturesHelper.feature = chatFeature
                        RxExtensions.toV2Single(
                            messagingRepository.getFederatedRecentHistory(
                                chatFeaturesHelper.hasFeatureTag("features.chat.messaging.groupMms.groupMmsReceivingAndroid")
                            )
                        )
                    }
                    .flatMap { initialRecentHistory ->
                        RxExtensions.toV2Single(
                            messagingRepository.setIsPersistenceDisabledByAdmin(initialRecentHistory.federatedChannelJids)
                        ).flatMap { Single.just(initialRecentHistory) }
                    }
                    .flatMap(this::getAndAssignChatSettings)
                    .subscribeOn(Rx2Schedulers.ioScheduler)

                // Pairs the local snapshot with the server's recent history and merges them into
                // one list plus the JIDs of local chats missing on the server.
                val initialRecentFlowable = Single.zip(
                    prevChatsHistory,
                    initialRecent,
                    BiFunction { result: ChatsHistoryProviderResult, initialRecentHistory: RecentHistoryResult ->
                        val localChats = result.chatsHistory.chatList()
                        val missingChatJids = ArrayList<String>()
                        val recentChats = initialRecentHistory.chats.toMutableList()
                        for (chat in localChats) {
                            // A local chat matches a recent one by equals(); when they match, the
                            // local object replaces the recent one and keeps its own identity.
                            val index = recentChats.indexOf(chat)
                            val draft = DraftUtils.findDraft(chat.chatJid, drafts)
                            chat.draft = draft
                            val chatJid = chat.chatJid
                            if (index >= 0) {
                                // Local chat takes the settings of its recent counterpart
                                val recentChat = recentChats[index]
                                // Removing and re-adding moves the chat to the end. For example,
                                // recent [A, B, C] with local [B, D], where D has a draft, becomes
                                // [A, C, B, D].
                                recentChats.removeAt(index)
                                recentChats.add(chat)
                                chat.title = recentChat.title
                                chat.isMuted = recentChat.isMuted
                                chat.chatMode = recentChat.chatMode
                                chat.unreadCount = recentChat.unreadCount
                                chat.isPinned = recentChat.isPinned
                                chat.isFavorite = recentChat.isFavorite
                                chat.isArchived = recentChat.isArchived
                                // Read state and the last message are copied only for
                                // non-federated chats, so channel chats keep their local values.
                                if (!initialRecentHistory.federatedChannelJids.contains(chatJid)) {
                                    chat.lastReadMessageId = recentChat.lastReadMessageId
                                    chat.lastReadTime = recentChat.lastReadTime
                                    chat.unreadMentionsCount = recentChat.unreadMentionsCount
                                    val lastMessage = recentChat.lastMessage
                                    val currentLastMessage = chat.lastMessage
                                    // The recent last message is used when the local chat has
                                    // none, or when compareByDate returns 0 or less for recent
                                    // against local.
                                    if (lastMessage != null &&
                                        (currentLastMessage == null || lastMessage.compareByDate(currentLastMessage) < 1)
                                    ) {
                                        chat.lastMessage = lastMessage
                                        chat.lastMessageStatus = recentChat.lastMessageStatus
                                    }
                                }
                                continue
                            }
                            // A local-only chat without a send error or draft is dropped. Its JID
                            // is reported as missing unless the chat is currently opened or
                            // interacted with.
                            if (chat.lastMessageStatus != MessageStatus.SEND_ERROR && draft == null) {
                                if (!interactingChatsCache.isChatOpened(chatJid) &&
                                    !interactingChatsCache.isChatInteracted(chatJid)
                                ) {
                                    missingChatJids.add(chatJid)
                                }
                                continue
                            }
                            // A local-only chat that has a send error or a draft is kept in the
                            // list.
                            recentChats.add(chat)
                        }
                        // Server-only chats have had no draft assigned yet, so any chat still
                        // without one gets a lookup here.
                        recentChats.filter { it.draft == null }.forEach { chat ->
                            chat.draft = DraftUtils.findDraft(chat.chatJid, drafts)
                        }
                        Pair(recentChats, missingChatJids)
                    }
                )
                    .map { (chats, missingChatJids) ->
                        ChatsHistoryProviderResult(
                            ChatsHistory(
                                chats.map { RecentChat(it, ModificationSource.BY_REQUEST) },
                                ChatsHistorySource.RECENTS,
                            ),
                            missingChatJids,
                        )
                    }
                    .doOnSuccess { result ->
                        remoteSubject.onNext(result.chatsHistory)
                    }
                    .toFlowable()

                // zip pairs the n-th federated update with the n-th remote history. Each merged
                // result is pushed back into remoteSubject, so update n+1 is folded onto result n.
                val federatedRecentFlowable = Flowable.zip(
                    RxExtensions.toV2Flowable(messagingRepository.federatedRecentObservable, BackpressureStrategy.BUFFER),
                    remoteSubject.subscribeOn(Rx2Schedulers.ioScheduler),
                    BiFunction { federatedRecent: RecentHistoryResult, chatsHistory: ChatsHistory ->
                        val recentChats = ArrayList<RecentChat>()
                        for (recentChat in chatsHistory.chats) {
                            val federatedChats = federatedRecent.chats
                            val index = federatedChats.indexOf(recentChat.chat)
                            // Federated chats take mode, title, mute, unread count and pin from
                            // the previous history.
                            if (index >= 0) {
                                val federatedChat = federatedChats[index]
                                val chat = recentChat.chat
                                federatedChat.chatMode = chat.chatMode
                                federatedChat.title = chat.title
                                federatedChat.isMuted = chat.isMuted
                                federatedChat.unreadCount = chat.unreadCount
                                federatedChat.isPinned = chat.isPinned
                                recentChats.add(RecentChat(federatedChat, ModificationSource.BY_REQUEST))
                                continue
                            }
                            // Chats missing from the federated update are kept unchanged.
                            // Federated chats that are not in the previous history are not added,
                            // because the loop runs only over the previous chats.
                            recentChats.add(recentChat)
                        }
                        recentChats.filter { it.chat.draft == null }.forEach { recentChat ->
                            val chat = recentChat.chat
                            chat.draft = DraftUtils.findDraft(chat.chatJid, drafts)
                        }
                        ChatsHistoryProviderResult(
                            ChatsHistory(recentChats, ChatsHistorySource.FEDERATED),
                            emptyList(),
                        )
                    }
                ).doOnNext { result ->
                    remoteSubject.onNext(result.chatsHistory)
                }

                // The local snapshot sits outside retryWhen, so only the remote branch is
                // resubscribed.
                localFlowable.mergeWith(
                    initialRecentFlowable
                        .mergeWith(federatedRecentFlowable)
                        .retryWhen { errors ->
                            errors.flatMap { error ->
                                // Retries XMPP failures once the connection is authenticated again
                                if (error !is XmppOperationException && error !is IllegalStateException) {
                                    Flowable.error<Boolean>(error)
                                } else {
                                    observeXmppAuthenticationChangesUseCase.observe(false)
                                        .toFlowable(BackpressureStrategy.LATEST)
                                        .filter { isAuth -> isAuth }
                                }
                            }
                        }
                        .doOnSubscribe { action?.invoke() }
                        .subscribeOn(Rx2Schedulers.ioScheduler)
                )
            }
            .switchMap { result ->
                chatEventsProcessor.observeChatEvents(result.chatsHistory.chats)
                    .map { recentChats ->
                        ChatsHistoryProviderResult(
                            ChatsHistory(recentChats, result.chatsHistory.source),
                            result.missingChatJids,
                        )
                    }
            }
            .doOnNext { result ->
                chatsHistorySubject.onNext(result.chatsHistory)
            }
            .switchMap { chatsHistoryProviderResult ->
                if (chatsHistoryProviderResult.chatsHistory.source == ChatsHistorySource.LOCAL) {
                    Flowable.just(chatsHistoryProviderResult)
                } else {
                    // Fails with a restart request once XMPP authentication is lost
                    Flowable.concat(
                        Flowable.just(chatsHistoryProviderResult),
                        observeXmppAuthenticationChangesUseCase.observe(false)
                            .filter { isAuth -> !isAuth }
                            .toFlowable(BackpressureStrategy.BUFFER)
                            .flatMap { Flowable.error<ChatsHistoryProviderResult>(NeedRestartRequestException()) }
                    )
                }
            }
            .switchMapCompletable { result ->
                chatsHistoryPersister.persist(result.chatsHistory, result.missingChatJids)
            }

        // Errors are logged, and only the restart signal rebuilds the pipeline; completion does
        // nothing.
        val observer = CallbackCompletableObserver(
            { throwable ->
                logger.error(throwable, null)
                if (throwable is NeedRestartRequestException) {
                    // The rebuilt pipeline has no action, so the caller's callback is not run
                    // again.
                    observeChatsHistory(null)
                }
            },
            {}
        )
        completable.subscribe(observer)
        historyObserver = observer
    }

    /**
     * Mute status is written onto the chats themselves, and the same result object is returned.
     */
    private fun getAndAssignChatSettings(recentHistoryResult: RecentHistoryResult): Single<RecentHistoryResult> {
        return muteStatusProvider
            .assignMuteStatus(recentHistoryResult.chats)
            .flatMap { Single.just(recentHistoryResult) }
    }

    /**
     * Stored chats become a LOCAL history marked NOT_MODIFIED with no missing JIDs.
     */
    private fun toLocalChatsHistoryProviderResult(chats: List<Chat>): ChatsHistoryProviderResult =
        ChatsHistoryProviderResult(
            ChatsHistory(chats.map { RecentChat(it, ModificationSource.NOT_MODIFIED) }, ChatsHistorySource.LOCAL),
            emptyList(),
        )

    /**
     * After this, refreshChatsHistory builds a new pipeline even without forceRefresh, since the
     * observer is disposed.
     */
    fun shutdown() {
        RxExtensions.disposeSafely(historyObserver)
    }

    /**
     * Raised on authentication loss to make the observer rebuild the pipeline.
     */
    class NeedRestartRequestException : Exception()
}
