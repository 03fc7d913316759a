/*
 * Sits between the app and a SoftphoneServiceWorker. registerCallbacks creates and starts the
 * worker, and every call action is then wrapped in a small consumer and handed to it through
 * runOnWorker, which skips the action once release has quit and dropped the worker. Registration
 * fetches a SipConfiguration as an RxJava 1 Single, taking the device copy when cached and the
 * server copy otherwise, and passes it through SoftphoneCallbacks. updateCallList filters incoming
 * call lists, starts or stops network event logging, clears the disconnect timer and updates a
 * per-call statistics table. The state manager reports settled connection states back through
 * onConnectionStateChanged.
 */
package net.evvotec.sip.domain.interactors.softphone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.work.WorkManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer
import net.evvotec.sip.broadcast.BaseBroadcastReceiver
import net.evvotec.sip.broadcast.RegistrationBroadcastReceiver
import net.evvotec.sip.data.datasource.sip.SoftphoneServiceWorker
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper
import net.evvotec.sip.domain.analytics.call.ICallAnalyticsHelper
import net.evvotec.sip.ui.mvp.presenters.CallThroughSipInfoCallback
import net.evvotec.sip.domain.interactors.softphone.log.NetworkEventsLogger
import net.evvotec.sip.domain.model.call.CallCreationInfo
import net.evvotec.sip.domain.model.call.CallInfo
import net.evvotec.sip.domain.model.call.CallThroughInfo
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.configuration.SipConfiguration
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.domain.model.softphone.ConnectionState
import net.evvotec.sip.domain.model.softphone.SipConnectionState
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.auth.IAccountRepository
import net.evvotec.sip.domain.repository.call.IRejectedCallsRepository
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.service.CallState
import net.evvotec.sip.service.CallStatistics
import net.evvotec.sip.sip.Call
import net.evvotec.sip.sip.SipManager
import net.evvotec.sip.utils.CallSoundManager
import net.evvotec.sip.utils.extensions.isUnsubscribedOrNull
import net.evvotec.sip.utils.extensions.startServiceCompat
import net.evvotec.sip.utils.extensions.toRxJava1Single
import net.evvotec.sip.utils.extensions.unsubscribeQuietly
import net.evvotec.sip.utils.rx.DefaultCompletableSubscriber
import net.evvotec.sip.workers.FcmRegistrationWorker
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import rx.Completable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Serves as both the interactor and the state manager's callback. registerCallbacks passes this
 * object to stateManager.setInteractor, so onConnectionStateChanged only starts arriving after
 * registerCallbacks has run.
 */
class SoftphoneInteractor(
    val context: Context,
    val globalStorage: IGlobalStorage,
    val contactRepository: IContactRepository,
    val configurationRepository: IConfigurationRepository,
    val callsDataMapper: CallsDataMapper,
    val accountRepository: IAccountRepository,
    val stateManager: ISoftphoneStateManager,
    val userSessionManager: UserSessionManager,
    val notificationsRepository: INotificationsRepository,
    val appConfigRepository: IAppConfigRepository,
    val sipAnalyticsHelper: SipAnalyticsHelper,
    val callAnalyticsHelper: ICallAnalyticsHelper,
    val appStateRepository: IAppStateRepository,
    val workManager: WorkManager,
    val networkRepository: INetworkRepository,
    val rejectedCallsRepository: IRejectedCallsRepository,
    val networkEventsLogger: NetworkEventsLogger
) : ISoftphoneInteractor, ISoftphoneStateManager.ICallback {

    /**
     * Null before registerCallbacks and after release. Every worker action reads it through
     * runOnWorker, except isCallMuted, which does its own null check.
     */
    var sipWorker: SoftphoneServiceWorker? = null
    var sipCallback: SipManager.ICallback? = null
    var serviceCallback: ISoftphoneInteractor.IServiceCallback? = null
    /**
     * Holds the config fetch started by register or reinit. cancelPendingRegistration uses it to
     * tell whether registration is still pending, and each new fetch cancels the previous one.
     */
    var registrationSubscription: Subscription? = null
    /**
     * The pending disconnect timer from scheduleTimeout. Null or unsubscribed means no timer is
     * pending, and disconnect and onConnectionStateChanged check this before stopping the service.
     */
    var timeoutSubscription: Subscription? = null
    var configurationSubscription: Subscription? = null
    /**
     * Set by restart and consumed once in onConnectionStateChanged. That happens when a settled
     * DISCONNECTED arrives and the service is not being stopped for lack of a background timer.
     */
    var reinitRequired = false
    /**
     * Set to true by makeCall and reset to false by hangUp. It is read in updateCallList
     * to decide whether dialing calls are cancelled.
     */
    val outgoingCallCanceled = AtomicBoolean(false)
    /**
     * Keyed by call id and always accessed under its own monitor. Entries are created lazily by
     * getCallStatistics and emptied all at once by getCallHistory.
     */
    val callStatistics = SparseArray<CallStatistics>()
    val logger: Logger = LoggerFactory.createLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)

    val lock = Any()

    /**
     * An existing worker is reused, and it is started only if it is not alive, so repeated calls
     * never start it twice. If it is already running, the callback it was started with stays in
     * place, and only the sipCallback field takes the new one.
     */
    override fun registerCallbacks(
        callback: SipManager.ICallback,
        serviceCallback: ISoftphoneInteractor.IServiceCallback
    ) {
        logger.trace("[SoftphoneInteractor.initSip]")

        if (sipWorker == null) {
            sipWorker = SoftphoneServiceWorker(
                context,
                userSessionManager,
                networkRepository,
                sipAnalyticsHelper,
                callAnalyticsHelper
            )
        }

        if (!sipWorker!!.isAlive()) {
            sipWorker!!.startWithCallback(callback)
        }

        stateManager.setInteractor(this)
        sipCallback = callback
        this.serviceCallback = serviceCallback
    }

    /**
     * Trace: for states 3 (not rejected), 4 (valid, flag false) and 1, the dialing call is hung up
     * and dropped, leaving [3, 1]. That gives one active and one confirmed call, so network
     * logging starts and the timer is cleared.
     */
    override fun updateCallList(list: ArrayList<CallState>) {
        val callList = list
            .filter {
                val ciscoGuid = it.ciscoGuid
                val sipCallId = it.sipCallId
                // State code 3 is the same code later counted as confirmed, so rejected calls are
                // removed before that count.
                val isValidState = it.callState == 3
                val isDialingState = it.callState == 4

                when {
                    ciscoGuid != null && sipCallId != null && isValidState &&
                        rejectedCallsRepository.isRejected(ciscoGuid, sipCallId) -> {
                        // The filter has side effects: hangUp runs on the worker and resets
                        // outgoingCallCanceled. Returning false drops the call from the counts,
                        // the timeout handling and the statistics below.
                        hangUp(it.callId)
                        logger.debug(
                            "Call with id=${it.callId} ciscoGuid=$ciscoGuid sipCallId=$sipCallId was marked as rejected.",
                            null
                        )
                        false
                    }

                    // compareAndSet(false, false) reads the flag atomically without changing it,
                    // so this branch runs only while outgoingCallCanceled is false. makeCall
                    // sets it to true as a call start is handed to the worker, and hangUp
                    // resets it to false.
                    isDialingState && Call.isValidState(it.callId) && outgoingCallCanceled.compareAndSet(
                        false, false
                    ) -> {
                        hangUp(it.callId)
                        logger.debug(
                            "Outgoing call with id=${it.callId} " +
                                "ciscoGuid=$ciscoGuid sipCallId=$sipCallId" +
                                " was already canceled by user before it established",
                            null
                        )

                        false
                    }

                    else -> {
                        true
                    }
                }
            }

        // Codes 0, 3, 4 and 5 count as active. Any other code, such as 1, does not, although such
        // calls still get statistics below.
        val activeCallsCount = callList.count { callState ->
            when (callState.callState) {
                0,
                3,
                4,
                5 -> true

                else -> false
            }
        }
        val confirmedCallsCount = callList.count { callState ->
            callState.callState == 3
        }

        when {
            confirmedCallsCount > 0 -> networkEventsLogger.start()
            else -> {
                // Stop tracking network events once no call is confirmed
                networkEventsLogger.stop()
            }
        }

        // This cancels the timer set by scheduleTimeout, so a pending disconnect cannot end an
        // ongoing call.
        if (activeCallsCount > 0) {
            logger.debug("Clear connection timeout timer, because we have active calls.", null)
            timeoutSubscription.unsubscribeQuietly()
        }
        // The presence time is stamped only when the call count has fallen to zero while the state
        // manager still reports an active session.
        if (activeCallsCount == 0 && stateManager.getActiveSessionCount() > 0) {
            globalStorage.setLastPresenceTime(System.currentTimeMillis())
        }

        // The state manager receives the count taken after filtering, so rejected and cancelled
        // calls are not included.
        stateManager.setCallState(activeCallsCount)

        // getCallStatistics creates missing entries, so every call that survives the filter gets
        // an entry, whatever its state.
        callList.forEach { callState ->
            val statistics = getCallStatistics(callState.callId)
            val callStateCode = callState.callState

            // isInitialSample is recomputed on every update, but networkChanged is sticky. A call
            // seen in state 0 and later in state 3 keeps networkChanged true.
            statistics.isInitialSample = callStateCode == 0
            statistics.networkChanged =
                statistics.networkChanged || statistics.isInitialSample ||
                callStateCode == 5
            // Each timestamp is written only while it is still -1. The first state 0 update fixes
            // the start, the first state 1 update fixes the end, and later updates leave both
            // alone.
            if (callStateCode == 0 && statistics.startTime == -1L) {
                statistics.startTime = System.currentTimeMillis()
            }
            if (callStateCode == 1 && statistics.endTime == -1L) {
                statistics.endTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Runs the same pipeline as register, but the last subscriber is SoftphoneCallbacks(this, 5)
     * instead of 3. Fetch errors first go to onErrorResumeNext, and anything left reaches
     * stateManager.onError on the main thread.
     */
    fun reinit() {
        logger.trace("[SoftphoneInteractor.reinit]")

        // The earlier fetch is cancelled first, so only the latest registration result reaches the
        // main thread.
        registrationSubscription.unsubscribeQuietly()
        registrationSubscription =
            (
                when {
                    configurationRepository.isCached -> configurationRepository.fetchDeviceConfig()
                    else -> configurationRepository.fetchServerConfig()
                }
                ).toRxJava1Single()
                .onErrorResumeNext(SoftphoneCallbacks(this, 1).func<Throwable, Single<SipConfiguration>>())
                .map(SoftphoneCallbacks(this, 2).func<SipConfiguration, SipConfiguration>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SoftphoneCallbacks(this, 5), stateManager::onError)
    }

    /**
     * The result is delivered on the main thread to SoftphoneCallbacks(this, 3). Calling it again
     * while a fetch is running restarts the fetch.
     */
    fun register() {
        logger.trace("[SoftphoneInteractor.register]")

        registrationSubscription.unsubscribeQuietly()
        registrationSubscription =
            (
                when {
                    configurationRepository.isCached -> configurationRepository.fetchDeviceConfig()
                    else -> configurationRepository.fetchServerConfig()
                }
                ).toRxJava1Single()
                .onErrorResumeNext(SoftphoneCallbacks(this, 1).func<Throwable, Single<SipConfiguration>>())
                .map(SoftphoneCallbacks(this, 2).func<SipConfiguration, SipConfiguration>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SoftphoneCallbacks(this, 3), stateManager::onError)
    }

    /**
     * The sound plays only while the state manager reports an active session. If the config fetch
     * is still running, cancelling it is enough and the worker is not asked. Otherwise the worker
     * gets CallControlConsumer code 5.
     */
    fun unregister(callId: Int) {
        logger.trace("[SoftphoneInteractor.unregister]")

        if (stateManager.getActiveSessionCount() > 0) {
            CallSoundManager.playSound(2)
        }

        if (cancelPendingRegistration()) {
            logger.info("It wasn't completely registered. Subscription was cancelled.", null)
            stateManager.onRegistrationCancelled()
        } else {
            logger.info("Registration was started. Unregister in worker.", null)
            runOnWorker(CallControlConsumer(callId, 5))
        }
    }

    /**
     * Returns silently if registerCallbacks has not run yet, without reporting a failure.
     */
    override fun makeCall(bundle: Bundle) {
        logger.debug(bundle.toString(), null)

        if (sipCallback == null) {
            return
        }

        stateManager.getConnectionState().run {
            when {
                !inProgress && state == ConnectionState.CONNECTED -> {
                    // The flag is set only if the worker exists, and before the start is handed
                    // to it: the worker reports the dialing call at once and cancels it while the
                    // flag is false.
                    if (sipWorker != null) {
                        outgoingCallCanceled.set(true)
                    }
                    runOnWorker(CallStartConsumer(0, bundle))
                }
                // Every path other than a ready connection reports a failure code and then
                // requests the call state. The code is 5 while connecting, 1 if the network is up, and 2
                // otherwise.
                inProgress && targetState == ConnectionState.CONNECTED -> {
                    sipCallback?.onCallFailed(5)
                    requestCallState()
                }
                networkRepository.isNetworkAvailable() -> {
                    sipCallback?.onCallFailed(1)
                    requestCallState()
                }
                else -> {
                    sipCallback?.onCallFailed(2)
                    requestCallState()
                }
            }
        }
    }

    /**
     * The configuration and the reinit flag go to the worker as serializable extras under two
     * keys. They are wrapped in CallStartConsumer code 1, while makeCall uses code 0 with the
     * caller's bundle.
     */
    fun sendConfiguration(config: SipConfiguration, reinit: Boolean) {
        val args = Bundle().apply {
            putSerializable("net.evvotec.sip.service.EXTRA_SIP_SETTINGS", config)
            putSerializable("net.evvotec.sip.service.EXTRA_REINIT_REQUIRED", reinit)
        }

        runOnWorker(CallStartConsumer(1, args))
    }

    /**
     * The field is read once into a local, so the null check and the call use the same reference
     * even if release clears the field in between. Returns true only when the action was handed
     * over; most callers ignore the result.
     */
    fun runOnWorker(consumer: Consumer<in SoftphoneServiceWorker>): Boolean {
        val worker = sipWorker
        if (worker != null) {
            consumer.accept(worker)
            return true
        }

        logger.warn(
            "SoftphoneServiceWorker is null, maybe it was removed on deinit, then skip action",
            null
        )
        return false
    }

    /**
     * Returns true only when a subscription exists and is still subscribed, and it then
     * unsubscribes it. The field is not cleared, so a second call returns false.
     */
    fun cancelPendingRegistration(): Boolean {
        if (registrationSubscription != null && !registrationSubscription!!.isUnsubscribed) {
            registrationSubscription!!.unsubscribe()
            return true
        }

        return false
    }

    /**
     * Tears down in a fixed order: timer, connection service (force_stop action), state manager,
     * callbacks, worker. After the worker is quit and nulled, every runOnWorker action is skipped
     * and isCallMuted returns false, until registerCallbacks builds a new worker.
     */
    override fun release() {
        logger.info("Deinit sip", null)
        timeoutSubscription?.run {
            unsubscribe()
            timeoutSubscription = null
        }

        val intent = callsDataMapper.createConnectionServiceIntent(context)
            .also { it.action = "net.evvotec.sip.call.action.force_stop" }
        context.stopService(intent)

        stateManager.reset()
        serviceCallback = null
        sipCallback = null
        if (sipWorker != null) {
            sipWorker!!.quit()
            sipWorker = null
        }
    }

    /**
     * Acts only when no disconnect timer is pending. A connection that is not yet DISCONNECTED is
     * disconnected through the state manager. An already disconnected one stops the service, but
     * only while the app is in the background.
     */
    override fun disconnect() {
        logger.trace("[SoftphoneInteractor.disconnect]")

        if (timeoutSubscription.isUnsubscribedOrNull()) {
            when {
                stateManager.getConnectionState().state != ConnectionState.DISCONNECTED -> stateManager.disconnect()
                appStateRepository.getVisibility().isBackground && timeoutSubscription.isUnsubscribedOrNull() -> {
                    serviceCallback?.stop()
                }
            }
        }
    }

    /**
     * The CallState is mapped to CallInfo and bundled with the creation info into the connection
     * service intent. It is started through startServiceCompat, which also receives
     * appConfigRepository.
     */
    override fun startCall(state: CallState, info: CallCreationInfo) {
        logger.trace("[SoftphoneInteractor.notifyNewIncomingCall]")

        // The phone account is registered by NativeCallConnectionInteractor when it first hands a call to Telecom.
        callsDataMapper.apply {
            context.startServiceCompat(
                createConnectionServiceIntent(context)
                    .also { it.action = "net.evvotec.sip.call.incoming" }
                    .apply { putExtras(toBundle(toCallInfo(state), info)) },
                appConfigRepository
            )
        }
    }

    /**
     * Only sets things up for a reconnect. Because reinitRequired is true, the DISCONNECTED report
     * that follows stateManager.disconnect makes onConnectionStateChanged call scheduleTimeout(0,
     * true), unless the service is stopped first.
     */
    override fun restart(callId: Int, requireUpdateSipSettings: Boolean, dropCalls: Boolean) {
        logger.debug(
            "requireUpdateSipSettings:$requireUpdateSipSettings\ndropCalls:$dropCalls",
            null
        )
        if (requireUpdateSipSettings) {
            configurationRepository.clearConfiguration()
        }
        reinitRequired = true
        if (dropCalls) {
            stateManager.onCallEnded(callId)
        }
        stateManager.disconnect()
    }

    override fun hangUp(callId: Int) {
        // The flag is reset before the worker is asked, so the next updateCallList sees it as
        // false.
        outgoingCallCanceled.set(false)
        runOnWorker(CallControlConsumer(callId, 0))
    }

    /**
     * Each wrapper passes its own code to CallControlConsumer: hangUp 0, removeCallFromConference
     * 1, park 2, answerCall 3, toggleHold 4 and unregister 5.
     */
    override fun removeCallFromConference(callId: Int) {
        runOnWorker(CallControlConsumer(callId, 1))
    }

    override fun toggleHold(callId: Int) {
        runOnWorker(CallControlConsumer(callId, 4))
    }

    override fun park(callId: Int) {
        runOnWorker(CallControlConsumer(callId, 2))
    }

    /**
     * Requires registerCallbacks to have run, because sipCallback!! throws otherwise. A call is
     * dropped only on a settled connection with a valid call state. Otherwise, failure code 7 or 5
     * is reported and the call state is requested.
     */
    override fun answerCall(callId: Int) {
        val connectionState = stateManager.getConnectionState()
        val canDrop = !connectionState.inProgress && connectionState.state == ConnectionState.CONNECTED
        val canSwapHolds = connectionState.inProgress && connectionState.targetState == ConnectionState.CONNECTED
        when {
            canDrop && Call.isValidState(callId) -> runOnWorker(CallControlConsumer(callId, 3))

            // Trace: with a settled DISCONNECTED state, canSwapHolds is false, so any callId
            // reports code 7, except -4, which falls through and reports 5.
            !canSwapHolds && callId != -4 -> {
                sipCallback!!.onCallFailed(7)
                requestCallState()
            }

            else -> {
                sipCallback!!.onCallFailed(5)
                requestCallState()
            }
        }
    }

    override fun dropConference() {
        runOnWorker(DropConferenceConsumer(0))
    }

    /**
     * Also the final step of the failure paths in makeCall and answerCall, so those paths do
     * nothing further once the worker is gone.
     */
    override fun requestCallState() {
        runOnWorker(DropConferenceConsumer(1))
    }

    /**
     * Passes false for reinit, and scheduleTimeout calls stateManager.setConnected even when the
     * timeout is zero.
     */
    override fun setSessionTimeout(timeoutMillis: Long) = scheduleTimeout(timeoutMillis, false)

    /**
     * The second integer of CallActionConsumer means something different for each code: the held
     * call id for 0, the DTMF code for 1, and the destination call id for 2.
     */
    override fun createConference(callId: Int, holdCallId: Int) {
        runOnWorker(CallActionConsumer(callId, holdCallId, 0))
    }

    override fun sendDtmf(callId: Int, dtmfCode: Int) {
        runOnWorker(CallActionConsumer(callId, dtmfCode, 1))
    }

    override fun warmTransfer(callId: Int, destCallId: Int) {
        runOnWorker(CallActionConsumer(callId, destCallId, 2))
    }

    override fun blindTransfer(callId: Int, callAddress: String?) {
        runOnWorker(BlindTransferConsumer(callId, callAddress))
    }

    override fun setCallMuted(callId: Int, muted: Boolean) {
        runOnWorker(
            SetCallFlagConsumer(callId, muted)
        )
    }

    /**
     * The presenter is handed to the worker together with the request, so results reach it from
     * the worker side.
     */
    override fun sendCallThrough(callThroughInfo: CallThroughInfo, presenter: CallThroughSipInfoCallback) {
        runOnWorker(CallThroughRequestConsumer(callThroughInfo, presenter))
    }

    /**
     * The user id is converted with toRxJava1Single to match the RxJava 1 types used in this
     * class.
     */
    override fun getCurrentUserId(): Single<String> =
        contactRepository.getCurrentUserDelegate().getUserId().toRxJava1Single()

    override fun getConnectionState(): SipConnectionState {
        return stateManager.getConnectionState()
    }

    override fun observeState(): Observable<SipConnectionState> {
        return stateManager.connectionStateSubject()
    }

    /**
     * With no worker, the fallback is false, so a call reads as not muted after release.
     */
    override fun isCallMuted(callId: Int): Boolean {
        val worker = sipWorker
        return if (worker != null) worker.sipManager.sipEngine.isCallMuted(callId) else false.also {
            logger.warn(
                "SoftphoneServiceWorker is null, maybe it was removed on deinit, then skip action and return fallback value.",
                null
            )
        }
    }

    /**
     * Only sends a local broadcast, and the worker is not involved.
     */
    override fun refreshCalls() {
        BaseBroadcastReceiver.sendLocalBroadcast(
            context,
            Intent("net.evvotec.sip.broadcast.action_need_to_show_dialog")
        )
    }

    /**
     * Uses the same -1 filter as getCallHistory but leaves the table intact. The returned objects
     * are the same instances that updateCallList keeps changing.
     */
    override fun getActiveCalls(): ArrayList<CallStatistics> {
        val activeCalls = ArrayList<CallStatistics>()

        synchronized(callStatistics) {
            for (i in 0 until callStatistics.size()) {
                val stats = callStatistics.valueAt(i)
                if (stats.callId != -1L) {
                    activeCalls.add(stats)
                }
            }
        }

        return activeCalls
    }

    /**
     * The network type and availability are recorded only when the entry is first created. Later
     * network changes do not update these fields here.
     */
    override fun getCallStatistics(callId: Int): CallStatistics {
        synchronized(callStatistics) {
            var stats = callStatistics.get(callId)
            if (stats == null) {
                val currentNetworkStatus = networkRepository.getNetworkStatus()
                val networkStatus = currentNetworkStatus.type is NetworkStatus.Type.WiFi
                val networkIsAvailable = networkRepository.isNetworkAvailable()
                stats = CallStatistics(callId.toLong(), networkStatus, networkIsAvailable)
                callStatistics.append(callId, stats)
            }

            return stats
        }
    }

    /**
     * Drains the table: it returns the entries whose callId is not -1, then clears everything,
     * including skipped entries. Later getCallStatistics calls start fresh entries.
     */
    override fun getCallHistory(): ArrayList<CallStatistics> {
        val callHistory = ArrayList<CallStatistics>()

        synchronized(callStatistics) {
            for (i in 0 until callStatistics.size()) {
                val stats = callStatistics.valueAt(i)
                if (stats.callId != -1L) {
                    callHistory.add(stats)
                }
            }
            callStatistics.clear()
        }

        return callHistory
    }

    override fun rejectCallGlobally(info: CallInfo) {
        // The task runs on the io scheduler. Errors go to DefaultCompletableSubscriber with this
        // logger.
        // Rejects the call globally (worker message 20). The user's extension is read first,
        // which is why this runs on the io scheduler.
        Completable.fromAction {
            val args = Bundle().apply {
                putInt("call_id", info.id)
                putString("sip_proxy", globalStorage.getSipDomain())
                putString("caller_display_name", info.callerName)
                putString("user_extension_number", contactRepository.getCurrentUserDelegate().getUserId().blockingGet())
                putString("callee", info.callee)
            }
            // Whether the worker exists is checked when the io task runs, not when
            // rejectCallGlobally is called. A release in between drops the message.
            runOnWorker { worker -> worker.sendBundleMessage(20, args) }
        }
            .subscribeOn(Schedulers.io())
            .subscribe(DefaultCompletableSubscriber(logger))
    }

    /**
     * Any earlier timer is cancelled first. A zero or negative timeout leaves no timer pending,
     * but setConnected still runs, which is how onConnectionStateChanged triggers a reinit with
     * scheduleTimeout(0, true).
     */
    fun scheduleTimeout(timeoutMillis: Long, isReInitRequired: Boolean) {
        logger.debug("timeout: $timeoutMillis; isReInitRequired: $isReInitRequired", null)
        timeoutSubscription.unsubscribeQuietly()
        if (timeoutMillis > 0) {
            timeoutSubscription =
                Completable.timer(timeoutMillis, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .subscribe(
                        {
                            // The timer has fired, so its subscription is cleared. The
                            // interactor disconnects only while the app is in the background.
                            timeoutSubscription = null
                            // Because the field was cleared above, disconnect sees no pending
                            // timer and is allowed to act.
                            logger.debug("Disconnect timer trigger", null)
                            if (appStateRepository.getVisibility().isBackground) {
                                disconnect()
                            }
                        },
                        SoftphoneCallbacks(this, 4)
                    )
        }

        stateManager.setConnected(isReInitRequired)
    }

    /**
     * Ignores transitional reports and acts only when state equals targetState and nothing is in
     * progress. On CONNECTED it queues FCM registration. On DISCONNECTED it stops all sounds.
     */
    override fun onConnectionStateChanged(state: SipConnectionState) {
        logger.info("Connection state changed: ${state.state}", null)

        if (state.state != state.targetState || state.inProgress) {
            return
        }

        when (state.state) {
            ConnectionState.CONNECTED -> {
                FcmRegistrationWorker.enqueueRegistration(workManager)
            }

            ConnectionState.DISCONNECTED -> {
                CallSoundManager.stopAllSounds()
                when {
                    // Background with no timer stops the service and leaves reinitRequired set.
                    // Otherwise a pending reinit is consumed and the connection is marked for
                    // reinit without a timer.
                    appStateRepository.getVisibility().isBackground && timeoutSubscription.isUnsubscribedOrNull() -> {
                        serviceCallback?.stop()
                    }

                    reinitRequired -> {
                        reinitRequired = false
                        scheduleTimeout(0, true)
                    }
                }
            }
            else -> Unit
        }
    }
}
