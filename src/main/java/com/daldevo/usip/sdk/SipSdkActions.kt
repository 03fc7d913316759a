/*
 * Declares the commands a client issues to the SIP stack: account registration, call control,
 * transfers, conferencing, DTMF, per-call outgoing headers, quality statistics and standalone
 * requests. Calls are addressed by integer ids, such as the one makeCall returns, and every
 * per-call method takes that id.
 */
package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.domain.exception.USipException
import com.daldevo.usip.sdk.domain.model.URequest
import com.daldevo.usip.sdk.domain.model.USipHeader
import com.daldevo.usip.sdk.domain.requests.ResponseListener
import com.daldevo.usip.sdk.domain.statistics.UCallMosStatistics
import java.util.concurrent.Executor

interface SipSdkActions {

    fun destroy()

    fun registerAccount(expiresSec: Long)

    fun updateAccountRegistration()

    /**
     * Returns the new call's id, or -1 when no call was placed.
     */
    fun makeCall(callee: String): Int

    fun acceptCall(callId: Int)

    @Throws(USipException::class)
    fun rejectCall(callId: Int, statusCode: Int)

    fun hangUpCall(callId: Int)

    fun holdCall(callId: Int)

    fun unHoldCall(callId: Int)

    fun muteCall(callId: Int, mute: Boolean)

    fun referCall(callId: Int, destination: String)

    fun attendedReferCall(callId: Int, targetCallId: Int)

    fun sendDtmf(callId: Int, digit: Int)

    fun startConference()

    fun endConference()

    fun joinCallToConference(callId: Int)

    fun removeCallFromConference(callId: Int)

    @Throws(USipException::class)
    fun getOutgoingSipMessageHeaders(callId: Int): List<USipHeader>

    fun setOutgoingSipMessageHeaders(callId: Int, headers: List<USipHeader>)

    fun hasOutgoingSipMessageHeaders(callId: Int): Boolean

    fun getCallMosStatistics(callId: Int): UCallMosStatistics

    /**
     * Nullable result, so callers must handle a call with no quality available.
     */
    fun getCallQuality(callId: Int): Int?

    fun stopCallStatistics(callId: Int)

    /**
     * Unlike the call methods, takes no call id; the caller supplies the executor alongside the
     * listener for the response.
     */
    fun sendRequest(
        request: URequest,
        executor: Executor,
        callback: ResponseListener,
    )
}
