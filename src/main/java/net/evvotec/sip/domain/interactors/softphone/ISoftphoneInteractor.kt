package net.evvotec.sip.domain.interactors.softphone

import android.os.Bundle
import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.domain.model.call.CallCreationInfo
import net.evvotec.sip.domain.model.call.CallInfo
import net.evvotec.sip.domain.model.call.CallThroughInfo
import net.evvotec.sip.domain.model.softphone.SipConnectionState
import net.evvotec.sip.service.CallState
import net.evvotec.sip.service.CallStatistics
import net.evvotec.sip.sip.SipManager
import rx.Single

interface ISoftphoneInteractor {

    interface IServiceCallback {
        fun onAuthError()
        fun stop()
    }

    fun refreshCalls()
    fun getConnectionState(): SipConnectionState?
    fun initialize()
    fun disconnect()
    fun reconnect()
    fun setSessionTimeout(timeoutSeconds: Long)
    fun getActiveCalls(): ArrayList<CallInfo>
    fun updateCallList(callList: ArrayList<CallInfo>)
    fun getCallHistory(): ArrayList<CallInfo>
    fun registerCallbacks(callback: SipManager.ICallback, serviceCallback: IServiceCallback)
    fun setCallMuted(callId: Int, isMuted: Boolean)
    fun getCallStatistics(callId: Int): CallStatistics?
    fun getCurrentUserId(): Single<Int?>
    /**
     * This returns an RxJava 3 Observable, while getCurrentUserId returns an RxJava 1 rx.Single,
     * so callers need a different operator set for each.
     */
    fun observeState(): Observable<SipConnectionState>
    /**
     * cancelSubject is a plain () -> Unit callback.
     */
    fun sendCallThrough(
        callThroughInfo: CallThroughInfo,
        cancelSubject: () -> Unit
    )

    fun startCall(state: CallState, callInfo: CallCreationInfo)
    fun processIncomingCall(callInfo: CallInfo)
    fun setCallFlags(
        callId: Int,
        activeCallExists: Boolean,
        shouldHoldCurrentCall: Boolean
    )

    fun updateStatus(callId: Int, status: Int)
    fun updateRemoteName(callId: Int, remoteName: String)
    /**
     * callId is the second parameter here and in updateCallQuality, but the first in updateStatus
     * and updateRemoteName.
     */
    fun updateAudioState(state: Int, callId: Int)
    fun updateCallQuality(level: Int, callId: Int)
    fun acceptCall(callId: Int)
    fun cancelCall(callId: Int)
    fun endCall(callId: Int)
    fun isCallActive(callId: Int): Boolean
    fun release()
    fun restoreState(activeCalls: Bundle)
    fun declineCall(callId: Int)
    fun removeCall(callId: Int)
}
