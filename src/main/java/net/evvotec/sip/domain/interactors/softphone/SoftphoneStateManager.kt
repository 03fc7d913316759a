/*
 * Runs a SIP registration state machine: callers request CONNECTED or DISCONNECTED, and the
 * manager starts or cancels registration through the interactor. Registration callbacks
 * (onRegistered, onUnregistered, onRegistrationFailed and the others) feed the outcome back into
 * applyState. After each change, applyState compares the current state with the target state and
 * requests the next step. Network changes, SIP and TM call counts, and a background disconnect
 * timer also drive that loop. Every change runs under the monitor of the shared connectionState
 * and publishes a copy through stateSubject.
 */
package net.evvotec.sip.domain.interactors.softphone

import android.content.Context
import android.content.Intent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.math.max
import net.evvotec.sip.broadcast.BaseBroadcastReceiver
import net.evvotec.sip.broadcast.RegistrationBroadcastReceiver
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.domain.model.sip.SipIpVersion
import net.evvotec.sip.domain.model.sip.SipRegistrationException
import net.evvotec.sip.domain.model.sip.UnregistrationFailureReason
import net.evvotec.sip.domain.model.softphone.ConnectionState
import net.evvotec.sip.domain.model.softphone.SipConnectionState
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.repository.device.NETWORK_CHANGES_COMPARER
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.extensions.isNotPermittedError
import net.evvotec.sip.utils.extensions.isUnauthorizedError
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.android.schedulers.AndroidSchedulers as RxV1AndroidSchedulers

/**
 * Receives registration events from the interactor and the broadcast receiver, and pushes state
 * changes back through SoftphoneInteractor.onConnectionStateChanged.
 */
class SoftphoneStateManager(
    private val context: Context,
    private val networkRepository: INetworkRepository,
    private val appStateRepository: IAppStateRepository,
    private val appConfigRepository: IAppConfigRepository
) : ISoftphoneStateManager {

    companion object {
        private val CONNECTION_TIMER_UNIT = TimeUnit.SECONDS
    }

    /**
     * Registered with this manager as listener in setInteractor and removed again in reset.
     */
    private val registrationReceiver = RegistrationBroadcastReceiver()

    /**
     * Holds the one mutable state record and serves as the lock for every transition. It must be
     * declared before stateSubject, because property initializers run in order and
     * getConnectionState reads this field while stateSubject is being built.
     */
    private val connectionState = SipConnectionState()
    /**
     * The initial value is a copy of the initial state. Every later emission is a copy from
     * getConnectionState.
     */
    private val stateSubject = BehaviorSubject.createDefault(getConnectionState())

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)
    private var networkChangesObserver: Disposable? = null
    private var connectionTimerObserver: Disposable? = null
    /**
     * Count of active SIP calls from setCallState. resolveConnectionState unregisters only when
     * the larger of this and tmActiveCalls is 0, or when calls may be dropped.
     */
    private var sipActiveCalls = 0
    private var tmActiveCalls = 0
    /**
     * Last registration error. handleRegistrationError reads it to choose a recovery. It is
     * cleared on success, on an explicit request, or when the internet returns.
     */
    private var lastError: Throwable? = null
    /**
     * Counts handled registration errors. handleRegistrationError acts only while it is 0, so a
     * run of failures gets a single retry.
     */
    private var connectRetry = 0

    private var interactor: SoftphoneInteractor? = null

    /**
     * Attaches the interactor and subscribes to connectivity once; the subscription is kept while
     * it is not disposed. It then resets the state record to a clean DISCONNECTED state, with no
     * attempt running and no calls counted.
     */
    override fun setInteractor(interactor: SoftphoneInteractor) {
        logger.debug("[SoftphoneStateManager.init]", null)

        this.interactor = interactor
        registrationReceiver.registerListener(context, this)
        // Guards against stacking a second connectivity subscription when setInteractor is called
        // again before reset.
        if (RxExtensions.isDisposedOrNull(networkChangesObserver)) {
            networkChangesObserver = networkRepository.observeConnectivity(NETWORK_CHANGES_COMPARER)
                .subscribe(
                    { networkStatus: NetworkStatus ->
                        logger.debug(
                            "isInternetAvailable: ${networkStatus.isInternetAvailable}, isInternetValid: ${networkStatus.isInternetValid}, " +
                                "isWiFiConnection: ${networkStatus.type is NetworkStatus.Type.WiFi}, isVpnConnection: ${networkStatus.type is NetworkStatus.Type.Vpn}",
                            null
                        )
                        // When internet becomes available and the manager is not fully
                        // disconnected, it marks a re-registration and clears the retry budget.
                        // The refresh then sees reRegisterRequired and calls requestState for the
                        // current target.
                        synchronized(connectionState) {
                            if (networkStatus.isInternetAvailable) {
                                if (connectionState.state != ConnectionState.DISCONNECTED) {
                                    connectionState.reRegisterRequired = true
                                }
                                lastError = null
                                connectRetry = 0
                                refreshConnectionState()
                            }
                        }
                        // Count the network change in the statistics of every tracked call
                        this.interactor?.let { currentInteractor ->
                            val isWiFiConnection = networkStatus.type is NetworkStatus.Type.WiFi
                            val isInternetAvailable = networkStatus.isInternetAvailable
                            // Each tracked call's statistics gets one network change, plus exactly
                            // one of the Wi-Fi, mobile or offline counters. For example, a
                            // non-Wi-Fi network with internet increments threeGCount.
                            synchronized(currentInteractor.callStatistics) {
                                for (i in 0 until currentInteractor.callStatistics.size()) {
                                    val statistics = currentInteractor.callStatistics.valueAt(i)
                                    statistics.networkChangeCount++
                                    if (isWiFiConnection) {
                                        statistics.wifiCount++
                                    } else if (isInternetAvailable) {
                                        statistics.threeGCount++
                                    } else {
                                        statistics.offlineCount++
                                    }
                                }
                            }
                        }
                    },
                    { throwable ->
                        logger.warn(throwable, "SoftphoneStateManager.startListeningNetworkChanges\$onError", null)
                    }
                )
        }

        connectionState.apply {
            state = ConnectionState.DISCONNECTED
            targetState = ConnectionState.DISCONNECTED
            wasSipConnected = false
            inProgress = false
            reRegisterRequired = false
            canDropCalls = false
            reconnectAttempts = 0
        }
        sipActiveCalls = 0
        lastError = null
        connectRetry = 0
    }

    /**
     * Stores the TM call count and re-runs the state loop. A pending disconnect that waited on TM
     * calls can proceed once both counts reach 0.
     */
    override fun setRegistrationId(tmActiveCalls: Int) {
        logger.debug("App has $tmActiveCalls active TM calls", null)
        synchronized(connectionState) {
            this.tmActiveCalls = tmActiveCalls
            refreshConnectionState()
        }
    }

    override fun setConnected(reinit: Boolean) {
        requestState(ConnectionState.CONNECTED, true, reinit)
    }

    override fun disconnect() {
        requestState(ConnectionState.DISCONNECTED, true, false)
    }

    /**
     * Tears down the manager. It unregisters first if registered or busy, stops listening for
     * network and broadcast events, resets the record and detaches the interactor.
     */
    override fun reset() {
        logger.debug(
            "[SoftphoneStateManager.deinit]" +
                ", current state: " + connectionState.state +
                ", is in progress: " + connectionState.inProgress,
            null
        )
        // onCallEnded(0) sets canDropCalls. This makes resolveConnectionState unregister even
        // while SIP or TM calls are still counted.
        if (connectionState.state == ConnectionState.CONNECTED || connectionState.inProgress) {
            onCallEnded(0)
            resolveConnectionState()
        }
        networkChangesObserver?.dispose()
        registrationReceiver.unregisterLocal(context)
        registrationReceiver.listeners.remove(this)

        connectionState.apply {
            state = ConnectionState.DISCONNECTED
            targetState = ConnectionState.DISCONNECTED
            wasSipConnected = false
            inProgress = false
            reRegisterRequired = false
            canDropCalls = false
            reconnectAttempts = 0
        }
        interactor = null
    }

    /**
     * Re-applies the current state unchanged, so the target comparison and reRegisterRequired
     * check in applyState run again.
     */
    private fun refreshConnectionState() {
        synchronized(connectionState) {
            applyState(connectionState.state, connectionState.inProgress)
        }
    }

    /**
     * Central transition: it stores the new state, notifies the interactor, then either handles an
     * error or requests the target. Nested calls back into requestState and resolveConnectionState
     * re-enter the same monitor, which JVM locks allow.
     */
    private fun applyState(newState: ConnectionState, inProgress: Boolean) {
        synchronized(connectionState) {
            connectionState.inProgress = inProgress
            connectionState.state = newState
            // A pending re-registration is meaningless once disconnected, so the flag is dropped.
            // Otherwise the comparison below would keep requesting the target.
            if (connectionState.reRegisterRequired &&
                connectionState.state == ConnectionState.DISCONNECTED
            ) {
                connectionState.reRegisterRequired = false
            }
            logger.debug("$connectionState, retry #$connectRetry", null)
            interactor?.onConnectionStateChanged(connectionState)
            if (connectionState.state == ConnectionState.ERROR) {
                handleRegistrationError()
            } else if (connectionState.state != connectionState.targetState || connectionState.reRegisterRequired) {
                requestState(connectionState.targetState, false, false)
            }
            // Emits a fresh copy after every transition, so subscribers never hold the mutable
            // record.
            stateSubject.onNext(getConnectionState())
        }
    }

    /**
     * Records the target. If nothing is running, it starts registration or unregistration; if an
     * attempt is running, it may cancel it. resetErrors restores the single retry budget for
     * explicit user requests.
     */
    private fun requestState(
        targetState: ConnectionState,
        resetErrors: Boolean,
        reinit: Boolean
    ) {
        synchronized(connectionState) {
            if (resetErrors) {
                lastError = null
                connectRetry = 0
            }
            connectionState.targetState = targetState
            logger.debug(connectionState.toString(), null)
            // While an attempt runs, a CONNECTED request only changes the target; applyState picks
            // it up when the attempt finishes. Any other target interrupts only if the interactor
            // confirms the pending registration was cancelled.
            if (connectionState.inProgress) {
                if (connectionState.targetState != ConnectionState.CONNECTED &&
                    interactor?.cancelPendingRegistration() == true
                ) {
                    this.applyState(connectionState.targetState, false)
                }
            } else {
                if (connectionState.state != connectionState.targetState ||
                    connectionState.reRegisterRequired
                ) {
                    when (connectionState.targetState) {
                        ConnectionState.CONNECTED -> tryStartRegistration(reinit)
                        ConnectionState.DISCONNECTED -> resolveConnectionState()
                        ConnectionState.ERROR -> resolveConnectionState()
                    }
                }
            }
        }
    }

    /**
     * Allows the next unregister to drop calls, and passes reconnectAttempts on to that unregister
     * call.
     */
    override fun onCallEnded(reconnectAttempts: Int) {
        synchronized(connectionState) {
            connectionState.canDropCalls = true
            connectionState.reconnectAttempts = reconnectAttempts
        }
    }

    /**
     * Starts registration. A pending re-registration takes a separate path that only calls
     * register() when SIP was not already connected.
     */
    private fun tryStartRegistration(reinit: Boolean) {
        synchronized(connectionState) {
            // The flag is cleared before registering, so the follow-up applyState does not start a
            // second attempt.
            if (connectionState.reRegisterRequired) {
                connectionState.reRegisterRequired = false
                interactor?.run {
                    if (!connectionState.wasSipConnected) {
                        with(connectionState) {
                            inProgress = true
                            onConnectionStateChanged(this)
                        }
                        register()
                    }
                }
                return
            }
            // Nothing starts without internet or when already connected. A later connectivity
            // event re-enters through the network observer.
            if (connectionState.state != ConnectionState.CONNECTED &&
                networkRepository.getNetworkStatus().isInternetAvailable
            ) {
                val callback = this.interactor
                if (callback != null) {
                    logger.info("Callback isn't null. Send notify registration started.", null)
                    connectionState.inProgress = true
                    // The started broadcast is sent before the state callback and the register or
                    // reinit call.
                    BaseBroadcastReceiver.sendLocalBroadcast(
                        context,
                        Intent("net.evvotec.sip.ACTION_REGISTRATION_STARTED")
                    )
                    callback.onConnectionStateChanged(connectionState)
                    // reinit comes from setConnected and selects the interactor's full
                    // reinitialisation instead of a plain register.
                    if (reinit) {
                        callback.reinit()
                    } else {
                        callback.register()
                    }
                } else {
                    logger.info("Callback is null. Can't send notify registration.", null)
                }
            }
        }
    }

    /**
     * Moves toward the target by unregistering. When already DISCONNECTED it either applies the
     * target directly or unregisters the attempt still in progress.
     */
    private fun resolveConnectionState() {
        synchronized(connectionState) {
            when (connectionState.state) {
                ConnectionState.DISCONNECTED -> {
                    if (!connectionState.inProgress) {
                        applyState(connectionState.targetState, false)
                    } else {
                        interactor?.unregister(0)
                    }
                }

                ConnectionState.CONNECTED,
                ConnectionState.ERROR -> {
                    // Unregistering waits while any SIP or TM call is active, unless canDropCalls
                    // is set. For example, 0 SIP and 2 TM calls give a maximum of 2, so nothing
                    // happens.
                    if (connectionState.canDropCalls || max(sipActiveCalls, tmActiveCalls) == 0) {
                        // The value is read before it is reset to 0 and then handed to unregister,
                        // so each onCallEnded value is used once.
                        val reconnectAttempts = connectionState.reconnectAttempts
                        with(connectionState) {
                            canDropCalls = false
                            this.reconnectAttempts = 0
                        }

                        interactor?.run {
                            with(connectionState) {
                                inProgress = true
                                onConnectionStateChanged(this)
                            }
                            unregister(reconnectAttempts)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the SIP call count and re-runs the state loop. It then starts or stops the background
     * disconnect timer from the same count.
     */
    override fun setCallState(sipCalls: Int) {
        logger.debug("App has $sipCalls active sip calls", null)
        synchronized(connectionState) {
            sipActiveCalls = sipCalls
            refreshConnectionState()
            ensureConnectionTimer(sipCalls)
        }
    }

    /**
     * Manages the disconnect timer: active calls or foreground cancel a running timer. With no
     * calls, the app in background and no running timer, disconnect is scheduled 5 seconds later
     * on the main thread. Any other combination leaves the timer as it is.
     */
    private fun ensureConnectionTimer(activeCalls: Int) {
        val isForeground = appStateRepository.getVisibility().isForeground
        val timerRunning = RxExtensions.isNotDisposed(connectionTimerObserver)
        if (activeCalls > 0 && timerRunning) {
            logger.debug("Clear connection timer, because app has active calls.", null)
            RxExtensions.disposeQuietly(connectionTimerObserver)
        } else if (isForeground && timerRunning) {
            logger.debug("Clear connection timer, because app is in foreground mode.", null)
            RxExtensions.disposeQuietly(connectionTimerObserver)
        } else if (activeCalls == 0 && !timerRunning && !isForeground) {
            logger.debug("Setup connection timer", null)

            connectionTimerObserver = Completable
                .timer(
                    5L,
                    CONNECTION_TIMER_UNIT,
                    Rx3Schedulers.getComputationScheduler()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        disconnect()
                    },
                    {
                        logger.error(it, "Error occurred during connection timer.", null)
                    }
                )
        }
    }

    /**
     * Marks SIP as connected and records the transport IP version. applyState may then immediately
     * unregister if the target changed to DISCONNECTED in the meantime.
     */
    override fun onRegistered(ipVersion: SipIpVersion) {
        logger.debug(
            "[sipConnectionState:$connectionState, sipActiveCallsSize:$sipActiveCalls, tmActiveCallsSize:$tmActiveCalls]",
            null
        )
        lastError = null
        connectRetry = 0
        synchronized(connectionState) {
            connectionState.wasSipConnected = true
            connectionState.sipTransportIpVersion = ipVersion
            applyState(ConnectionState.CONNECTED, false)
        }
    }

    override fun onUnregistered() {
        logger.debug(
            "[sipConnectionState:$connectionState, activeCallsSize:$sipActiveCalls, tmActiveCallsSize:$tmActiveCalls]",
            null
        )
        synchronized(connectionState) {
            // Clearing this lets a later re-registration in tryStartRegistration call register()
            // again.
            connectionState.wasSipConnected = false
            applyState(ConnectionState.DISCONNECTED, false)
        }
    }

    override fun onUnregistrationFailed(reason: UnregistrationFailureReason) {
        logger.debug(
            "[sipConnectionState:$connectionState, activeCallsSize:$sipActiveCalls, " +
                "tmActiveCallsSize:$tmActiveCalls]",
            null
        )
        // A Common failure is treated as still registered: the target and state are both set to
        // CONNECTED with a fresh retry budget. Every other reason goes to ERROR, and from there to
        // handleRegistrationError.
        when (reason) {
            UnregistrationFailureReason.Common -> {
                synchronized(connectionState) {
                    requestState(ConnectionState.CONNECTED, true, false)
                    applyState(ConnectionState.CONNECTED, false)
                }
            }

            else -> {
                applyState(ConnectionState.ERROR, false)
            }
        }
    }

    /**
     * Records the error and broadcasts it with the exception as an extra, without changing state.
     * An unauthorized or not-permitted error also clears the stored credentials and releases the
     * interactor.
     */
    override fun onError(throwable: Throwable) {
        val interactor = this.interactor
        if (interactor != null &&
            (throwable.isUnauthorizedError() || throwable.isNotPermittedError())
        ) {
            interactor.logger.error(throwable, "Unauthorized or PbxDisabledError received", null)
            interactor.globalStorage.clearCredentials()
            // Captured before release() and notified after it.
            val serviceCallback = interactor.serviceCallback
            interactor.release()
            serviceCallback?.onAuthError()
        }
        lastError = throwable
        val intent = Intent("net.evvotec.sip.ACTION_REGISTRATION_FAILED")
        intent.putExtra("net.evvotec.sip.EXTRA_EXCEPTION", throwable)
        BaseBroadcastReceiver.sendLocalBroadcast(context, intent)
    }

    override fun onRegistrationFailed(throwable: Throwable) {
        logger.error(
            throwable,
            "[sipConnectionState:$connectionState, activeCallsSize:$sipActiveCalls, tmActiveCallsSize:$tmActiveCalls, connectRetry:$connectRetry]",
            null
        )
        // Storing the error before applyState lets handleRegistrationError choose the recovery for
        // this exact failure.
        lastError = throwable
        applyState(ConnectionState.ERROR, false)
    }

    /**
     * Builds a field-by-field copy, so callers and stateSubject subscribers cannot change the
     * manager's record.
     */
    override fun getConnectionState(): SipConnectionState {
        return SipConnectionState().apply {
            state = connectionState.state
            targetState = connectionState.targetState
            wasSipConnected = connectionState.wasSipConnected
            inProgress = connectionState.inProgress
            reRegisterRequired = connectionState.reRegisterRequired
            canDropCalls = connectionState.canDropCalls
            reconnectAttempts = connectionState.reconnectAttempts
            sipTransportIpVersion = connectionState.sipTransportIpVersion
        }
    }

    override fun getActiveSessionCount(): Int {
        return sipActiveCalls
    }

    override fun connectionStateSubject(): BehaviorSubject<SipConnectionState> {
        return stateSubject
    }

    // Retries once after a registration error, choosing the recovery by the kind of error
    private fun handleRegistrationError() {
        // The post-increment compares the old value: the first error sees 0 and continues, and
        // later errors see 1 or more and return until the counter is reset.
        if (connectRetry++ >= 1) return
        val error: Throwable? = lastError
        // A server error with code 503 after an earlier successful registration is handled by a restart
        // that drops the calls, and the usual retry below is skipped.
        if (connectionState.wasSipConnected &&
            error?.let {
                it as? RestApiUnexpectedResponse.ServerError
            }?.run { code == 503 } == true
        ) {
            logger.debug("drop calls and reregister on dns error", null)
            interactor?.restart(0, true, true)
            return
        }
        when {
            // With no recorded error or a network error, it simply requests the current target
            // again.
            error == null || error is RestApiUnexpectedResponse.NetworkError -> {
                requestState(connectionState.targetState, false, false)
            }

            // Authorization errors are left without a retry.
            error.isUnauthorizedError() ||
                error.isNotPermittedError() -> Unit

            (error as? SipRegistrationException.RegistrationError)
                ?.run { errorCode == 16772835 } == true -> {
                // For this registration error code, a new local port is fetched and the new
                // configuration is sent to the interactor. A failure there calls
                // onRegistrationFailed, which ends in ERROR without another retry, because the
                // counter is already used.
                val interactor = this.interactor
                if (interactor != null) {
                    interactor.logger.trace("[SoftphoneInteractor.updateLocalPortInSipConfiguration]")
                    // Cancels any earlier configuration refresh so only one is in flight.
                    RxExtensions.unsubscribeQuietly(interactor.configurationSubscription)
                    interactor.configurationSubscription =
                        // The repository picks a new local port and stores the configuration.
                        RxExtensions.toV1Single(interactor.configurationRepository.refreshLocalPortAndGetSipConfiguration())
                            .observeOn(RxV1AndroidSchedulers.mainThread())
                            .subscribe(
                                { configuration -> interactor.sendConfiguration(configuration, true) },
                                interactor.stateManager::onRegistrationFailed
                            )
                }
            }

            else -> {
                // For any other error, the stored configuration is cleared before the retry.
                interactor?.configurationRepository?.clearConfiguration()
                requestState(connectionState.targetState, false, false)
            }
        }
    }

    /**
     * A cancelled registration is applied as DISCONNECTED, and applyState then moves toward the
     * target again.
     */
    override fun onRegistrationCancelled() {
        synchronized(connectionState) {
            applyState(ConnectionState.DISCONNECTED, false)
        }
    }

    /**
     * Only logs; the in-progress flag is set by whoever started the registration.
     */
    override fun onRegistrationStarted() {
        logger.debug(
            "[sipConnectionState:$connectionState, sipActiveCallsSize:$sipActiveCalls, tmActiveCallsSize:$tmActiveCalls]",
            null
        )
    }
}
