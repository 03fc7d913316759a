/*
 * Declares the call-control operations of the softphone on top of the connection-state contract:
 * hold, park, mute, DTMF, transfers, conferences and rejection, plus queries on call availability
 * and mute state, and the data for rating call issues, which may be null.
 */
package net.evvotec.sip.domain.interactors.call

import net.evvotec.sip.domain.model.call.CallInfo
import net.evvotec.sip.domain.model.call.RateCallIssueData

/**
 * Per-call methods take a callId. SoftphoneDispatcher implements it through ISoftphoneInteractor.
 */
interface ISoftphoneService : IConnectionStateService {
    fun toggleHold(callId: Int)

    fun park(callId: Int)

    fun splitConferenceCall(callId: Int)

    fun rejectLocally(callId: Int)

    fun completeAnsweringCall(callId: Int)

    fun transferToCall(callId: Int, secondCallId: Int)

    fun setMuted(callId: Int, isMuted: Boolean)

    fun playDtmfTone(callId: Int, dtmf: Char)

    fun startConference(callId: Int, secondCallId: Int)

    fun getRateCallIssueData(): RateCallIssueData?

    fun isCallMuted(callId: Int): Boolean

    fun isCallAvailable(callId: Int): Boolean

    /**
     * The SIP-level mute flag of the call.
     */
    fun isMuted(callId: Int): Boolean

    fun performBlindTransfer(callId: Int, phoneNumber: String)

    fun dropConference()

    /**
     * Unlike the per-call methods, this takes the whole CallInfo rather than a call id.
     */
    fun rejectGlobally(callInfo: CallInfo)

    companion object
}
