/*
 * Binder contract for a softphone service that clients use once bound. It adds connection-state
 * access from IConnectionStateService, callback registration, and call control where each call is
 * addressed by a Long id, except the held call in createConference, which is an Int.
 */
package net.evvotec.sip.domain.interactors.call

import android.os.IBinder
import net.evvotec.sip.domain.model.call.CallInfo

interface ISoftphoneServiceBinder : IBinder, IConnectionStateService {
    fun registerCallback(callback: ISoftphoneServiceCallback)
    fun unregisterCallback(callback: ISoftphoneServiceCallback)
    fun sendDtmf(callId: Long, digits: String)
    fun endAllCalls()
    fun transferCall(callId: Long, destCallId: Long)
    fun joinCall(callId: Long, holdCallId: Long)
    fun createConference(callId: Long, holdCallId: Int)
    fun muteCall(callId: Long)
    fun holdCall(callId: Long)
    fun showCall(callInfo: CallInfo)
    fun hangUpCall(callId: Long)
    fun answerCall(callId: Long)
    fun removeCallFromConference(callId: Long)
    fun releaseCalls()
}
