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

    interface IServiceCallback {
        fun onAuthError()
        fun stop()
    }

    fun refreshCalls()
    fun getConnectionState(): SipConnectionState
    fun initialize()
    fun disconnect()
    fun reconnect()
    fun setSessionTimeout(timeoutMillis: Long)
    fun getActiveCalls(): ArrayList<CallStatistics>
    fun updateCallList(list: ArrayList<CallState>)
    fun getCallHistory(): ArrayList<CallStatistics>
    fun registerCallbacks(callback: SipManager.ICallback, serviceCallback: IServiceCallback)
    fun setCallMuted(callId: Int, isMuted: Boolean)
    fun getCallStatistics(callId: Int): CallStatistics
    fun getCurrentUserId(): Single<String>
    /**
     * This returns an RxJava 3 Observable, while getCurrentUserId returns an RxJava 1 rx.Single,
     * so callers need a different operator set for each.
     */
    fun observeState(): Observable<SipConnectionState>
    /**
     * The outcome of the request is reported through the callback.
     */
    fun sendCallThrough(
        callThroughInfo: CallThroughInfo,
        callback: CallThroughSipInfoCallback
    )

    fun startCall(state: CallState, callInfo: CallCreationInfo)
    fun processIncomingCall(callInfo: CallInfo)
    fun setCallFlags(
        callId: Int,
        requireUpdateSipSettings: Boolean,
        dropCalls: Boolean
    )

    fun updateStatus(callId: Int, status: Int)
    fun updateRemoteName(callId: Int, remoteName: String?)
    fun updateAudioState(callId: Int, audioState: Int)
    fun updateCallQuality(callId: Int, quality: Int)
    fun acceptCall(callId: Int)
    fun cancelCall(callId: Int)
    fun endCall(callId: Int)
    fun isCallActive(callId: Int): Boolean
    fun release()
    fun restoreState(activeCalls: Bundle)
    fun declineCall(callId: Int)
    fun removeCall(callId: Int)
}
