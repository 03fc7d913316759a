package net.evvotec.sip.domain.interactors.call

import net.evvotec.sip.domain.model.call.CallInfo
import net.evvotec.sip.domain.model.call.RateCallIssueData

/**
 * Per-call methods take a callId, but sendCallMessage takes a callDisplayId.
 */
interface ISoftphoneService : IConnectionStateService {
    fun acceptCall(callId: Int)

    fun declineCall(callId: Int)

    fun hangUpCall(callId: Int)

    fun muteCall(callId: Int)

    fun resumeCall(callId: Int)

    fun setCallDuration(callId: Int, duration: Int)

    fun setCallMuted(callId: Int, isMuted: Boolean)

    fun setCallQuality(callId: Int, quality: Int)

    fun setCallState(callId: Int, state: Int)

    fun getRateCallIssueData(): RateCallIssueData?

    fun isCallOnHold(callId: Int): Boolean

    fun sendCallMessage(callDisplayId: Int, text: String)

    fun startCall()

    fun updateCallInfo(callInfo: CallInfo)

    companion object
}
