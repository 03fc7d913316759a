/*
 * Connects the softphone controller and service interfaces to ISoftphoneInteractor, and sends SIP
 * engine events on to every registered ISoftphoneServiceCallback. Setup is lazy. The first command
 * or addCallback registers this object with the interactor on the main thread and blocks the
 * caller until that is done. stop clears the flag, so the next command registers again. Each
 * change to the call list pauses music, fills in missing statistics ids and may trigger a feedback
 * refresh. The listener set is shared across threads and is only touched while locked on itself.
 */
package net.evvotec.sip.domain.interactors.softphone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor
import net.evvotec.sip.ui.mvp.presenters.CallThroughSipInfoCallback
import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.domain.interactors.call.ISoftphoneService
import net.evvotec.sip.domain.interactors.call.ISoftphoneServiceCallback
import net.evvotec.sip.domain.model.call.CallCreationInfo
import net.evvotec.sip.domain.model.call.CallInfo
import net.evvotec.sip.domain.model.call.CallThroughInfo
import net.evvotec.sip.domain.model.call.RateCallIssueData
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.gcm.IncomingCallFcmData
import net.evvotec.sip.domain.model.sip.CallStats
import net.evvotec.sip.domain.model.softphone.ConnectionState
import net.evvotec.sip.domain.model.softphone.SipConnectionState
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.service.AnswerState
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState
import net.evvotec.sip.sip.SipManager
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.ui.runOnMainThread
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class SoftphoneDispatcher(
    private val context: Context,
    private val interactor: ISoftphoneInteractor,
    private val notificationsRepository: INotificationsRepository,
    private val callsDataMapper: CallsDataMapper,
    private val callQualityFeedbackInteractor: ICallQualityFeedbackInteractor,
    private val appStateRepository: IAppStateRepository,
) : ISoftphoneController, ISoftphoneService, SipManager.ICallback,
    ISoftphoneInteractor.IServiceCallback {
    private val logger by lazyLogger(AppSoftwareLevel.Service, AppFeature.User.Calls)
    /**
     * Holds the one current-user-id subscription created by makeCall. stop unsubscribes it, which
     * lets makeCall create a new one later.
     */
    private var stateSubscription: Subscription? = null
    /**
     * Makes sure the pause broadcast goes out once for each run of calls. It is cleared when the
     * call count drops to zero, so the next call pauses music again.
     */
    private var musicPaused = false

    /**
     * Set when registration is started and reset by stop. compareAndSet lets only one caller run
     * onInit each time.
     */
    private val initStarted = AtomicBoolean(false)
    /**
     * A HashSet, so adding the same listener twice keeps one entry. Every access is inside
     * synchronized(callbacks).
     */
    private val callbacks = HashSet<ISoftphoneServiceCallback>()

    override fun addCallback(cb: ISoftphoneServiceCallback) {
        // Registers with the interactor before the listener is stored, so engine events can reach
        // the set.
        initialize()
        synchronized(callbacks) { callbacks.add(cb) }
    }

    override fun removeCallback(cb: ISoftphoneServiceCallback) {
        synchronized(callbacks) { callbacks.remove(cb) }
    }

    /**
     * Does the same blocking registration as initialize. disconnect, resetCallState and restart
     * use it.
     */
    private fun initializeAsync() {
        if (initStarted.compareAndSet(false, true)) {
            runOnMainThreadAndWait(this::onInit)
        }
    }

    private fun initialize() {
        if (initStarted.compareAndSet(false, true)) {
            runOnMainThreadAndWait(this::onInit)
        }
    }

    /**
     * On the main thread the action runs inline. Posting it and then waiting would deadlock,
     * because the looper could not run the post while it is blocked. From any other thread the
     * action is posted and the caller waits on the latch.
     */
    private fun runOnMainThreadAndWait(action: () -> Unit) {
        logger.logDebug("Starting SIP initialization...", null)
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action()
        } else {
            val latch = CountDownLatch(1)
            Handler(Looper.getMainLooper()).post {
                try {
                    action()
                } finally {
                    // Counting down in finally releases the waiting caller even if the action
                    // throws. The exception then surfaces on the main thread, not on the caller's
                    // thread.
                    latch.countDown()
                }
            }
            latch.await()
        }
        logger.logDebug("SIP initialized", null)
    }

    private fun onInit() {
        // Passes this dispatcher for both callback parameters, so engine and service events arrive
        // at the overrides below.
        interactor.registerCallbacks(this, this)
    }

    override fun onCallParked(callId: Int, extension: String?) {
        logger.logObjectDebug("sessionId:${callId}ext:$extension", null)
        // Listeners run on the calling thread while the lock is held. A listener must not add or
        // remove callbacks from inside this loop, because the set would then change during
        // iteration.
        synchronized(callbacks) {
            for (cb in callbacks) {
                cb.onCallParked(callId, extension)
            }
        }
    }

    override fun onCallInfoReceived(ciscoGuid: String?, sipCallId: String?) {
        synchronized(callbacks) {
            for (cb in callbacks) {
                // Engine call info is sent on to listeners as onCallIdsChanged, with the argument
                // order kept.
                cb.onCallIdsChanged(ciscoGuid, sipCallId)
            }
        }
    }

    override fun onCallFailed(errorCode: Int) {
        logger.logObjectDebug("[errorCode:$errorCode]", null)
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onCallsError(errorCode)
            }
        }
    }

    override fun onAuthError() {
        synchronized(callbacks) {
            for (cb in callbacks) {
                // An authentication failure reaches listeners as error code 6.
                cb.onCallsError(6)
            }
            // The foreground notification is stopped only when no listener is registered to handle
            // the error.
            if (callbacks.isEmpty()) {
                notificationsRepository.stopForeground()
            }
        }
    }

    override fun onCallStats(
        callId: Int,
        statIndex: Int,
        sipCallStatistics: CallStats,
    ) {
        logger.logMessage("[SoftphoneDispatcher.onStatisticsUpdate]")

        var callQuality = CallQuality.NOT_READY
        var hasNoChanges = false
        // With a negative callId the statistics are not touched, and listeners get NOT_READY with
        // hasNoChanges false.
        if (callId >= 0) {
            val callStatistics = interactor.getCallStatistics(callId)
            callStatistics.updateStats(statIndex, sipCallStatistics)
            val mos = sipCallStatistics.mosLatest
            if (sipCallStatistics.mosIsReady) {
                // Example MOS values: 4.0 gives HIGH, 3.5 gives MEDIUM, 3.0 gives LOW because of
                // the strict comparison, and 0.0 or below gives UNACCEPTABLE. If mosIsReady is
                // false the result stays NOT_READY, although the stats were still updated.
                callQuality = when {
                    mos >= 4.0 -> CallQuality.HIGH
                    mos > 3.0 -> CallQuality.MEDIUM
                    mos > 0.0 -> CallQuality.LOW
                    else -> CallQuality.UNACCEPTABLE
                }
            }
            // True only when updateStats raised neither the stat-change flag nor the MOS-change
            // flag.
            hasNoChanges = !(callStatistics.hasStatChange || callStatistics.hasMosChange)
        }
        synchronized(callbacks) {
            for (cb in callbacks) {
                cb.onCallQualityChanged(callQuality, hasNoChanges)
            }
        }
    }

    override fun onCallStateChanged(callInfo: CallState, activeCalls: ArrayList<CallState>) {
        initialize()
        // In the foreground the call is started at once, with the current time in the last
        // creation field. In the background it is left for handleIncomingCallPush.
        if (appStateRepository.getVisibility().isForeground) {
            interactor.startCall(
                callInfo,
                CallCreationInfo(
                    true,
                    -1L,
                    -1L,
                    System.currentTimeMillis(),
                )
            )
        } else {
            logger.logObjectDebug("notifyNewIncomingCall skipped, it will be handled by push later: $callInfo", null)
        }
        // Runs whether or not the call was started, so the list handling below always sees the
        // engine's active calls.
        onCallsChanged(activeCalls)
    }

    override fun onCallsChanged(calls: ArrayList<CallState>) {
        // Slot 0 counts incoming calls and slot 1 counts active ones; any other state is ignored.
        // Example: states 3, 4 and 2 give incoming 1, active 1 and validCalls 2.
        val counters = IntArray(2)
        for (call in calls) {
            // State 3 counts as incoming; states 0, 4 and 5 count as active
            when (call.callState) {
                3 -> counters[0]++
                0, 4, 5 -> counters[1]++
            }
        }
        logger.logObjectDebug("[incoming:${counters[0]}, active:${counters[1]}]", null)

        val validCalls = counters[0] + counters[1]
        if (validCalls > 0) {
            if (!musicPaused) {
                // Ask music players to pause while calls are in progress
                val intent = Intent("com.android.music.musicservicecommand")
                intent.putExtra("command", "pause")
                context.sendBroadcast(intent)
                musicPaused = true
            }
        } else {
            musicPaused = false
        }

        synchronized(callbacks) {
            for (cb in callbacks) {
                // Each listener's update is posted to the main thread, so it may arrive after this
                // method returns. Every listener gets the same ArrayList.
                runOnMainThread { cb.onCallsListUpdated(calls) }
            }
        }
        interactor.updateCallList(calls)

        for (call in calls) {
            val callId = call.callId
            val callStatistics = interactor.getCallStatistics(callId)

            // Missing ids are filled in only when the call has both sipCallId and ciscoGuid.
            // sipCallId goes into remoteAddress and ciscoGuid into codec, and getRateCallIssueData
            // reads them back from there.
            if (callStatistics.remoteAddress == null || callStatistics.codec == null) {
                val sipCallId = call.sipCallId
                if (sipCallId != null) {
                    val ciscoGuid = call.ciscoGuid
                    if (ciscoGuid != null) {
                        callStatistics.remoteAddress = sipCallId
                        callStatistics.codec = ciscoGuid
                    }
                }
            }
        }

        val hasActiveCalls = callsDataMapper
            .filterCallStates(calls)
            .isNotEmpty()
        // The call list is refreshed only when no calls pass the mapper's filter, the history is
        // non-empty and the feedback interactor wants feedback.
        if (!hasActiveCalls) {
            val callHistory = interactor.getCallHistory()
            if (callHistory.isNotEmpty() && callQualityFeedbackInteractor.shouldShowFeedback(callHistory)) {
                interactor.refreshCalls()
            }
        }
    }

    override fun dropConference() {
        initialize()
        interactor.dropConference()
    }

    override fun makeCall(address: String, code: String?) {
        initialize()
        val subscription = stateSubscription
        // Reuses a live subscription, so repeated calls do not add more subscriptions. The emitted
        // value is ignored and errors are only logged.
        if (subscription == null || subscription.isUnsubscribed) {
            stateSubscription = interactor.getCurrentUserId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { error -> logger.logObjectDebug(error.toString(), null) })
        }

        interactor.makeCall(Bundle().apply {
            putString("net.evvotec.sip.service.EXTRA_CALL_ADDRESS", address)
            putString("net.evvotec.sip.service.EXTRA_CALL_DTMF_CODE", code)
        })
    }

    override fun handleIncomingCallPush(data: IncomingCallFcmData) {
        initialize()
        // The ring timeout is applied before the call is started. resetCallState and
        // restart put it back to 0.
        interactor.setSessionTimeout(RING_TIMEOUT)
        // Builds a placeholder call with id -4 and state 3, which onCallsChanged counts as
        // incoming. It is started with the push arrival time and data.expires.
        val callInfo = CallState(
            -4,
            true,
            data.sipCallId,
            data.ciscoGuid,
            data.callerId,
            null,
            3,
            false,
            AnswerState.NOT_ANSWERING,
            false,
            0L,
            0L,
            data.callerDisplayName,
            null,
            null,
            null,
            data.isCallVerified,
            data.callForwardDisplayName,
            data.callForwardReason,
            data.callType,
            // The push carries no forwarded-from address or fallback number.
            null,
            null,
        )
        interactor.startCall(
            callInfo,
            CallCreationInfo(
                true,
                System.currentTimeMillis(),
                data.expires,
                -1L,
            )
        )
    }

    override fun toggleHold(callId: Int) {
        initialize()
        interactor.toggleHold(callId)
    }

    override fun completeAnsweringCall(callId: Int) {
        initialize()
        interactor.answerCall(callId)
    }

    override fun park(callId: Int) {
        initialize()
        interactor.park(callId)
    }

    /**
     * A local reject is a plain hang-up of the call, unlike rejectGlobally.
     */
    override fun rejectLocally(callId: Int) {
        initialize()
        interactor.hangUp(callId)
    }

    override fun splitConferenceCall(callId: Int) {
        initialize()
        interactor.removeCallFromConference(callId)
    }

    override fun disconnect() {
        // If stop has run, disconnect registers again before disconnecting.
        initializeAsync()
        interactor.disconnect()
    }

    override fun requestCallState() {
        initialize()
        interactor.requestCallState()
    }

    override fun startConference(callId: Int, secondCallId: Int) {
        initialize()
        interactor.createConference(callId, secondCallId)
    }

    override fun transferToCall(callId: Int, secondCallId: Int) {
        initialize()
        interactor.warmTransfer(callId, secondCallId)
    }

    override fun playDtmfTone(callId: Int, dtmf: Char) {
        initialize()
        // The SIP engine takes a key code: 0-9 for digits, 10 for '*' and 11 for '#', as the keypad sends it in dtmf.
        interactor.sendDtmf(callId, dtmf.code)
    }

    override fun performBlindTransfer(callId: Int, callAddress: String) {
        initialize()
        interactor.blindTransfer(callId, callAddress)
    }

    override fun rejectGlobally(callInfo: CallInfo) {
        initialize()
        interactor.rejectCallGlobally(callInfo)
    }

    override fun resetCallState() {
        initializeAsync()
        interactor.setSessionTimeout(0L)
    }

    override fun restart(callId: Int, requireUpdateSipSettings: Boolean, dropCalls: Boolean) {
        initializeAsync()
        // The ring timeout is cleared only after the interactor's restart returns.
        interactor.restart(callId, requireUpdateSipSettings, dropCalls)
        interactor.setSessionTimeout(0L)
    }

    override fun stop() {
        // Only the first stop after initialization releases anything. A stop before
        // initialization, or a second stop, does nothing.
        if (initStarted.compareAndSet(true, false)) {
            RxExtensions.unsubscribeQuietly(stateSubscription)
            interactor.release()
        }
    }

    override fun isCallMuted(callId: Int): Boolean {
        // The query and mute methods from here on do not call initialize. They go straight to the
        // interactor.
        return interactor.isCallMuted(callId)
    }

    override fun isCallAvailable(callId: Int): Boolean {
        return interactor.isCallMuted(callId)
    }

    override fun isMuted(callId: Int): Boolean {
        return interactor.isCallMuted(callId)
    }

    override fun getConnectionState(): SipConnectionState {
        return interactor.getConnectionState()
    }

    override fun observeConnectionState(): Observable<SipConnectionState> {
        // Returns the interactor's Observable as it is, without adding a scheduler.
        return interactor.observeState()
    }

    override fun setMuted(callId: Int, isMuted: Boolean) {
        interactor.setCallMuted(callId, isMuted)
    }

    override fun requestCallThrough(
        callThroughInfo: CallThroughInfo,
        callback: CallThroughSipInfoCallback,
    ) {
        interactor.sendCallThrough(callThroughInfo, callback)
    }

    override fun getRegistrationState(): Int {
        val state = interactor.getConnectionState()
        logger.logObjectDebug("[mSipConnectionState: $state]", null)
        // SipConnectionState tracks a single (primary) connection.
        val useSecondary = false
        // useSecondary is fixed to false, so CONNECTED returns 2 and every other state returns 0.
        return if (useSecondary && state.state == ConnectionState.CONNECTED) {
            1
        } else if (!useSecondary && state.state == ConnectionState.CONNECTED) {
            2
        } else {
            0
        }
    }

    override fun getRateCallIssueData(): RateCallIssueData? {
        val calls = interactor.getActiveCalls()
        // Entries from getActiveCalls are still filtered on isActive. The result is null if none
        // pass the filter.
        val activeCalls = calls.filter { it.isActive }
        if (activeCalls.isEmpty()) {
            callsDataMapper.logger.logDebug("Rate call issue data requested, but active calls statistics are empty", null)
            return null
        }
        // Uses the first active entry. Its remoteAddress and codec hold the sipCallId and
        // ciscoGuid stored by onCallsChanged.
        val statistics = activeCalls.firstOrNull()
        val sipCallId = statistics?.remoteAddress
        val ciscoGuid = statistics?.codec
        if (sipCallId != null && ciscoGuid != null) {
            // The flag is true only when the unfiltered list has exactly one entry. Two calls with
            // one of them active gives false.
            return RateCallIssueData(sipCallId, ciscoGuid, calls.size == 1)
        }
        callsDataMapper.logger.logDebug(
            "Rate call issue data requested, but calls ids are empty, sipCallId: $sipCallId, ciscoGuid: $ciscoGuid",
            null
        )
        return null
    }

    companion object {
        /**
         * handleIncomingCallPush passes this to setSessionTimeout. resetCallState and restart set
         * the timeout back to 0.
         */
        private const val RING_TIMEOUT = 8000L
    }
}
