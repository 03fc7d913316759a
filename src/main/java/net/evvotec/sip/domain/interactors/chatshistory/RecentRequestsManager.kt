package net.evvotec.sip.domain.interactors.chatshistory

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import net.evvotec.sip.data.datasource.storages.preferences.IChatHistoryTimestampsPrefs
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.chatshistory.ChatHistoryState
import net.evvotec.sip.domain.model.chatshistory.LoadingState
import net.evvotec.sip.domain.model.chatshistory.RecentChat
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.GetAllChatMessageDraftsUseCase
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * User-scoped manager whose history pipeline runs on its own worker thread. The public calls only
 * post messages to that thread.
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
     * Builds the whole history pipeline in start(). The thread must be started before any message
     * is sent.
     */
    class Worker(private val processor: Recent3ChatsHistoryProcessor) :
        HandlerThread("RecentRequestsManager.Worker") {

        companion object {

            const val INITIAL_MESSAGE_TYPE = 0
        }

        private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)

        /**
         * Assigned only in start(). Calling sendMessage earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var handler: Handler
        private val handlerCallback = WorkerMessageCallback(this)

        init {
            logger.logDebug("[RecentRequestsManager.Worker created]", null)
        }

        override fun start() {
            // Must run before the Handler is built, since looper is not available until the thread
            // has started.
            super.start()

            handler = Handler(looper, handlerCallback)
            processor.refreshProcessor = handler

            // Disposes any previous pipeline before the reset, so a restart never leaves two
            // subscriptions feeding chatsProcessor.
            processor.historyObserver.disposeQuietly()
            processor.reset()

            val chatMessageDraftsFlowable = processor.chatMessageDraftsProcessor
                .observeOn(Rx3Schedulers.getIoScheduler())
                .doOnNext { processor.onChatMessageDraftsChanged(it) }

            // Chats already stored locally for the current account
            val ownJid = processor.messagingRepository.getAccount().jid
            // The empty first item gives scan a reducer at once. distinctUntilChanged stops
            // identical cache reloads from re-running the reducer.
            val cachedChatsFlowable = processor.chatRepository.getRecentChats(ownJid)
                .toFlowable()
                .map { chats -> chats.map { RecentChat(it) } }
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

            // switchMap cancels an unfinished load when a newer refresh arrives. The same holds
            // for the federated and business loads. replay(1).refCount() lets all three share one
            // upstream, so onRefreshRequested runs once per request.
            val initialRecentFlowable = refreshChatsFlowable
                .switchMap { processor.loadInitialRecent(it) }
                .doOnNext { processor.onInitialRecentLoaded(it) }
                .map { processor.initialRecentReducer(it) }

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

            // If no forward boundary is stored, the callable throws. onForwardRecentError then
            // supplies the fallback, after the empty first item.
            val forwardChatsFlowable = forwardRecentFlowable
                .doOnNext { processor.onForwardChatsLoaded(it) }
                .map { processor.forwardChatsReducer(it) }

            // A newer reverse request cancels the load still running for the previous one.
            val reverseChatsFlowable = processor.reverseRequestsProcessor
                .observeOn(Rx3Schedulers.getIoScheduler())
                .switchMap { processor.loadReverseRecent(it) }
                .doOnNext { processor.onReverseChatsLoaded(it) }
                .map { processor.reverseChatsReducer(it) }

            // Requested chats are accumulated, so each load covers all of them
            val byDemandChatsFlowable = processor.byDemandRequestsProcessor
                .observeOn(Rx3Schedulers.getIoScheduler())
                .scan(emptyList()) { requested, chats -> requested + chats }
                .filter { it.isNotEmpty() }
                .switchMap { processor.loadByDemandRecent(it) }
                .doOnNext { processor.onByDemandChatsLoaded(it) }
                .map { processor.byDemandChatsReducer(it) }

            // Only authenticated states pass. Each new true value resubscribes all six sources and
            // cancels their in-flight loads. LATEST keeps just the newest state under
            // backpressure.
            val allRequestedRecentFlowable = processor.observeXmppAuthenticationChangesUseCase.invoke(false)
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

            // Errors from the event stream are routed to onChatEventsError, so the merged history
            // stream does not fail from them.
            val eventsFlowable = processor.chatEventsProcessor.observeEvents()
                .observeOn(Rx3Schedulers.getIoScheduler())
                .doOnNext { processor.onChatEvent(it) }
                .onErrorResumeNext { processor.onChatEventsError(it) }
                .map { processor.chatEventReducer(it) }

            // Every emitted reducer is applied to the accumulated history state
            val historyStateFlowable = Flowable.mergeArray(cachedChatsFlowable, allRequestedRecentFlowable, eventsFlowable)
                .scan(ChatHistoryState(LoadingState.Loading, LoadingState.Ready, null, false, false)) { state, reduce ->
                    reduce(state)
                }

            // combineLatest emits nothing until the drafts stream has emitted at least once.
            // switchMapSingle drops a resolution that is overtaken by a newer state.
            val chatsProcessor = processor.chatsProcessor
            val chatsCompletable = Flowable.combineLatest(historyStateFlowable, chatMessageDraftsFlowable) { state, drafts ->
                processor.applyChatMessageDrafts(state, drafts)
            }
                .switchMapSingle { processor.resolveChatsHistory(it) }
                .doOnNext(chatsProcessor::onNext)
                .ignoreElements()

            // concatMapCompletable saves states one at a time in emission order, so an older save
            // never overlaps a newer one.
            val saveChatsCompletable = chatsProcessor
                .observeOn(Rx3Schedulers.getIoScheduler())
                .concatMapCompletable { processor.saveChatsHistory(it) }

            // onErrorComplete ends only the save branch on failure. Errors from the history branch
            // go to onHistoryError.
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
            // Takes a pooled Message, which the Handler recycles after dispatch.
            val message = Message.obtain()
            message.what = messageType
            // When obj is omitted, message.obj stays null.
            obj?.let { message.obj = it }
            handler.sendMessage(message)
        }
    }

    /**
     * Keeps the latest state, so a late observer gets it immediately.
     */
    private val chatsProcessor = BehaviorProcessor.create<ChatHistoryState>()
    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)
    /**
     * Declared before the init block, so worker exists when init calls start().
     */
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
        // The pipeline starts as soon as the manager is constructed.
        worker.start()
    }

    override fun setRequestTimeout(timeoutMillis: Long) {
        // Message type 3 carries the timeout in milliseconds as obj.
        worker.sendMessage(3, timeoutMillis)
    }

    override fun clearRecentRequests() {
        // Message type 2 carries no argument.
        worker.sendMessage(2)
    }

    override fun observeRecentRequests(): BehaviorProcessor<ChatHistoryState> {
        return chatsProcessor
    }

    override fun shutdown() {
        // Message type 1 is the shutdown request and carries no argument.
        worker.sendMessage(1)
    }
}
