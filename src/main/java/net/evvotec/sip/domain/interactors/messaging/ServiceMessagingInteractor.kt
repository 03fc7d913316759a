/*
 * Connects the messaging backend to the app's local repositories and runs the connection
 * lifecycle. pause() loads the messaging configuration. MessagingConfigurationSubscriber then
 * swaps in a fresh ConnectionStatusObserver, pushes the connection settings and resolves the
 * user's jid, after which MessagingConfigurationUpdateSubscriber installs the presence observers.
 * ConnectionStatusObserver maps status ordinals to a full sync, to going offline, or to retries
 * that clear the settings and, through ClearSettingsSubscriber, fetch them again.
 * setMessagingErrorListener starts the message, chat, reaction and presence pipelines, and stop()
 * tears everything down and may queue a resend worker. retryCount, shouldResendMessages and the
 * subscription holders are shared across these paths, and RxJava1, 2 and 3 types are bridged with
 * the toRxJava1* extensions.
 */
package net.evvotec.sip.domain.interactors.messaging

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable as Rx3Observable
import io.reactivex.rxjava3.schedulers.Schedulers as RxJava3Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper
import net.evvotec.sip.domain.model.configuration.MessagingConfiguration
import net.evvotec.sip.domain.model.messaging.ConnectionStatus
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import net.evvotec.sip.domain.model.messaging.MessageReaction
import net.evvotec.sip.domain.model.messaging.MessageReactionUpdate
import net.evvotec.sip.domain.model.messaging.MessageUpdate
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.model.messaging.PresenceUpdate
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.auth.IAccountRepository
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.domain.repository.settings.ISilentModeMessagingRepository
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase
import net.evvotec.sip.domain.usecase.ShowMessageNotificationUseCase
import net.evvotec.sip.ui.service.messaging.ResendMessagesWorker
import net.evvotec.sip.utils.error.ErrorUtil
import net.evvotec.sip.utils.extensions.isNullOrUnsubscribed
import net.evvotec.sip.utils.extensions.unsubscribeSafely
import net.evvotec.sip.utils.extensions.toRxJava1Completable
import net.evvotec.sip.utils.extensions.toRxJava1Observable
import net.evvotec.sip.utils.extensions.toRxJava1Single
import net.evvotec.sip.utils.rx.DefaultCompletableSubscriber
import net.evvotec.sip.utils.rx.DefaultObserver
import net.evvotec.sip.utils.rx.DefaultSubscriber
import net.evvotec.sip.utils.rx.Rx2Schedulers
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import org.json.JSONException
import rx.Completable
import rx.Emitter
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.internal.operators.OnSubscribeFlatMapCompletable
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.MultipleAssignmentSubscription

/**
 * Every dependency is a public val, so the companion helpers, which take the instance as self, and
 * the inner observer classes can all reach them.
 */
class ServiceMessagingInteractor(
    val configurationRepository: IConfigurationRepository,
    val messagingRepository: IMessagingRepository,
    val eventsSupplier: IMessagingEventsSupplier,
    val presenceRepository: IPresenceRepository,
    val chatRepository: IChatRepository,
    val notificationsRepository: INotificationsRepository,
    val contactRepository: IContactRepository,
    val accountRepository: IAccountRepository,
    val systemSettingsRepository: ISystemSettingsRepository,
    val silentModeMessagingRepository: ISilentModeMessagingRepository,
    val chatMuteStatusRepository: IChatMuteStatusRepository,
    val chatMarkAsUnreadSignRepository: IChatMarkAsUnreadSignRepository,
    val messageDataMapper: DbMessageDataMapper,
    val appStateRepository: IAppStateRepository,
    val showMessageNotificationUseCase: ShowMessageNotificationUseCase,
    val getSingleContactByJidUseCase: GetSingleContactByJidUseCase,
    val workManager: WorkManager

) : IServiceMessagingInteractor {
    /**
     * The setter is renamed on the JVM because the generated setter and the override
     * setMessagingErrorListener would otherwise have the same JVM signature. The listener is only
     * invoked when a configuration request fails with an auth rejection.
     */
    @set:JvmName("assignMessagingErrorListener")
    var messagingErrorListener: IServiceMessagingInteractor.IMessagingErrorListener? = null
    /**
     * This is replaced each time a configuration arrives. stop() and resume() unsubscribe it on
     * priorityWorker.
     */
    var connectionStatusSubscription: Subscription? = null
    /**
     * These three RxJava3 disposables are created in setMessagingErrorListener only while they are
     * null or already disposed, so repeated calls do not stack pipelines.
     */
    var messageSubscription: Disposable? = null
    var messageUpdateSubscription: Disposable? = null
    var reactionSubscription: Disposable? = null
    /**
     * These RxJava1 subscriptions follow the same rule: each one is rebuilt only when
     * isNullOrUnsubscribed() is true.
     */
    var presenceSubscription: Subscription? = null
    var chatSubscription: Subscription? = null
    var affiliationSubscription: Subscription? = null
    var readSignSubscription: Subscription? = null
    var muteStatusSubscription: Subscription? = null
    var reactionUpdateSubscription: Subscription? = null
    var typingSubscription: Subscription? = null
    /**
     * This is set once the group-chat join step of reconnect() terminates, whether it succeeded or
     * failed. stop() reads it to decide whether to queue ResendMessagesWorker.
     */
    var shouldResendMessages: Boolean = false

    /**
     * This composite collects configuration loads, reconnect syncs and every subscription routed
     * through DefaultCompletableSubscriberWithSavingSubscription.
     */
    val subscriptions = CompositeSubscription()

    /**
     * A single Worker runs its scheduled actions one at a time and in order, so the unsubscribe
     * and reload steps scheduled by stop, pause and resume never overlap.
     */
    val priorityWorker: Scheduler.Worker = Rx2Schedulers.priorityWorksScheduler.value.createWorker()
    /**
     * The retry budget is shared by pause() and ConnectionStatusObserver. Each retry branch acts
     * only while the count is below 3.
     */
    var retryCount: Int = 0
    /**
     * Entries are keyed by observer class, so installing a new presence stream returns the old
     * subscription, which is then unsubscribed; this leaves at most one stream per key.
     */
    val keyedSubscriptions = ConcurrentHashMap<Any, Subscription>()
    val workSemaphore = Semaphore(1)

    val logger: Logger =
        LoggerFactory.getLogger(AppSoftwareLevel.Domain, null)


    companion object {
        // This unique work name lets stop() replace a pending resend request and lets
        // setMessagingErrorListener cancel it.
        private const val WORKER_RESEND_MESSAGES = "resendMessages"

        // The helper clears the stored messaging settings, optionally after a 1000 ms delay on the
        // RxJava3 computation scheduler. ClearSettingsSubscriber then calls
        // loadMessagingConfiguration(true), which fetches a fresh configuration and rebuilds the
        // connection observer, so each call starts a clear, fetch and reconnect cycle.
        @JvmStatic
        fun clearSettings(self: ServiceMessagingInteractor, delayed: Boolean) {
            self.logger.trace(null, AppFeature.User.Chat.Messaging)

            (
                if (delayed) {
                    self.configurationRepository.clearMessagingSettings()
                        .delay(1000L, TimeUnit.MILLISECONDS, RxJava3Schedulers.computation())
                } else {
                    self.configurationRepository.clearMessagingSettings()
                }
                ).toRxJava1Completable().subscribe(
                    self.ClearSettingsSubscriber(
                        self.logger,
                        AppFeature.User.Chat
                    )
                )
        }

        // The chain loads the own presence, passes it through applySilentMode and publishes the
        // result. It returns a cold Completable, so nothing happens until a caller subscribes.
        @JvmStatic
        fun initializePresence(self: ServiceMessagingInteractor): Completable {

            return self.presenceRepository.loadOwnPresence()
                .map { presence -> self.silentModeMessagingRepository.applySilentMode(presence) }
                .flatMapCompletable { presence -> self.presenceRepository.publishOwnPresence(presence) }
        }
    }

    /**
     * The current presence is stored as the last presence before setOffline runs, so the saved
     * value is the state from before going offline. clearPresence is forwarded unchanged. The
     * Completable is cold.
     */
    fun syncPresence(clearPresence: Boolean): Completable =
        presenceRepository.loadCurrentPresence()
            .flatMapCompletable { presence -> messagingRepository.storeLastPresence(presence).toRxJava1Completable() }
            .andThen(
                presenceRepository.setOffline(clearPresence)
            )

    /**
     * Initialization runs on the io scheduler. Errors are logged and then turned into completion,
     * so the subscriber never receives an error.
     */
    override fun start() {
        Completable.fromAction { messagingRepository.initialize() }
            .subscribeOn(Schedulers.io())
            .doOnError { e -> logger.logError(e, AppFeature.User.Chat.Messaging) }
            .onErrorComplete()
            .subscribe(
                net.evvotec.sip.utils.rx.DefaultCompletableSubscriber(
                    logger,
                )
            )
    }

    /**
     * The teardown cancels every pipeline and presence stream. If a reconnect has set
     * shouldResendMessages, it queues ResendMessagesWorker.
     */
    override fun stop() {
        logger.trace(null, AppFeature.User.Chat.Messaging)
        logger.trace(null, AppFeature.User.Chat.Messaging)

        // The field is copied first so that the scheduled lambda unsubscribes this exact
        // subscription, even if a new configuration reassigns the field before the worker runs.
        val connectionSubscription = connectionStatusSubscription
        priorityWorker.schedule { connectionSubscription.unsubscribeSafely() }
        messageSubscription?.dispose()
        reactionSubscription?.dispose()
        messageUpdateSubscription?.dispose()
        reactionSubscription?.dispose()
        presenceSubscription.unsubscribeSafely()
        chatSubscription.unsubscribeSafely()
        affiliationSubscription.unsubscribeSafely()
        muteStatusSubscription.unsubscribeSafely()
        reactionUpdateSubscription.unsubscribeSafely()
        readSignSubscription.unsubscribeSafely()
        typingSubscription.unsubscribeSafely()

        // Each keyed stream is unsubscribed and then the map is cleared, so the next put for a key
        // returns null instead of a dead subscription.
        for (subscription in keyedSubscriptions.values) {
            subscription.unsubscribeSafely()
        }
        keyedSubscriptions.clear()

        // The worker needs a connected network and waits 10000 ms. REPLACE discards any
        // still-pending request with the same name, so only one resend is ever queued.
        if (shouldResendMessages) {
            workManager.enqueueUniqueWork(
                WORKER_RESEND_MESSAGES,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(ResendMessagesWorker::class.java)
                    .setConstraints(
                        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build(),
                    )
                    .setInitialDelay(10000L, TimeUnit.MILLISECONDS)
                    .build()
            )
        }
    }

    /**
     * The retry budget is restored to 0, then the cached configuration is loaded (the false flag
     * selects getMessagingConfiguration) on priorityWorker.
     */
    override fun pause() {
        logger.trace(null, AppFeature.User.Chat.Messaging)
        retryCount = 0
        priorityWorker.schedule { loadMessagingConfiguration(false) }
    }

    /**
     * The only action here is dropping the current connection-status observer on priorityWorker.
     * The captured local prevents a later reassignment from being the one that gets unsubscribed.
     */
    override fun resume() {
        logger.trace(null, AppFeature.User.Chat.Messaging)
        val connectionSubscription = connectionStatusSubscription
        priorityWorker.schedule { connectionSubscription.unsubscribeSafely() }
    }

    /**
     * reconnectOnError starts as the inverse of the configuration's cleanSettings flag. After a
     * fetched configuration it is false, so ordinal 7 will not clear the settings again until
     * ordinal 1 sets it back to true.
     */
    inner class ConnectionStatusObserver(
        var reconnectOnError: Boolean
    ) : DefaultObserver<ConnectionStatus>(logger) {

        /**
         * This holds the sync chain started by reconnect(). It is cancelled before the next
         * reconnect and on ordinals 4, 5 and 6.
         */
        var connectionSubscription: MultipleAssignmentSubscription? = null
        /**
         * This flag makes presence initialization run once per connection. The disconnect ordinals
         * reset it so the next connection initializes presence again.
         */
        var connected = false

        fun onFirstConnect() {
            if (!connected) {
                connected = true
                initializePresence(this@ServiceMessagingInteractor).subscribe(
                        net.evvotec.sip.utils.rx.DefaultCompletableSubscriber(
                                logger,
                            )
                    )
            }
        }

        /**
         * The sync runs in strict order: refresh chats, clear the pending queue, request the
         * roster, join every group chat, flag resending, and finally resend the drafts. Because
         * the steps are chained with andThen, an error in any step skips all later steps.
         * retryCount goes back to 0 here because a connection was reached.
         */
        fun reconnect() {
            onFirstConnect()
            retryCount = 0
            connectionSubscription.unsubscribeSafely()
            val prepareCompletable = chatRepository.refreshChats().ignoreElement().toRxJava1Completable()
                .andThen(messagingRepository.clearPendingQueue().toRxJava1Completable())
            val rosterCompletable = Completable.fromAction { messagingRepository.requestRoster() }
            // The group-chat list emits the jid of each active chat whose isGroup() is true. It is
            // rebuilt on every reconnect.
            val groupChats = chatRepository.loadActiveChats().toRxJava1Single().toObservable().flatMapIterable { chats -> chats }.filter { chat -> chat.isGroup() }.map { chat -> chat.jid }
            val syncCompletable = prepareCompletable
                .andThen(
                    rosterCompletable
                        .andThen(
                            Observable.unsafeCreate(
                                OnSubscribeFlatMapCompletable(
                                    groupChats,
                                    { jid -> messagingRepository.joinGroupChat(jid).toRxJava1Completable() },
                                    true, Int.MAX_VALUE
                                )
                            )
                                .toCompletable()
                                .doOnError { e -> logger.logError(e, AppFeature.User.Chat) }
                                .doOnCompleted { logger.trace(null, AppFeature.User.Chat) }
                                .doAfterTerminate { shouldResendMessages = true }
                        )
                        .doOnError { e -> logger.logError(e, AppFeature.User.Chat.Messaging) }
                ).andThen(
                    chatRepository.getDrafts().toRxJava1Single()
                        .flatMapCompletable { messages -> messagingRepository.resendMessages(messages).toRxJava1Completable() }
                        .doOnError { e -> logger.logError(e, AppFeature.User.Chat.Messaging) }
                )
            // The whole sync chain runs on the io scheduler. Its errors are only logged.
            val subscription = syncCompletable.subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    { e -> logger.logError(e, AppFeature.User.Chat.Messaging) }
                )
            // The subscription is kept so that the next reconnect or a disconnect ordinal can
            // cancel this sync. It is also added to the composite.
            connectionSubscription = subscription as MultipleAssignmentSubscription
            subscriptions.add(subscription)
        }

        override fun onNext(status: ConnectionStatus) {
            logger.debug("[status:${status.status} retry: $retryCount]", AppFeature.User.Chat.Messaging)
            // Branches follow the ordinals of ConnectionStatus.Status
            when (status.status.ordinal) {
                // Ordinal 0 only initializes presence, and only once per connection.
                0 -> {
                    onFirstConnect()
                }
                // Ordinal 1 re-enables clearing on error, notifies the repository of
                // authentication, and then runs the full sync.
                1 -> {
                    reconnectOnError = true
                    messagingRepository.onAuthenticated()
                    reconnect()
                }
                // Ordinal 2 runs the full sync without changing reconnectOnError. Ordinals 3 and
                // 9, and any ordinal above 10, fall through with no action.
                2 -> {
                    reconnect()
                }
                // This branch acts only if the observer was connected. It stores the presence,
                // sets the user offline and cancels any running sync, so a repeated disconnect
                // ordinal does nothing.
                4, 5, 6 -> {
                    if (connected) {
                        connected = false
                        syncPresence(true).subscribe(
                                net.evvotec.sip.utils.rx.DefaultCompletableSubscriber(
                                    logger,
                                )
                            )
                        connectionSubscription.unsubscribeSafely()
                    }
                }
                // Ordinal 7 clears and refetches the settings at most three times, and only while
                // reconnectOnError holds. For example, retryCount goes 0, 1, 2, 3, and the fourth
                // event is ignored until pause() or reconnect() resets the count.
                7 -> {
                    if (reconnectOnError && retryCount < 3) {
                        clearSettings(this@ServiceMessagingInteractor, false)
                        retryCount++
                    }
                }
                // Ordinal 8 reloads the cached configuration instead of clearing it, drawing on
                // the same three-retry budget.
                8 -> {
                    if (retryCount < 3) {
                        loadMessagingConfiguration(false)
                        retryCount++
                    }
                }
                // Ordinal 10 clears immediately for the first three events. On the fourth,
                // retryCount is 3, so the count resets to 0 and the clear is delayed by 1000 ms.
                // The cycle therefore never stops, but it slows down after every three attempts.
                10 -> {
                    if (retryCount < 3) {
                        clearSettings(this@ServiceMessagingInteractor, false)
                        retryCount++
                    } else {
                        retryCount = 0
                        clearSettings(this@ServiceMessagingInteractor, true)
                    }
                }
            }
        }

        /**
         * The error is only traced. The connection stream has ended, and only a new configuration
         * installs another observer.
         */
        override fun onError(e: Throwable) {
            logger.trace(null, AppFeature.User.Chat.Messaging)
        }

        override fun onCompleted() {
            logger.trace(null, AppFeature.User.Chat.Messaging)
        }
    }

    /**
     * A true flag fetches a fresh configuration and false reads the stored one. The same flag goes
     * to MessagingConfigurationSubscriber, where it decides reconnectOnError.
     */
    fun loadMessagingConfiguration(clearSettings: Boolean) {
        logger.debug("[isSettingsCleaned:$clearSettings]", AppFeature.User.Chat.Messaging)

        val configuration = if (clearSettings) {
            configurationRepository.fetchMessagingConfiguration()
        } else {
            configurationRepository.getMessagingConfiguration()
        }

        subscriptions.add(
            configuration.toRxJava1Single().subscribe(
                MessagingConfigurationSubscriber(clearSettings)
            )
        )
    }

    /**
     * Any pending resend work is cancelled first, because the live pipelines take over. Each
     * pipeline below is started only when its holder is not running, so calling this again just
     * swaps the listener.
     */
    override fun setMessagingErrorListener(listener: IServiceMessagingInteractor.IMessagingErrorListener) {
        logger.trace(null, AppFeature.User.Chat.Messaging)
        workManager.cancelUniqueWork(WORKER_RESEND_MESSAGES)
        messagingErrorListener = listener
        if (messageSubscription?.isDisposed != false) {
            // Each message is saved synchronously inside map, then becomes the chat's last
            // message, then gets a notification. Any error ends the pipeline, and it restarts only
            // on a later call here.
            messageSubscription = eventsSupplier.observeMessages()
                .map { message -> messagingRepository.saveMessage(message); message }
                .flatMap { message -> chatRepository.updateLastMessage(message).andThen(Rx3Observable.just(message)) }
                .flatMapCompletable { message -> showMessageNotificationUseCase.showMessageNotification(message, null, false) }
                .subscribeOn(RxJava3Schedulers.io())
                .subscribe(
                    {}, { e -> logger.logThrowable(e, null) }
                )
        }

        if (messageUpdateSubscription?.isDisposed != false) {
            // There is no subscribeOn, so each update is applied on whatever thread
            // observeMessageUpdates emits on.
            messageUpdateSubscription = eventsSupplier.observeMessageUpdates()
                .flatMapCompletable { update -> chatRepository.applyMessageUpdate(update, update.chatJid).ignoreElement() }
                .subscribe(
                    {}, { e -> logger.logThrowable(e, null) }
                )
        }

        if (reactionSubscription?.isDisposed != false) {
            reactionSubscription = eventsSupplier.observeMessageReactions()
                .flatMapCompletable { reaction -> chatRepository.addReaction(reaction, reaction.chatJid) }
                .subscribe(
                    {}, { e -> logger.logThrowable(e, null) }
                )
        }

        // Every incoming presence request is accepted automatically on the io scheduler.
        if (presenceSubscription.isNullOrUnsubscribed()) {
            presenceSubscription = messagingRepository.observePresenceRequests().toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
                .flatMapCompletable { request -> messagingRepository.acceptPresenceRequest(request).toRxJava1Completable() }
                .subscribeOn(Schedulers.io())
                .subscribe(DefaultObserver(logger))
        }
        if (chatSubscription.isNullOrUnsubscribed()) {
            chatSubscription = messagingRepository.observeMucChatUpdates().toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
                .flatMapCompletable { chat -> chatRepository.saveChat(chat).toRxJava1Completable() }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    DefaultObserver(
                        logger,
                    )
                )
        }
        if (affiliationSubscription.isNullOrUnsubscribed()) {
            // ofType drops any emission that is not a MessageAffiliationUpdate before it reaches
            // the chat repository.
            affiliationSubscription = messagingRepository.observeAffiliationUpdates().toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
                .ofType(MessageAffiliationUpdate::class.java)
                .flatMapCompletable { update -> chatRepository.applyAffiliationUpdate(update).toRxJava1Completable() }
                .subscribeOn(Schedulers.io()).subscribe(
                    DefaultObserver(
                        logger,
                    )
                )
        }
        if (readSignSubscription.isNullOrUnsubscribed()) {
            // The mark-as-unread sign from each event is stored per chat jid.
            readSignSubscription = messagingRepository.observeReadSigns().toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
                .flatMapCompletable { sign -> chatMarkAsUnreadSignRepository.setMarkAsUnreadSign(sign.chatJid, sign.markedAsUnreadSign) }.subscribe(
                    DefaultObserver(
                        logger,
                    )
                )
        }
        if (muteStatusSubscription.isNullOrUnsubscribed()) {
            // concatMap finishes the chat repository write for one update before the next update
            // starts, so mute states are recorded in arrival order before being mirrored into
            // chatMuteStatusRepository.
            muteStatusSubscription = messagingRepository.observeMuteUpdates().toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
                .concatMap { update -> chatRepository.updateMuteStatus(update).toRxJava1Completable().andThen(Observable.just(update)) }
                .flatMapCompletable { update -> chatMuteStatusRepository.setMuteStatus(update.chatJid, update.muteStatus) }
                .subscribe(
                    DefaultObserver(
                        logger,
                    )
                )
        }

        if (reactionUpdateSubscription.isNullOrUnsubscribed()) {
            reactionUpdateSubscription = messagingRepository.observeReactionUpdates().toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
                .ofType(MessageReactionUpdate::class.java)
                .flatMapCompletable { update -> chatRepository.updateReaction(update).toRxJava1Completable() }
                .subscribe(
                    DefaultObserver(
                        logger,
                    )
                )
        }

        if (typingSubscription.isNullOrUnsubscribed()) {
            // Each event from observeUnreadChanges is passed to updateTypingState.
            typingSubscription = messagingRepository.observeUnreadChanges().toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
                .flatMapCompletable { event -> chatRepository.updateTypingState(event).toRxJava1Completable() }
                .subscribe(DefaultObserver(logger))
        }
    }

    /**
     * The result depends only on whether an account exists, not on whether any subscription is
     * active.
     */
    override fun isRunning(): Boolean {
        return accountRepository.getAccount() != null
    }

    inner class MessagingConfigurationSubscriber(val cleanSettings: Boolean) :
        DefaultSubscriber<MessagingConfiguration>(logger) {
        /**
         * Logging failures from toJson are caught so they cannot stop the connection setup. The
         * old status stream is unsubscribed before the new one starts, so only one observer
         * exists, and it receives events on the main thread. The domain falls back to the server
         * when it is null. The current user jid is then resolved and handed to
         * MessagingConfigurationUpdateSubscriber.
         */
        override fun onSuccess(conf: MessagingConfiguration) {
            try {
                logger.debug(
                    "[messagingConfiguration:${logger.formatJson(conf.toJson())}]",
                    AppFeature.User.Chat.Messaging
                )
            } catch (e: JSONException) {
                logger.logError(e, AppFeature.User.Chat.Messaging)
            }
            connectionStatusSubscription.unsubscribeSafely()
            connectionStatusSubscription = messagingRepository.observeConnection().toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConnectionStatusObserver(!cleanSettings))
            subscriptions.add(
                messagingRepository.updateConnectionConfig(conf.server, conf.port, conf.domain ?: conf.server, conf.login, conf.password).toRxJava1Completable()
                    .andThen(
                        contactRepository.getOrRequestCurrentUserJid().toRxJava1Single()
                    ).subscribe(
                        MessagingConfigurationUpdateSubscriber()
                    )
            )
        }

        /**
         * An auth rejection shows a notification and notifies the listener. A network error starts
         * a clear-and-refetch cycle, with no retryCount limit on this path. Any other error is
         * only logged.
         */
        override fun onError(e: Throwable) {
            when {
                ErrorUtil.isAuthRejected(e) -> {
                    logger.error(
                        e,
                        "[receiving messaging settings failed with auth error]",
                        AppFeature.User.Chat.Messaging
                    )
                    notificationsRepository.showAuthErrorNotification()
                    messagingErrorListener?.onMessagingError()
                }
                ErrorUtil.isNetwork(e) -> {
                    logger.error(
                        e,
                        "[receiving messaging settings failed with network error]",
                        AppFeature.User.Chat.Messaging
                    )
                    clearSettings(this@ServiceMessagingInteractor, false)
                }
                else -> {
                    logger.error(
                        e,
                        "[receiving messaging settings failed with error]",
                        AppFeature.User.Chat.Messaging
                    )
                }
            }
        }
    }

    inner class MessagingConfigurationUpdateSubscriber :
        DefaultSubscriber<String>(logger) {

        // Emits the update only when a contact exists for its jid
        fun getContactForUpdate(update: PresenceUpdate): Observable<PresenceUpdate> {
            // Any error from the contact lookup, such as a jid with no contact, becomes an empty
            // stream, so that update is dropped while the outer stream keeps running.
            return getSingleContactByJidUseCase(update.jid).toRxJava1Single().toObservable()
                .map { update }
                .onErrorResumeNext(Observable.empty())
        }

        /**
         * Each put returns the subscription it replaced, which is then unsubscribed. Presence is
         * published and presence subscriptions are requested only after both streams are
         * installed, and that Completable is tracked in the composite.
         */
        override fun onSuccess(selfIdentifier: String) {
            keyedSubscriptions.put(
                PresenceObserver::class.java,
                messagingRepository.observeChats().toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
                    .ofType(PresenceUpdate::class.java)
                    .flatMap { update -> getContactForUpdate(update) }
                    .subscribe(PresenceObserver(selfIdentifier))
            )?.unsubscribeSafely()
            keyedSubscriptions.put(
                PresenceDurationObserver::class.java,
                messagingRepository.observePresenceDurationUpdates().toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
                    .onBackpressureBuffer()
                    .flatMap { update -> getContactForUpdate(update) }
                    .subscribe(PresenceDurationObserver(selfIdentifier))
            )?.unsubscribeSafely()
            initializePresence(this@ServiceMessagingInteractor)
                .andThen(messagingRepository.requestPresenceSubscriptions().toRxJava1Completable())
                .subscribe(
                    DefaultCompletableSubscriberWithSavingSubscription(
                        logger,
                        AppFeature.User.Chat
                    )
                )
        }
    }

    inner class PresenceObserver(jid: String) :
        PresenceObservableBase(jid) {
        /**
         * The update's status is overridden with the locally held status when three conditions
         * hold: the update is for the own jid, it comes from a different resource than the current
         * one, and the local status is not OFFLINE. This keeps another device from overwriting
         * this one's status.
         */
        override fun handlePresence(receivedJid: String, update: PresenceUpdate, myPresence: Presence) {
            val presence = Presence.update(update)
            val muc = update.resource
            val status = myPresence.status
            if (matchesJid(receivedJid) && !TextUtil.areEqual(messagingRepository.getCurrentResource(), muc) &&
                status != Presence.Status.OFFLINE
            ) {
                presence.status = myPresence.status
            }
            // A non-positive stored updateTime becomes 0. For example, -5 becomes 0 and 1200 stays
            // 1200.
            presence.updateTime = if (myPresence.updateTime > 0) myPresence.updateTime else 0L
            logger.debug(
                "[receivedJid:$receivedJid, receivedPresence:$presence]",
                AppFeature.User.Contacts.Presence
            )
            publish(receivedJid, presence)
        }
    }

    inner class PresenceDurationObserver(jid: String) :
        PresenceObservableBase(jid) {
        /**
         * If there is no stored receiveTime, the update is published with receiveTime 0. If
         * status, persistentState and eventState all match, a copy of the stored presence is
         * published with updateTime set to update.time. In every other case nothing is published.
         */
        override fun handlePresence(receivedJid: String, update: PresenceUpdate, myPresence: Presence) {
            if (myPresence.receiveTime <= 0) {
                Presence.update(update).apply {
                    receiveTime = 0L
                    publish(receivedJid, this)
                }
            } else if (myPresence.status == update.status && myPresence.persistentState == update.persistentState &&
                myPresence.eventState == update.eventState
            ) {
                val presence = Presence.create(
                    myPresence.status,
                    myPresence.persistentState,
                    myPresence.eventState,
                    myPresence.note,
                    myPresence.receiveTime,
                    myPresence.updateTime,
                    myPresence.notifiable
                )
                presence.updateTime = update.time
                publish(receivedJid, presence)
            }
        }
    }

    /**
     * jid is the current user's identifier. publish() sends presence for that jid to
     * setOwnPresence and presence for anyone else to putPresence.
     */
    abstract inner class PresenceObservableBase(val jid: String) :
        net.evvotec.sip.utils.rx.DefaultObserver<PresenceUpdate>(logger) {

        fun publish(receivedJid: String, presence: Presence) {
            if (matchesJid(receivedJid)) {
                presenceRepository.setOwnPresence(receivedJid, presence)
            } else {
                presenceRepository.putPresence(receivedJid, presence)
            }
        }

        override fun onNext(update: PresenceUpdate) {
            logger.debug("[presenceUpdate:$update]", AppFeature.User.Contacts.Presence)
            val id = update.jid
            // The own presence comes from currentPresence and other users' presence is looked up
            // by jid. For example, a notifiable stored presence with receiveTime 2000 causes an
            // update with time 1500 to be skipped.
            val myPresence = if (matchesJid(id)) presenceRepository.currentPresence else presenceRepository.getPresenceByJid(id)
            // A locally set presence newer than the update wins
            if (myPresence.notifiable && myPresence.receiveTime > update.time) {
                logger.debug("[receivedJid:$id, we have newer presence, skip]", AppFeature.User.Contacts.Presence)
            } else {
                handlePresence(id, update, myPresence)
            }
        }

        fun matchesJid(otherJid: String?): Boolean {
            return TextUtil.areEqual(jid, otherJid)
        }

        abstract fun handlePresence(receivedJid: String, update: PresenceUpdate, myPresence: Presence)

        override fun onError(e: Throwable) {
            logger.error(e, "[receiving presence updates failed with error]", AppFeature.User.Contacts.Presence)
        }

        override fun onCompleted() {
            logger.trace(null, AppFeature.User.Contacts.Presence)
        }
    }

    /**
     * Overriding onSubscribe as final adds every subscription to the composite, and subclasses
     * cannot change this.
     */
    open inner class DefaultCompletableSubscriberWithSavingSubscription(
        logger: ILogger,
        feature: AppFeature
    ) :
        net.evvotec.sip.utils.rx.DefaultCompletableSubscriber(logger) {
        final override fun onSubscribe(subscription: Subscription) {
            subscriptions.add(subscription)
        }
    }

    /**
     * Only completion triggers the fetch of a fresh configuration. An error goes to the base
     * subscriber's handling, so no reload follows.
     */
    inner class ClearSettingsSubscriber(logger: ILogger, feature: AppFeature) :
        DefaultCompletableSubscriberWithSavingSubscription(logger, feature) {
        override fun onCompleted() {
            loadMessagingConfiguration(true)
        }
    }

    /**
     * These RxJava3 streams feed the message, message-update and reaction pipelines started in
     * setMessagingErrorListener.
     */
    interface IMessagingEventsSupplier {
        fun observeMessageReactions(): Rx3Observable<MessageReaction>

        fun observeMessageUpdates(): Rx3Observable<MessageUpdate>

        fun observeMessages(): Rx3Observable<Message>
    }
}

/**
 * The update's time is used for both receiveTime and updateTime, following the argument order of
 * the create call above, and isAvailable becomes the notifiable flag.
 */
private fun Presence.Companion.update(update: PresenceUpdate): Presence = Presence.create(
    update.status,
    update.persistentState,
    update.eventState,
    update.note,
    update.time,
    update.time,
    update.isAvailable
)
