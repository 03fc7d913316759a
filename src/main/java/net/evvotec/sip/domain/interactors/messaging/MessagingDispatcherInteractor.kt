/*
 * Runs the messaging connection lifecycle: it loads the connection configuration, reacts to
 * connection status changes with bounded retries, and routes repository event streams into chat
 * storage, presence and mute updates. startNewConnection schedules loadMessagingConfiguration on a
 * worker. The MessagingConfigurationSubscriber then attaches a ConnectionStatusObserver, pushes
 * host, port, domain and credentials to the repository, and hands off to
 * MessagingConfigurationUpdateSubscriber, which starts the presence consumers and initializes the
 * connection. ConnectionStatusObserver counts failures in the shared retryCount and either reloads
 * the configuration or clears the settings through refreshMessagingSettings, whose
 * ClearSettingsSubscriber starts loading again. startMessaging and stopMessaging create and tear
 * down the long-lived event subscriptions, and extension helpers convert between RxJava 3 and
 * RxJava 1.
 */
package net.evvotec.sip.domain.interactors.messaging

import androidx.work.WorkManager
import io.reactivex.rxjava3.core.Completable as Rx3Completable
import io.reactivex.rxjava3.core.Observable as Rx3Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper
import net.evvotec.sip.domain.model.configuration.MessagingConfiguration
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatMuteStatus
import net.evvotec.sip.domain.model.messaging.ConnectionStatus
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.MuteStatus
import net.evvotec.sip.domain.model.messaging.PresenceUpdate
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.domain.repository.auth.IAccountRepository
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.messaging.IChatChunksRepositoryProxy
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsRepository
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase
import net.evvotec.sip.domain.usecase.ProcessChatDeletedEventUseCase
import net.evvotec.sip.domain.usecase.ShowMessageNotificationUseCase
import net.evvotec.sip.ui.service.messaging.ResendMessagesWorker
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sip.utils.extensions.isUnsubscribedOrNull
import net.evvotec.sip.utils.extensions.toRxJava1Completable
import net.evvotec.sip.utils.extensions.toRxJava1Observable
import net.evvotec.sip.utils.extensions.toRxJava1Single
import net.evvotec.sip.utils.extensions.unsubscribeQuietly
import net.evvotec.sip.utils.log.LogHelper
import net.evvotec.sip.utils.rx.DefaultCompletableSubscriber
import net.evvotec.sip.utils.rx.DefaultObserver
import net.evvotec.sip.utils.rx.DefaultSubscriber
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import org.json.JSONException
import rx.Completable
import rx.Emitter
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class MessagingDispatcherInteractor(
    private val configurationRepository: IConfigurationRepository,
    @JvmField val messagingRepository: IMessagingRepository,
    private val messagingEventsSupplier: IMessagingEventsSupplier,
    @JvmField val presenceRepository: IPresenceRepository,
    @JvmField val chatRepository: IChatRepository,
    @JvmField val chatChunksRepository: IChatChunksRepositoryProxy,
    @JvmField val messageNotificationsRepository: IMessageNotificationsRepository,
    @JvmField val contactRepository: IContactRepository,
    private val accountRepository: IAccountRepository,
    @JvmField val systemSettingsRepository: ISystemSettingsRepository,
    private val silentModeRepository: ISilentModeRepository,
    @JvmField val chatMuteStatusRepository: IChatMuteStatusRepository,
    @JvmField val chatMarkAsUnreadSignRepository: IChatMarkAsUnreadSignRepository,
    @JvmField val appConfigRepository: IAppConfigRepository,
    @JvmField val dbMessageDataMapper: DbMessageDataMapper,
    @JvmField val showMessageNotificationUseCase: ShowMessageNotificationUseCase,
    @JvmField val getSingleContactByJidUseCase: GetSingleContactByJidUseCase,
    @JvmField val processChatDeletedEventUseCase: ProcessChatDeletedEventUseCase,
    private val workManager: WorkManager,
) : IMessagingDispatcherInteractor {

    @JvmField val logger: Logger =
        LoggerFactory.createLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)
    private val logHelper = LogHelper(logger)
    /**
     * Set on every emission of the pending-message stream, so it reflects only the latest list,
     * and an empty list clears it. stopMessaging reads it to decide whether to schedule
     * ResendMessagesWorker.
     */
    @JvmField var needsResend: Boolean = false
    /**
     * Replaced on each successful configuration load and unsubscribed by dropConnection.
     * passIfConnected also reads it, so presence events flow only while this subscription is live.
     */
    private var connectionStatusSubscription: Subscription? = null
    private var messagingEventsSubscription: Subscription? = null
    /**
     * Each stream handle is kept so startMessaging can skip re-subscribing while the stream is
     * active, and so stopMessaging can dispose it.
     */
    private var mucEventsObserver: Disposable? = null
    private var chatUpdatesObserver: Disposable? = null
    private var messageSyncObserver: Disposable? = null

    private var chatCreatedObserver: Disposable? = null
    private var unreadCountObserver: Disposable? = null
    private var messageStatusObserver: Disposable? = null
    private var messageUpdateObserver: Disposable? = null
    private var chatDeletedObserver: Disposable? = null

    /**
     * RxJava 1 counterparts of the handles above. Each is checked with isUnsubscribedOrNull and
     * released with unsubscribeQuietly.
     */
    private var pendingMessagesSubscription: Subscription? = null
    private var chatMuteSubscription: Subscription? = null
    /**
     * Created at most once per active lifetime by MessagingConfigurationUpdateSubscriber and
     * disposed in stopMessaging.
     */
    private var presenceUpdateConsumer: PresenceUpdateConsumer? = null
    private var presenceDurationUpdateConsumer: PresenceDurationUpdateConsumer? = null
    /**
     * Collects the RxJava 1 subscriptions from configuration loading, settings clearing and
     * connection setup.
     */
    @JvmField val subscriptions: CompositeSubscription = CompositeSubscription()
    /**
     * Shared by every retry branch of ConnectionStatusObserver. It is reset to 0 by
     * startNewConnection, by a successful connection, and after the CONNECTION_ERROR_EXCEPTION
     * retries run out. For example, three CONNECTION_ERROR events take it from 0 to 3, and any
     * further CONNECTION_ERROR is ignored until it is reset.
     */
    private var retryCount: Int = 0
    /**
     * stopMessaging disposes every value and then clears the map. Because it is a
     * ConcurrentHashMap, entries can change during that iteration without a
     * ConcurrentModificationException.
     */
    @JvmField val pendingDisposables: MutableMap<Any, Disposable> =
        ConcurrentHashMap()
    /**
     * A single RxJava worker runs its scheduled tasks one after another, so a dropConnection
     * followed by startNewConnection is executed in that order.
     */
    private val worker = Rx3Schedulers.secondLazyScheduler.value.createWorker()
    @JvmField val semaphore = Semaphore(1)


    /**
     * A true flag uses fetchMessagingConfiguration, while false uses getMessagingConfiguration.
     * The same flag is passed to MessagingConfigurationSubscriber, where it becomes connectedOnce
     * = !isSettingsCleaned.
     */
    fun loadMessagingConfiguration(isSettingsCleaned: Boolean) {
        logger.d("[isSettingsCleaned:$isSettingsCleaned]", null)
        // Set inside doOnSubscribe so logFinished can report the time elapsed since subscription
        // rather than since this call.
        var subscribeTime = 0L
        val subscription = configurationRepository
            .let {
                if (isSettingsCleaned) {
                    it.fetchMessagingConfiguration().toRxJava1Single()
                } else {
                    it.getMessagingConfiguration().toRxJava1Single()
                }
            }
            .doOnSubscribe {
                subscribeTime = System.currentTimeMillis()
                logHelper.logStarted(LOAD_CONFIGURATION, null)
            }
            .doOnSuccess { logHelper.logFinished(LOAD_CONFIGURATION, subscribeTime, null) }
            .doOnError { logHelper.logFailed(LOAD_CONFIGURATION, it, null) }
            .doOnUnsubscribe { logHelper.logCancelled(LOAD_CONFIGURATION, null) }
            .subscribe(MessagingConfigurationSubscriber(isSettingsCleaned))
        subscriptions.add(subscription)
    }

    /**
     * Each block subscribes only when its handle is null or already ended, so calling this twice
     * does not duplicate streams. A stream that fails ends its handle, so the next call subscribes
     * to it again.
     */
    override fun startMessaging() {
        logger.info("[MessagingDispatcherInteractor.init]")

        // Cancels resend work that an earlier stopMessaging may have queued, because pending
        // messages are handled live again by pendingMessagesSubscription.
        workManager.cancelAllWorkByTag("resendMessages")

        if (messagingEventsSubscription.isUnsubscribedOrNull()) {
            // BUFFER keeps every status batch if the consumer lags. Empty batches are dropped, and
            // each remaining batch is applied through handleMessageStatus.
            messagingEventsSubscription = messagingEventsSupplier.messageStatusEvents
                .toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
                .filter { messages -> messages.isNotEmpty() }
                .flatMapCompletable(::handleMessageStatus)
                .subscribeOn(Schedulers.io())
                .subscribe(DefaultObserver(logger))
        }

        if (mucEventsObserver.isDisposedOrNull()) {
            mucEventsObserver = messagingEventsSupplier.chatEvents
                .flatMapCompletable { chatEvent -> handleChatEvent(chatEvent) }
                .subscribe({}, { logger.error(it, null) })
        }

        if (chatUpdatesObserver.isDisposedOrNull()) {
            // An empty list completes at once without touching storage. Otherwise every message in
            // the list is stored.
            chatUpdatesObserver = messagingEventsSupplier.pendingMessageEvents.flatMapCompletable { chats ->
                if (chats.isEmpty()) {
                    Rx3Completable.complete()
                } else {
                    updatePendingMessages(chats)
                }
            }
                .subscribe({}, { logger.error(it, null) })
        }

        if (messageSyncObserver.isDisposedOrNull()) {
            // Each emitted map's keys are used as the chats to join, and the chunk cache is
            // cleared afterwards.
            messageSyncObserver = (messagingRepository.observeNewChats() as Rx3Observable<Map<String, Boolean>>)
                .flatMapCompletable { chatsToSync ->
                    syncMessages(chatsToSync)
                }
                .subscribeOn(Rx3Schedulers.getIoScheduler())
                .subscribe({}, { logger.error(it, null) })
        }

        if (chatCreatedObserver.isDisposedOrNull()) {
            // Each chat emitted by this stream is saved. The error handler logs any save failure,
            // which ends this stream.
            chatCreatedObserver = (messagingRepository.observeAffiliationUpdates() as Rx3Observable<Chat>)
                .flatMapCompletable(chatRepository::saveChat)
                .subscribeOn(Rx3Schedulers.getIoScheduler())
                .subscribe({}, { logger.error(it, null) })
        }

        if (unreadCountObserver.isDisposedOrNull()) {
            // Only a true value triggers updateUnreadCount, and a false value completes without
            // work.
            unreadCountObserver =
                (messagingRepository.observeReactionUpdates() as Rx3Observable<Boolean>)
                    .flatMapCompletable { unreadCountWasUpdated ->
                        updateUnreadCount(unreadCountWasUpdated)
                    }
                    .subscribeOn(Rx3Schedulers.getIoScheduler())
                    .subscribe({}, { logger.error(it, null) })
        }


        if (messageStatusObserver.isDisposedOrNull()) {
            // ofType passes only MessageStatusUpdate items on to updateMessageStatus and drops
            // everything else.
            messageStatusObserver = (messagingRepository.observeMessageStatus() as Rx3Observable<*>).ofType(MessageStatusUpdate::class.java)
                .flatMapCompletable { message ->
                    chatRepository.updateMessageStatus(message)
                }
                .subscribe({}, { logger.error(it, null) })
        }

        if (messageUpdateObserver.isDisposedOrNull()) {
            // The value produced by applyMessageUpdate is discarded, so only its completion or
            // failure matters.
            messageUpdateObserver = messagingEventsSupplier.getMessageUpdates()
                .flatMapCompletable { update -> chatRepository.applyMessageUpdate(update, update.chatJid).ignoreElement() }
                .subscribe({}, { logger.error(it, null) })
        }

        if (chatDeletedObserver.isDisposedOrNull()) {
            // Each String from this stream is handed to processChatDeletedEvent.
            chatDeletedObserver = (messagingRepository.observeTyping() as Rx3Observable<String>)
                .flatMapCompletable(processChatDeletedEventUseCase::processChatDeletedEvent)
                .subscribe({}, { logger.error(it, null) })
        }

        if (pendingMessagesSubscription.isUnsubscribedOrNull()) {
            // Each emitted list goes to processPendingMessages, which also updates needsResend.
            pendingMessagesSubscription =
                (messagingRepository.observeChats() as Rx3Observable<List<Message>>)
                    .toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
                    .flatMapCompletable(::processPendingMessages)
                    .subscribe(DefaultObserver(logger))
        }

        if (chatMuteSubscription.isUnsubscribedOrNull()) {
            // BUFFER keeps every mute change, and each one is written through
            // processChatMuteStatus.
            chatMuteSubscription =
                messagingRepository.observeMuteUpdates()
                    .toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
                    .flatMapCompletable(::processChatMuteStatus)
                    .subscribe(DefaultObserver(logger))
        }
    }

    /**
     * Only LoadMessagingSettingsSignal does anything: it clears the settings and reloads them
     * without delay. Every other event completes without effect.
     */
    private fun handleChatEvent(chatEvent: ChatEvent): Rx3Completable =
        Rx3Completable.fromAction {
            when (chatEvent) {
                LoadMessagingSettingsSignal -> refreshMessagingSettings(false)
                else -> Unit
            }
        }

    /**
     * An empty map only clears the chunks. Otherwise all keys are joined before the clear, so the
     * chunks are cleared only after every join succeeds. The Boolean values are not read.
     */
    private fun syncMessages(chatsToSync: Map<String, Boolean>): Rx3Completable {
        if (chatsToSync.isEmpty()) {
            return chatChunksRepository.clearChunks()
        }
        return enterChats(chatsToSync.keys.toList())
            .andThen(chatChunksRepository.clearChunks())
    }

    /**
     * merge subscribes all joins at once, and the first failing join fails the whole Completable.
     */
    private fun enterChats(chatJids: List<String>): Rx3Completable =
        Rx3Completable.merge(chatJids.map(messagingRepository::joinGroupChat))

    /**
     * The current user's jid is read once per message, and every message is stored in parallel
     * through merge.
     */
    private fun updatePendingMessages(chats: List<Message>): Rx3Completable =
        Rx3Completable.merge(chats.map { message ->
            chatRepository.storeMessage(contactRepository.getCurrentUserDelegate().getUserJid(), message).ignoreElement()
        })

    private fun updateUnreadCount(unreadCountWasUpdated: Boolean): Rx3Completable {
        return when {
            unreadCountWasUpdated -> chatRepository.updateUnreadCount()
            else -> Rx3Completable.complete()
        }
    }

    /**
     * Read maps to unmuted and Muted maps to muted. The when has no else, so both mute values
     * must be listed.
     */
    private fun processChatMuteStatus(chatInteraction: ChatMuteStatus): Completable {
        return when (chatInteraction.muteStatus.isMuted) {
            false -> updateChatMuteStatus(chatInteraction, false)
            true -> updateChatMuteStatus(chatInteraction, true)
        }
    }

    private fun updateChatMuteStatus(
        chatInteraction: ChatMuteStatus,
        isMuted: Boolean
    ): Completable {
        // The chat jid comes from the event, while the MuteStatus is built here from the resolved
        // Boolean and a fixed second argument of true.
        return chatMuteStatusRepository.setMuteStatus(
            chatInteraction.chatJid,
            MuteStatus(isMuted, true)
        )
    }

    private fun processPendingMessages(chats: List<Message>): Completable {
        needsResend = chats.isNotEmpty()
        // An empty list completes immediately, and a non-empty one is handed to resendMessages as
        // a whole.
        return if (chats.isEmpty()) {
            Completable.complete()
        } else {
            messagingRepository.resendMessages(chats).toRxJava1Completable()
        }
    }

    private fun handleMessageStatus(messages: List<MessageStatusUpdate>): Completable {
        logger.d("[handleMessageStatus] messages=${messages.size}", null)
        // Applies all status updates concurrently and completes when every update has finished.
        return Completable.merge(
            messages.map { message ->
                chatRepository.updateMessageStatus(message).toRxJava1Completable()
            }
        )
    }

    // Passes presence events on only while the connection status is observed.
    private fun <T : Any> passIfConnected(event: T): Rx3Observable<T> =
        if (connectionStatusSubscription.isUnsubscribedOrNull()) {
            Rx3Observable.empty()
        } else {
            Rx3Observable.just(event)
        }

    /**
     * A stored last presence wins over the loaded own presence, and the chosen value is published.
     * The last presence is stored by the fatal-error branch of ConnectionStatusObserver.
     */
    private fun restorePresence(): Completable =
        presenceRepository.loadOwnPresence()
            .map { ownPresence -> messagingRepository.getLastPresence() ?: ownPresence }
            .flatMapCompletable(presenceRepository::publishOwnPresence)

    override fun dropConnection(isLoggedOut: Boolean) {
        logger.info("[MessagingDispatcherInteractor.stopMessaging]")
        // The current subscription is captured before scheduling, so the worker unsubscribes the
        // one active now even if a new configuration load replaces the field first.
        val subscription = connectionStatusSubscription
        worker.schedule {
            subscription.unsubscribeQuietly()
            messagingRepository.disconnect(isLoggedOut)
        }
    }

    override fun startNewConnection() {
        logger.info("[MessagingDispatcherInteractor.startMessaging]")
        // Resets the retry budget before loading, so a manual reconnect always gets the full
        // number of attempts.
        retryCount = 0
        worker.schedule { loadMessagingConfiguration(false) }
    }

    override fun stopMessaging() {
        logger.info("[MessagingDispatcherInteractor.closeMessaging]")
        // The disconnect runs asynchronously on the worker, while the stream teardown below runs
        // synchronously on the calling thread.
        dropConnection(
            isLoggedOut = false
        )

        messagingEventsSubscription.unsubscribeQuietly()
        chatUpdatesObserver.disposeQuietly()
        mucEventsObserver.disposeQuietly()
        messageSyncObserver.disposeQuietly()
        chatCreatedObserver.disposeQuietly()
        unreadCountObserver.disposeQuietly()
        chatDeletedObserver.disposeQuietly()
        pendingMessagesSubscription.unsubscribeQuietly()
        chatMuteSubscription.unsubscribeQuietly()
        messageStatusObserver.disposeQuietly()
        messageUpdateObserver.disposeQuietly()

        presenceUpdateConsumer.disposeQuietly()
        presenceDurationUpdateConsumer.disposeQuietly()

        pendingDisposables.values.forEach { it.disposeQuietly() }
        pendingDisposables.clear()
        // Resend work is queued only if the last pending-message list was non-empty.
        // startMessaging cancels it again.
        if (needsResend) {
            ResendMessagesWorker.scheduleResendWork(workManager)
        }
    }

    override val isMessagingEnabled: Boolean
        get() = accountRepository.getAccount() != null

    override fun onTimeChanged() {
        // Runs resetUnread on the io scheduler, and onErrorComplete swallows any failure so the
        // subscriber only sees completion.
        Completable.fromAction(messagingRepository::resetUnread)
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe(DefaultCompletableSubscriber(logger))
    }

    /**
     * Once the settings are cleared, this reloads the configuration with isSettingsCleaned true,
     * so it is fetched instead of read. Its own subscription is saved into subscriptions by the
     * parent class.
     */
    inner class ClearSettingsSubscriber(logger: Logger) :
        DefaultCompletableSubscriberWithSavingSubscription(logger) {

        override fun onCompleted() {
            loadMessagingConfiguration(true)
        }
    }

    /**
     * connectedOnce starts as the inverse of isSettingsCleaned, so a load after a settings clear
     * must reach a ready or authenticated status before conflict retries are allowed.
     */
    inner class ConnectionStatusObserver(connectedOnce: Boolean) :
        DefaultObserver<ConnectionStatus>(logger) {
        // The outer interactor, read by the Java step classes of this observer.
        @JvmField val interactor: MessagingDispatcherInteractor = this@MessagingDispatcherInteractor

        /**
         * Holds the running connection-setup chain. It is unsubscribed before a new setup starts
         * and on fatal errors, so at most one setup runs per observer.
         */
        private var statusSubscription: Subscription? = null
        /**
         * Guards restorePresence so it runs once per connection attempt. The fatal-error branch
         * clears it, letting the next connection restore presence again.
         */
        private var presenceStarted: Boolean = false
        private var connectedOnce: Boolean = connectedOnce

        override fun onCompleted() {
            logger.info("[ConnectionStatusObserver.onCompleted]")
        }

        override fun onNext(connectionStatus: ConnectionStatus) {
            logger.d(
                "[status:${connectionStatus.status}, retry:$retryCount]",
                null
            )

            when (connectionStatus.status) {
                ConnectionStatus.Status.CONNECTING -> {
                    // Presence can already be restored while connecting. The later ready status
                    // then skips the restore because this flag is set.
                    if (!presenceStarted) {
                        presenceStarted = true

                        restorePresence()
                            .subscribe(DefaultCompletableSubscriber(logger))
                    }
                }

                ConnectionStatus.Status.CONNECTION_READY, ConnectionStatus.Status.AUTHENTICATED -> {
                    // Marks the first successful connection, which enables the conflict retries
                    // below.
                    connectedOnce = true
                    messagingRepository.sendInitialPresence()
                    onConnectionEstablished()
                }

                ConnectionStatus.Status.CONNECTION_ERROR_EXCEPTION_LOGOUTED -> {
                    // This status runs the same setup as a successful connection but does not send
                    // initial presence or set connectedOnce.
                    onConnectionEstablished()
                }

                ConnectionStatus.Status.CONNECTION_ERROR_EXCEPTION_DFBD,
                ConnectionStatus.Status.CONNECTION_ERROR_EXCEPTION_ACTIVATED_ON_ANOTHER_LOCATION,
                ConnectionStatus.Status.CONNECTION_ERROR_EXCEPTION_ACCOUNT_DOES_NOT_EXIST,
                -> {
                    // Runs only if presence was started. It saves the current presence as the last
                    // presence, which restorePresence reuses later, and then sets the user
                    // offline.
                    if (presenceStarted) {
                        presenceStarted = false
                        presenceRepository.loadCurrentPresence()
                            .flatMapCompletable {
                                messagingRepository.storeLastPresence(it).toRxJava1Completable()
                            }
                            .andThen(presenceRepository.setOffline(true))
                            .subscribe(DefaultCompletableSubscriber(logger))
                        statusSubscription.unsubscribeQuietly()
                    }
                }

                ConnectionStatus.Status.CONNECTION_ERROR_EXCEPTION_CONFLICT -> {
                    // Conflict retries need an earlier successful connection and share retryCount
                    // with the other errors. For example, at retryCount 2 the settings are
                    // refreshed and the count becomes 3, and the next conflict is ignored.
                    if (connectedOnce && retryCount < MAX_WEAK_RETRY_COUNT) {
                        refreshMessagingSettings(false)
                        ++retryCount
                    }
                }

                ConnectionStatus.Status.CONNECTION_ERROR -> {
                    // Reloads the stored configuration without clearing it, for up to
                    // MAX_RETRY_COUNT attempts.
                    if (retryCount < MAX_RETRY_COUNT) {
                        loadMessagingConfiguration(false)
                        ++retryCount
                    }
                }

                ConnectionStatus.Status.CONNECTION_ERROR_EXCEPTION -> {
                    // While attempts remain, the settings are cleared and reloaded immediately. At
                    // retryCount 3 the count resets to 0 and refreshMessagingSettings(true) runs
                    // instead, which clears the settings, waits 3 seconds and then fetches the
                    // configuration again.
                    if (retryCount < MAX_RETRY_COUNT) {
                        refreshMessagingSettings(false)
                        ++retryCount
                    } else {
                        retryCount = 0
                        refreshMessagingSettings(true)
                    }
                }
                else -> Unit
            }
        }

        override fun onError(e: Throwable) {
            logger.error(e, null)
        }

        /**
         * Restores presence if needed and resets retries. It then clears the chunks and the
         * pending queue, clears the chat ids, subscribes to every active chat, clears the silent
         * state, and finally joins every group chat. A failure in any step skips the steps after
         * it.
         */
        private fun onConnectionEstablished() {
            if (!presenceStarted) {
                presenceStarted = true
                restorePresence()
                    .subscribe(DefaultCompletableSubscriber(logger))
            }
            retryCount = 0
            statusSubscription.unsubscribeQuietly()

            val clearChunks = chatChunksRepository
                .clearChunks()
                .andThen(messagingRepository.clearPendingQueue())
                .toRxJava1Completable()
            val clearChatIds = Completable.fromAction { chatRepository.clearChatIds() }
            // Flattens the active-chat list into one emission per chat.
            val drafts = Observable.merge(
                chatRepository.loadActiveChats()
                    .toRxJava1Single()
                    .map { drafts -> Observable.from(drafts) }
                    .toObservable()
            )
            // The second argument true delays errors, so one failed subscribe does not stop the
            // rest, and the error is reported after all chats are processed.
            val checkSubscriptions = drafts
                .flatMapCompletable(
                    { draft -> Completable.fromAction { messagingRepository.subscribe(draft.jid) } },
                    true
                )
                .toCompletable()

            val connectionSetup = clearChunks
                .andThen(
                    clearChatIds.andThen(
                        checkSubscriptions
                            .doOnSubscribe { subscriptions.add(it) }
                            .doOnError { logger.error(it, null) }
                            .doOnTerminate { silentModeRepository.clearSimpleSilentState() }
                    ).doOnSubscribe { subscriptions.add(it) }
                )
                .andThen(
                    chatRepository.loadActiveChats()
                        .map { chats -> chats.filter { chat -> chat.isGroup() }.map { chat -> chat.jid } }
                        .toRxJava1Single()
                        .flatMapCompletable { groupJids ->
                            enterChats(groupJids).toRxJava1Completable()
                        }
                        .doOnSubscribe { subscriptions.add(it) }
                )

            val subscription = connectionSetup
                .subscribeOn(Schedulers.io())
                .subscribe({}, { logger.error(it, null) })
            // Stored both here, to be cancelled on the next setup, and in the shared composite.
            statusSubscription = subscription
            subscriptions.add(subscription)
        }
    }

    inner class MessagingConfigurationSubscriber(private val isSettingsCleaned: Boolean) :
        DefaultSubscriber<MessagingConfiguration>(logger) {

        override fun onSuccess(messagingConfiguration: MessagingConfiguration) {
            // A JSON failure while logging is caught so that it does not stop the connection from
            // being configured.
            try {
                logger.d(
                    "[messagingConfiguration:${logger.formatJson(messagingConfiguration.toJson())}]",
                    null
                )
            } catch (e: JSONException) {
                logger.error(e, null)
            }
            // Ends the previous status observer before attaching a new one, so only one observer
            // reacts to status changes.
            connectionStatusSubscription.unsubscribeQuietly()

            connectionStatusSubscription =
                messagingRepository.observeConnection()
                    .toRxJava1Observable(Emitter.BackpressureMode.LATEST)
                    .observeOn(Schedulers.io())
                    .subscribe(ConnectionStatusObserver(!isSettingsCleaned))

            val login = messagingConfiguration.login
            val configuredDomain = messagingConfiguration.domain
            // When the configured domain is null or empty, the server value is used as the domain.
            val domain = if (configuredDomain.isNullOrEmpty()) {
                messagingConfiguration.server
            } else {
                configuredDomain
            }
            val password = messagingConfiguration.password
            val port = messagingConfiguration.port
            val host = messagingConfiguration.server
            // After the connection config is updated, the String returned by
            // getOrRequestCurrentUserJid reaches MessagingConfigurationUpdateSubscriber.onSuccess
            // as imagesDomain.
            val subscription = messagingRepository.updateConnectionConfig(host, port, domain, login, password)
                .andThen(contactRepository.getOrRequestCurrentUserJid())
                .toRxJava1Single()
                .subscribe(MessagingConfigurationUpdateSubscriber())
            subscriptions.add(subscription)
        }

        override fun onError(e: Throwable) {
            logger.warn(e, "[receiving messaging settings failed with error]", null)
            // Only a network error triggers a settings refresh without delay. Every other error is
            // just logged.
            if (e is RestApiUnexpectedResponse.NetworkError) {
                refreshMessagingSettings(false)
            }
        }
    }

    private fun refreshMessagingSettings(isSettingsCleaned: Boolean) {
        logger.info("[MessagingDispatcherInteractor.refreshMessagingSettings]")
        // Both branches clear the settings, and the true branch also waits 3 seconds on the
        // computation scheduler. In either case ClearSettingsSubscriber then reloads with
        // isSettingsCleaned true.
        val (observable, observer) = (if (isSettingsCleaned) {
            configurationRepository.clearMessagingSettings()
                .toRxJava1Completable()
                .delay(3.seconds.inWholeMilliseconds, TimeUnit.MILLISECONDS, Schedulers.computation())
        } else {
            configurationRepository.clearMessagingSettings()
                .toRxJava1Completable()
        }).let {
            Pair(it, ClearSettingsSubscriber(logger))
        }
        observable.subscribe(observer)
    }

    open inner class DefaultCompletableSubscriberWithSavingSubscription(logger: Logger) :
        DefaultCompletableSubscriber(logger) {
        /**
         * onSubscribe only adds the subscription to the shared composite.
         */
        override fun onSubscribe(subscription: Subscription) {
            subscriptions.add(subscription)
        }
    }

    /**
     * These are the event sources that startMessaging subscribes to.
     */
    interface IMessagingEventsSupplier {

        val messageStatusEvents: Rx3Observable<List<MessageStatusUpdate>>

        val chatEvents: Rx3Observable<ChatEvent>

        val pendingMessageEvents: Rx3Observable<List<Message>>

        fun getMessageReactionUpdates(): Rx3Observable<net.evvotec.sip.domain.model.messaging.MessageReaction>

        fun getMessageUpdates(): Rx3Observable<net.evvotec.sip.domain.model.messaging.MessageUpdate>
    }

    inner class MessagingConfigurationUpdateSubscriber :
        DefaultSubscriber<String>(logger) {
        override fun onSuccess(imagesDomain: String) {
            // Each consumer is created only when none is live. Its events pass through
            // passIfConnected, so they are dropped while no connection-status subscription is
            // active.
            if (presenceUpdateConsumer.isDisposedOrNull()) {
                val presenceEvents = (messagingRepository.observeChats() as Rx3Observable<PresenceUpdate>)
                    .flatMap { event -> passIfConnected(event) }
                val consumer = PresenceUpdateConsumer(imagesDomain, presenceRepository, messagingRepository)
                presenceEvents.subscribe(consumer)
                presenceUpdateConsumer = consumer
            }

            if (presenceDurationUpdateConsumer.isDisposedOrNull()) {
                val durationEvents = messagingRepository.observePresenceDurationUpdates()
                    .flatMap { event -> passIfConnected(event) }
                val consumer = PresenceDurationUpdateConsumer(imagesDomain, presenceRepository)
                durationEvents.subscribe(consumer)
                presenceDurationUpdateConsumer = consumer
            }

            // If restorePresence fails, andThen does not run initConnection, and the error goes to
            // the subscriber.
            restorePresence()
                .andThen(
                    messagingRepository.initConnection()
                        .toRxJava1Completable()
                )
                .subscribe(DefaultCompletableSubscriberWithSavingSubscription(logger))
        }
    }

    companion object {
        /**
         * Up to three attempts for the CONNECTION_ERROR and CONNECTION_ERROR_EXCEPTION branches.
         */
        private const val MAX_RETRY_COUNT = 3

        /**
         * Up to three conflict attempts, counted in the same retryCount.
         */
        private const val MAX_WEAK_RETRY_COUNT = 3

        private const val LOAD_CONFIGURATION = "loadMessagingConfiguration"
    }

}
