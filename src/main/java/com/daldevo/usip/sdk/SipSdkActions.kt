package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.domain.exception.USipException
import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig
import com.daldevo.usip.sdk.domain.model.URequest
import com.daldevo.usip.sdk.domain.statistics.UCallMosStatistics
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion
import net.evvotec.sip.sip.usip.SendRequestCallback
import java.util.concurrent.Executor

/**
 * Calls and accounts are both addressed by plain Int ids, so the types cannot catch one passed for
 * the other.
 */
interface SipSdkActions {

    fun initialize()

    fun start()

    fun stop()

    fun isRunning(): Boolean

    fun destroy()

    fun getSupportedIpVersion(): SupportedIPVersion?

    fun setNetworkTimeout(timeoutMs: Long)

    /**
     * Nullable result, so callers must handle a call with no state available.
     */
    fun getCallState(callId: Int): Int?

    fun setCallParameter(pjsipCallId: Int, callParameterToProcess: String)

    fun setCallMuted(pjsipCallId: Int, muted: Boolean)

    fun setAudioLevel(pjsipCallId: Int, volume: Int)

    fun setAudioRoute(pjsipCallId: Int, audioRouteId: Int)

    fun holdCall(pjsipCallId: Int)

    fun resumeCall(pjsipCallId: Int)

    fun getCallHistory(accountId: Int): List<*>

    fun getCallMosStatistics(pjsipCallId: Int): UCallMosStatistics

    fun answerCall(pjsipCallId: Int)

    fun endCall(pjsipCallId: Int)

    fun releaseCall(pjsipCallId: Int)

    @Throws(USipException.SdkCore::class)
    fun getOpusCodecConfig(): UOpusCodecConfig

    fun sendRequest(
        message: URequest,
        executor: Executor,
        callback: SendRequestCallback,
    )

    fun createAccount(
        transportId: String,
    ): Int

    fun setSessionTimer(id: Int, timerSeconds: Int)

    fun isRegistered(accountId: Int): Boolean

    fun unregisterAccount(accountId: Int)

    fun removeAccount(accountId: Int)

    fun setAudioCodecs(accountId: Int, codecPriorities: List<*>)
}
