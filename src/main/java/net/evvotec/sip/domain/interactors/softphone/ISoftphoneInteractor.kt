/*
 * Declares the softphone call-control contract: connection state, call lists and statistics,
 * per-call actions keyed by an Int call id, and service lifecycle. Callers register a
 * SipManager.ICallback together with an IServiceCallback. Connection state can be read once
 * through getConnectionState or followed over time through observeState.
 */
package net.evvotec.sip.domain.interactors.softphone

import android.os.Bundle
import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.ui.mvp.presenters.CallThroughSipInfoCallback
import net.evvotec.sip.domain.model.call.CallCreationInfo
import net.evvotec.sip.domain.model.call.CallInfo
import net.evvotec.sip.domain.model.call.CallThroughInfo
import net.evvotec.sip.domain.model.softphone.SipConnectionState
import net.evvotec.sip.service.CallState
import net.evvotec.sip.service.CallStatistics
import net.evvotec.sip.sip.SipManager
import rx.Single

interface ISoftphoneInteractor {

    /**
     * Service-level callback that is passed alongside the SIP callback in registerCallbacks and
     * carries an auth-error signal and a stop request.
     */
    interface IServiceCallback {
        fun onAuthError()
        fun stop()
    }

    fun refreshCalls()
    fun getConnectionState(): SipConnectionState
    fun dropConference()
    fun disconnect()
    fun requestCallState()
    fun setSessionTimeout(timeoutMillis: Long)
    fun getActiveCalls(): ArrayList<CallStatistics>
    fun updateCallList(list: ArrayList<CallState>)
    fun getCallHistory(): ArrayList<CallStatistics>
    fun registerCallbacks(callback: SipManager.ICallback, serviceCallback: IServiceCallback)
    fun setCallMuted(callId: Int, isMuted: Boolean)
    fun getCallStatistics(callId: Int): CallStatistics
    /**
     * Returns rx.Single from the RxJava 1 package, while observeState uses RxJava 3, so callers
     * need operators from the matching library or a conversion.
     */
    fun getCurrentUserId(): Single<String>
    fun observeState(): Observable<SipConnectionState>
    fun sendCallThrough(
        callThroughInfo: CallThroughInfo,
        callback: CallThroughSipInfoCallback
    )

    fun startCall(state: CallState, callInfo: CallCreationInfo)
    fun rejectCallGlobally(callInfo: CallInfo)
    fun restart(
        callId: Int,
        requireUpdateSipSettings: Boolean,
        dropCalls: Boolean
    )

    fun createConference(callId: Int, holdCallId: Int)
    fun blindTransfer(callId: Int, callAddress: String?)
    fun warmTransfer(callId: Int, destCallId: Int)
    fun sendDtmf(callId: Int, dtmfCode: Int)
    fun park(callId: Int)
    fun hangUp(callId: Int)
    fun toggleHold(callId: Int)
    fun isCallMuted(callId: Int): Boolean
    fun release()
    fun makeCall(bundle: Bundle)
    fun removeCallFromConference(callId: Int)
    fun answerCall(callId: Int)
}
