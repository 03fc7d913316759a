/*
 * A per-user manager runs the recent chats pipeline on its own HandlerThread and exposes the
 * resulting ChatHistoryState through a BehaviorProcessor. When the worker starts, it assembles one
 * Rx chain from three sources: cached chats, requested recent pages and chat events. The requested
 * pages are initial, federated, business, forward, reverse and by-demand, and they run only while
 * XMPP authentication is reported true. Each source emits a reducer, a scan folds the reducers
 * into the state, and drafts and mute statuses are applied before each state is published and
 * saved. Recent3ChatsHistoryProcessor holds the processors that feed these chains, the load and
 * reduce steps and the cancellation mark. The manager's public calls only post numbered messages
 * to the worker's handler.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import net.evvotec.sip.data.datasource.storages.preferences.IChatHistoryTimestampsPrefs
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.chatshistory.ChatHistoryState
import net.evvotec.sip.domain.model.chatshistory.ChatsHistory
import net.evvotec.sip.domain.model.chatshistory.LoadingState
import net.evvotec.sip.domain.model.chatshistory.ModificationSource
import net.evvotec.sip.domain.model.chatshistory.QueryState
import net.evvotec.sip.domain.model.chatshistory.RecentChat
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.model.messaging.RecentHistoryResult
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.GetAllChatMessageDraftsUseCase
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.messaging.DraftUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Each instance starts its own worker thread in init, so constructing one starts loading at once.
 */
@UserScope
class RecentRequestsManager(
    messagingRepository: IMessagingRepository,
    chatRepository: IChatRepository,
    contactRepository: IContactRepository,
    muteStatusProvider: MuteStatusProvider,
    chatsMarkAsUnreadSignsProvider: ChatsMarkAsUnreadSignsProvider,
    chatEventsProcessor: IChatEventsProcessor,
    chatsHistoryPersister: IChatsHistoryPersister,
    observeXmppAuthenticationChangesUseCase: ObserveXmppAuthenticationChangesUseCase,
    getAllChatMessageDraftsUseCase: GetAllChatMessageDraftsUseCase,
    chatHistoryTimestampsPrefs: IChatHistoryTimestampsPrefs
) : IRecentRequestsManager {

    /**
     * Owns the looper thread that receives the manager's commands, and builds the whole pipeline
     * in start(). handler is only assigned in start(), so sendMessage must not be called before
     * it.
     */
    class Worker(val processor: Recent3ChatsHistoryProcessor) :
        HandlerThread("RecentRequestsManager.Worker") {

        companion object {

            const val INITIAL_MESSAGE_TYPE = 0
        }

        private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)

        private lateinit var handler: Handler
        /**
         * Created at construction, before any looper exists; the Handler that uses it is built in
         * start().
         */
        private val handlerCallback = WorkerMessageCallback(this)

        init {
            logger.logDebug("[RecentRequestsManager.Worker created]", null)
        }

        override fun start() {
            // This call must come first: looper is null until the thread runs, and
            // HandlerThread.getLooper() waits until the looper is prepared.
            super.start()

            handler = Handler(looper, handlerCallback)
            // Gives the processor the same handler that the manager's commands go through.
            processor.refreshProcessor = handler

            // Drops a pipeline left from an earlier start before a new one is built.
            processor.historyObserver.disposeQuietly()
            // reset pushes the first request id and starts the draft load before the chains below
            // subscribe. Both targets are BehaviorProcessors, so the later subscribers still
            // receive those latest values.
            processor.reset()

            // Nothing subscribes here. The chains below are only assembled, and they run once
            // historyObserver subscribes at the end of start().
            val chatMessageDraftsFlowable = processor.chatMessageDraftsProcessor
                .observeOn(Rx3Schedulers.getIoScheduler())
                .doOnNext { processor.onChatMessageDraftsChanged(it) }

            // Chats already stored locally for the current account
            val ownJid = processor.contactRepository.getCurrentUserDelegate().getUserJid()
            // Example: the first item is the empty list from startWithItem. If the query fails,
            // the empty substitute from onCachedChatsHistoryError equals it and is dropped by
            // distinctUntilChanged, as is any repeat of an identical chat list.
            val cachedChatsFlowable = processor.chatRepository.getAllChats(ownJid)
                .toFlowable()
                .map { chats -> chats.map { RecentChat(it, ModificationSource.NOT_MODIFIED) } }
                .onErrorResumeNext { processor.onCachedChatsHistoryError(it) }
                .startWithItem(emptyList())
                .distinctUntilChanged()
                .doOnNext { processor.onCachedChatsLoaded(it) }
                .map { processor.cachedChatsReducer(it) }

            // Shared by the initial, federated and business requests
            val refreshChatsFlowable = processor.refreshRequestsProcessor
                .doOnNext { processor.onRefreshRequested(it) }
                .observeOn(Rx3Schedulers.getIoScheduler())
                .replay(1)
                .refCount()

            // replay(1).refCount() lets the three loaders share one subscription, so each request
            // id is logged and moved to the io scheduler once. When the outer switchMap drops all
            // three, the connection closes. On resubscription the BehaviorProcessor hands back its
            // latest id, and the loads run again.
            val initialRecentFlowable = refreshChatsFlowable
                .switchMap { processor.loadInitialRecent(it) }
                .doOnNext { processor.onInitialRecentLoaded(it) }
                .map { processor.initialRecentReducer(it) }

            // As in each loader here, switchMap abandons the pending load of the older id when a
            // newer id arrives.
            val federatedRecentFlowable = refreshChatsFlowable
                .switchMap { processor.loadFederatedRecent(it) }
                .doOnNext { processor.onFederatedRecentLoaded(it) }
                .map { processor.federatedRecentReducer(it) }

            val businessRecentFlowable = refreshChatsFlowable
                .switchMap { processor.loadBusinessRecent(it) }
                .doOnNext { processor.onBusinessRecentLoaded(it) }
                .map { processor.businessRecentReducer(it) }

            // Loads the chats newer than the stored forward boundary
            val forwardRecentFlowable = Flowable.fromCallable(HistoryBoundaryCallable(processor, 3))
                .switchMapSingle { processor.requestForwardRecent(it as Long) }
                .map { processor.toForwardRecentChats(it) }
                .onErrorResumeNext { processor.onForwardRecentError(it) }
                .startWithItem(emptyList())

            // The boundary is read once per subscription, that is, each time authentication turns
            // true. When the stored mark is 0, the read throws, and onForwardRecentError turns
            // that into an empty list. So this stream yields its starting empty list, then either
            // the diff's chats or another empty list, and then completes.
            val forwardChatsFlowable = forwardRecentFlowable
                .doOnNext { processor.onForwardChatsLoaded(it) }
                .map { processor.forwardChatsReducer(it) }

            // reverseRequestsProcessor is a PublishProcessor, so page requests emitted while this
            // chain is not subscribed, for example before authentication is true, are not
            // delivered.
            val reverseChatsFlowable = processor.reverseRequestsProcessor
                .observeOn(Rx3Schedulers.getIoScheduler())
                .switchMap { processor.loadReverseRecent(it) }
                .doOnNext { processor.onReverseChatsLoaded(it) }
                .map { processor.reverseChatsReducer(it) }

            // Requested chats are accumulated, so each load covers all of them
            val byDemandChatsFlowable = processor.byDemandRequestsProcessor
                .observeOn(Rx3Schedulers.getIoScheduler())
                .scan(emptyList<String>()) { requested, chats -> requested + chats }
                .filter { it.isNotEmpty() }
                .switchMap { processor.loadByDemandRecent(it) }
                .doOnNext { processor.onByDemandChatsLoaded(it) }
                .map { processor.byDemandChatsReducer(it) }

            // Only true authentication values pass. Each one resubscribes all six request chains
            // through switchMap and cancels their previous loads, while false values leave the
            // current chains running. LATEST keeps only the newest value if downstream lags.
            val allRequestedRecentFlowable = processor.observeXmppAuthenticationChangesUseCase.observeXmppAuthenticationChanges(false)
                .observeOn(Rx3Schedulers.getIoScheduler())
                .filter { it }
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap {
                    Flowable.mergeArray(
                        forwardChatsFlowable,
                        reverseChatsFlowable,
                        byDemandChatsFlowable,
                        initialRecentFlowable,
                        federatedRecentFlowable,
                        businessRecentFlowable
                    )
                }

            // onErrorResumeNext replaces an error with one Ignored event and then completes. After
            // an error no further chat events reach the state, while the other sources continue.
            val eventsFlowable = processor.chatEventsProcessor.getEvents()
                .observeOn(Rx3Schedulers.getIoScheduler())
                .doOnNext { processor.onChatEvent(it) }
                .onErrorResumeNext { processor.onChatEventsError(it) }
                .map { processor.chatEventReducer(it) }

            // Every emitted reducer is applied to the accumulated history state
            val historyStateFlowable = Flowable.mergeArray(cachedChatsFlowable, allRequestedRecentFlowable, eventsFlowable)
                .scan(ChatHistoryState(LoadingState.Loading, LoadingState.Ready, null, false, false)) { state, reduce ->
                    reduce(state)
                }

            // The same BehaviorProcessor the manager returns from observeRecentRequests.
            val chatsProcessor = processor.chatsProcessor
            // combineLatest emits only after the history state and at least one drafts list have
            // both arrived, and then on every change of either. switchMapSingle discards a pending
            // mute status lookup when a newer state arrives. An error from the lookup ends the
            // whole merged subscription.
            val chatsCompletable = Flowable.combineLatest(historyStateFlowable, chatMessageDraftsFlowable) { state, drafts ->
                processor.applyChatMessageDrafts(state, drafts)
            }
                .switchMapSingle { processor.resolveChatsHistory(it) }
                .doOnNext(chatsProcessor::onNext)
                .ignoreElements()

            // Subscribing to the BehaviorProcessor delivers its latest state first.
            // concatMapCompletable saves states one at a time in arrival order, and because of
            // onErrorComplete below, a failed save silently stops saving while publishing goes on.
            val saveChatsCompletable = chatsProcessor
                .observeOn(Rx3Schedulers.getIoScheduler())
                .concatMapCompletable { processor.saveChatsHistory(it) }

            // Keeping the disposable lets a later start() dispose this pipeline. An error from
            // chatsCompletable goes to onHistoryError and ends both chains.
            processor.historyObserver = Completable.merge(listOf(chatsCompletable, saveChatsCompletable.onErrorComplete()))
                .subscribe(ChatsHistoryAction(processor, 2)) { processor.onHistoryError(it) }
        }

        /**
         * Sends the message to the worker thread
         *
         * @param messageType Message type
         * @param obj Message arguments
         */
        fun sendMessage(messageType: Int, obj: Long? = null) {
            // Message.obtain takes a message from the shared pool. obj stays unset when no
            // argument is given, and the Long is stored boxed.
            val message = Message.obtain()
            message.what = messageType
            obj?.let { message.obj = it }
            // Throws if start() has not yet assigned handler. The message is handled on the worker
            // thread by handlerCallback.
            handler.sendMessage(message)
        }
    }

    /**
     * Created before worker so the processor receives this same instance. Whatever the pipeline
     * publishes here is what observeRecentRequests hands out, with the latest state replayed to
     * each new subscriber.
     */
    private val chatsProcessor = BehaviorProcessor.create<ChatHistoryState>()
    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)
    private val worker = Worker(
        Recent3ChatsHistoryProcessor(
            chatsProcessor,
            messagingRepository,
            chatRepository,
            contactRepository,
            muteStatusProvider,
            chatsMarkAsUnreadSignsProvider,
            chatEventsProcessor,
            chatsHistoryPersister,
            observeXmppAuthenticationChangesUseCase,
            getAllChatMessageDraftsUseCase,
            chatHistoryTimestampsPrefs
        )
    )

    init {
        logger.logDebug("[RecentRequestsManager created]", null)
        // worker is already initialised here because Kotlin runs property initialisers and init
        // blocks in declaration order.
        worker.start()
    }

    /**
     * The manager never touches the pipeline directly. Each public call posts a numbered message
     * to the worker thread, and only this one carries an argument, the timeout.
     */
    override fun setRequestTimeout(timeoutMillis: Long) {
        worker.sendMessage(3, timeoutMillis)
    }

    override fun clearRecentRequests() {
        worker.sendMessage(2)
    }

    /**
     * Returns the processor itself, the same instance the pipeline publishes into.
     */
    override fun observeRecentRequests(): BehaviorProcessor<ChatHistoryState> {
        return chatsProcessor
    }

    override fun shutdown() {
        worker.sendMessage(1)
    }
}

/**
 * State and steps of the chats history pipeline that RecentRequestsManager.Worker builds: the
 * request processors, one loader per kind of recent request, and the reducers that fold each
 * result into the ChatHistoryState. Written from the worker's calls; each reducer is a
 * ChatHistoryStateReducer branch.
 */
class Recent3ChatsHistoryProcessor(
    val chatsProcessor: BehaviorProcessor<ChatHistoryState>,
    val messagingRepository: IMessagingRepository,
    val chatRepository: IChatRepository,
    val contactRepository: IContactRepository,
    val muteStatusProvider: MuteStatusProvider,
    val chatsMarkAsUnreadSignsProvider: ChatsMarkAsUnreadSignsProvider,
    val chatEventsProcessor: IChatEventsProcessor,
    val chatsHistoryPersister: IChatsHistoryPersister,
    val observeXmppAuthenticationChangesUseCase: ObserveXmppAuthenticationChangesUseCase,
    val getAllChatMessageDraftsUseCase: GetAllChatMessageDraftsUseCase,
    chatHistoryTimestampsPrefs: IChatHistoryTimestampsPrefs
) : IChatsHistoryProcessor {

    val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)

    /** Boundaries (oldest and newest chat timestamps) of the history loaded so far. */
    val loadedHistoryBoundaries = LoadedHistoryBoundaries(chatHistoryTimestampsPrefs)

    /** The worker thread's handler, set when the worker starts. */
    var refreshProcessor: Handler? = null
    /**
     * Disposed and replaced by the worker on each start().
     */
    var historyObserver: Disposable? = null
    /**
     * reset() and refreshChatsHistory() each keep their own draft-load disposable, so each call
     * disposes only its own previous load.
     */
    var loadDisposable: Disposable? = null
    var refreshDisposable: Disposable? = null

    /**
     * Keeps the latest drafts, so the worker's combineLatest gets them even when they arrived
     * before it subscribed.
     */
    val chatMessageDraftsProcessor: BehaviorProcessor<List<ChatMessageDraft>> = BehaviorProcessor.create()

    /** Each item is a request id; the initial, federated and business loads run for each. */
    val refreshRequestsProcessor: BehaviorProcessor<Long> = BehaviorProcessor.create()

    /** Each item is the timestamp before which the next older page is requested. */
    val reverseRequestsProcessor: PublishProcessor<Long> = PublishProcessor.create()

    /** Each item is a list of chat jids that must be loaded although they are not in the list. */
    val byDemandRequestsProcessor: PublishProcessor<List<String>> = PublishProcessor.create()

    /** Request id whose results are dropped, set when the request timed out. */
    @Volatile
    private var cancelledRequestId: Long? = null

    /** Loads the drafts and starts the first refresh. */
    fun reset() {
        // Cancels a draft load still running from an earlier reset.
        loadDisposable.disposeQuietly()
        loadDisposable = getAllChatMessageDraftsUseCase()
            .subscribe({ chatMessageDraftsProcessor.onNext(it) }, { onHistoryError(it) })
        // The current time in milliseconds serves as the request id. Two calls in the same
        // millisecond give equal ids, and the processor does not drop the repeat, so both reach
        // the loaders, where switchMap abandons the first.
        refreshRequestsProcessor.onNext(System.currentTimeMillis())
    }

    /** Reloads the drafts and requests the recent chats again. */
    fun refreshChatsHistory() {
        // Same steps as reset, but with its own disposable, so a refresh does not cancel a draft
        // load that reset started.
        refreshDisposable.disposeQuietly()
        refreshDisposable = getAllChatMessageDraftsUseCase()
            .subscribe({ chatMessageDraftsProcessor.onNext(it) }, { onHistoryError(it) })
        refreshRequestsProcessor.onNext(System.currentTimeMillis())
    }

    fun cancelRequest(requestId: Long) {
        logger.logDebug("[Recent request cancelled, requestId:$requestId]", null)
        // Only one id is remembered, so cancelling another request replaces it. toQueryStates
        // checks the id when a result arrives and places the check before startWithItem. A
        // cancelled request therefore still shows Loading, and a result already delivered is not
        // withdrawn.
        cancelledRequestId = requestId
    }

    fun onChatMessageDraftsChanged(drafts: List<ChatMessageDraft>) {
        logger.logDebug("[Chat message drafts changed, count:${drafts.size}]", null)
    }

    fun onCachedChatsHistoryError(throwable: Throwable): Flowable<List<RecentChat>> {
        logger.error(throwable, null)
        return Flowable.just(emptyList())
    }

    fun onCachedChatsLoaded(chats: List<RecentChat>) {
        logger.logDebug("[Cached chats loaded, count:${chats.size}]", null)
    }

    fun cachedChatsReducer(chats: List<RecentChat>) = reducer(QueryState.Ready(chats), 2)

    fun onRefreshRequested(requestId: Long) {
        logger.logDebug("[Recent refresh requested, requestId:$requestId]", null)
    }

    /**
     * Runs once per refresh id and yields Loading, then Ready or Error; the result is dropped if
     * that id was cancelled.
     */
    fun loadInitialRecent(requestId: Long): Flowable<QueryState> =
        (messagingRepository.requestInitialRecent() as Single<RecentHistoryResult>)
            .toQueryStates(requestId)

    fun onInitialRecentLoaded(state: QueryState) {
        logger.logDebug("[Initial recent: $state]", null)
    }

    fun initialRecentReducer(state: QueryState) = reducer(state, 6)

    fun loadFederatedRecent(requestId: Long): Flowable<QueryState> =
        (messagingRepository.requestBusinessRecent() as Single<RecentHistoryResult>)
            .toQueryStates(requestId)

    fun onFederatedRecentLoaded(state: QueryState) {
        logger.logDebug("[Federated recent: $state]", null)
    }

    fun federatedRecentReducer(state: QueryState) = reducer(state, 4)

    fun loadBusinessRecent(requestId: Long): Flowable<QueryState> =
        (messagingRepository.requestBusinessRecent() as Single<RecentHistoryResult>)
            .toQueryStates(requestId)

    fun onBusinessRecentLoaded(state: QueryState) {
        logger.logDebug("[Business recent: $state]", null)
    }

    fun businessRecentReducer(state: QueryState) = reducer(state, 1)

    /** Requests the chats changed since the forward boundary. */
    fun requestForwardRecent(since: Long): Single<RecentHistoryResult> =
        messagingRepository.requestRecentDiff(since) as Single<RecentHistoryResult>

    /**
     * Chats from the diff are marked BY_REQUEST like every requested result, while cached chats
     * start as NOT_MODIFIED.
     */
    fun toForwardRecentChats(result: RecentHistoryResult): List<RecentChat> =
        result.chats.map { RecentChat(it, ModificationSource.BY_REQUEST) }

    /**
     * Covers both a failed diff request and the BoundaryNotSetException thrown when no forward
     * mark is stored.
     */
    fun onForwardRecentError(throwable: Throwable): Flowable<List<RecentChat>> {
        logger.error(throwable, null)
        return Flowable.just(emptyList())
    }

    fun onForwardChatsLoaded(chats: List<RecentChat>) {
        logger.logDebug("[Forward recent chats loaded, count:${chats.size}]", null)
    }

    fun forwardChatsReducer(chats: List<RecentChat>) = reducer(QueryState.Ready(chats), 0)

    /**
     * Reverse pages pass null as the id, so cancelRequest never drops them.
     */
    fun loadReverseRecent(before: Long): Flowable<QueryState> =
        (messagingRepository.requestRecentBefore(before) as Single<RecentHistoryResult>)
            .toQueryStates(null)

    fun onReverseChatsLoaded(state: QueryState) {
        logger.logDebug("[Reverse recent: $state]", null)
    }

    fun reverseChatsReducer(state: QueryState) = reducer(state, 3)

    /**
     * Receives the list accumulated by the worker's scan. After requests ["a"] and then ["b"], it
     * is called with ["a"] and then ["a","b"], with duplicates kept, and the list starts empty
     * again each time authentication turns true.
     */
    fun loadByDemandRecent(chatJids: List<String>): Flowable<QueryState> =
        (messagingRepository.requestGroupsRecent(chatJids) as Single<RecentHistoryResult>)
            .toQueryStates(null)

    fun onByDemandChatsLoaded(state: QueryState) {
        logger.logDebug("[By demand recent: $state]", null)
    }

    fun byDemandChatsReducer(state: QueryState) = reducer(state, 5)

    fun onChatEvent(event: ChatEvent) {
        logger.logDebug("[Chat event: $event]", null)
    }

    /**
     * The stream ends after this Ignored item, so later events are no longer processed.
     */
    fun onChatEventsError(throwable: Throwable): Flowable<ChatEvent> {
        logger.error(throwable, null)
        return Flowable.just(ChatEvent.Ignored)
    }

    /**
     * Applies the event to the current history. A jid handed back by the events processor names a
     * chat missing from the list, which is then requested by demand.
     */
    fun chatEventReducer(event: ChatEvent): (ChatHistoryState) -> ChatHistoryState = { state ->
        val history = state.history
        if (history == null) {
            // With no history yet, the event is dropped rather than kept for later.
            state
        } else {
            // Copies the RecentChat wrappers so that resetting their modification sources leaves
            // the list held by the previous state unchanged; the Chat objects themselves are still
            // shared.
            val current = ChatsHistory(history.recentChats.map { RecentChat(it.chat, it.modificationSource) }, history.source)
            clearModificationSources(current)
            val (recentChats, missingChatJid) = chatEventsProcessor.processEvent(current, event)
            // This request is emitted from inside scan. The by-demand chain's observeOn moves the
            // load to the io scheduler, so this reducer does not wait for it, and the result
            // arrives later as its own reducer.
            if (missingChatJid != null) {
                byDemandRequestsProcessor.onNext(listOf(missingChatJid))
            }
            // history.source is kept; only the chat list is replaced.
            state.copy(history = ChatsHistory(recentChats, history.source))
        }
    }

    fun applyChatMessageDrafts(state: ChatHistoryState, drafts: List<ChatMessageDraft>): ChatHistoryState {
        // Writes drafts into the chats in place, so the state object held by scan changes too.
        // Every chat's draft is assigned again on each call, including when only the drafts list
        // changed.
        state.history?.recentChats?.forEach { recentChat ->
            recentChat.chat.draft = DraftUtils.findDraft(recentChat.chat.jid, drafts)
        }
        // Returns the same instance, not a copy.
        return state
    }

    /** Assigns the current mute statuses to the chats of the state. */
    fun resolveChatsHistory(state: ChatHistoryState): Single<ChatHistoryState> {
        // Without a history there is nothing to resolve, and the state passes through unchanged.
        val history = state.history ?: return Single.just(state)
        // The Single's own value is discarded, and the same state is emitted once the statuses
        // have been fetched and assigned. A failure propagates and ends the worker's pipeline.
        return muteStatusProvider.getAndAssignChatsMuteStatuses(history.chatList)
            .map { state }
    }

    fun saveChatsHistory(state: ChatHistoryState): Completable {
        // Nothing is saved while the state has no history.
        val history = state.history ?: return Completable.complete()
        return chatsHistoryPersister.saveChatsHistory(history)
    }

    fun onHistoryError(throwable: Throwable) {
        logger.error(throwable, null)
    }

    /** Marks every chat of the history as not modified before the next change is applied. */
    fun clearModificationSources(history: ChatsHistory) {
        history.recentChats.forEach { it.modificationSource = ModificationSource.NOT_MODIFIED }
    }

    private fun reducer(queryState: QueryState, branch: Int): (ChatHistoryState) -> ChatHistoryState {
        // The ChatHistoryStateReducer is built when the result arrives; the returned function only
        // applies it to whatever state scan passes in.
        val reducer = ChatHistoryStateReducer(this, queryState, branch)
        return { state -> reducer.apply(state) }
    }

    /** Loading first, then the result or the error; results of a cancelled request are dropped. */
    private fun Single<RecentHistoryResult>.toQueryStates(requestId: Long?): Flowable<QueryState> =
        map<QueryState> { result ->
            QueryState.Ready(result.chats.map { RecentChat(it, ModificationSource.BY_REQUEST) })
        }
            .onErrorReturn { QueryState.Error(it) }
            .toFlowable()
            .filter { requestId == null || requestId != cancelledRequestId }
            .startWithItem(QueryState.Loading)
}
