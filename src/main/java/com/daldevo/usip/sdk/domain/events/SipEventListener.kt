package com.daldevo.usip.sdk.domain.events

import com.daldevo.usip.sdk.utils.network.TransportIpVersion

/**
 * Interface for listening to single SDK events.
 */
interface SipEventListener {

    /**
     * Listener fires after SIP-account successfully registers.
     */
    fun onRegisterSuccess(transport: TransportIpVersion, reason: String, code: Int, rdata: String)

    /**
     * Listener fires after SIP-account unsuccessfully registers.
     */
    fun onRegisterFailure(transport: TransportIpVersion, reason: String, code: Int, rdata: String)

    /**
     * Listener fires after SIP-account successfully unregisters.
     */
    fun onUnregisterSuccess(code: Int, reason: String, rdata: String)


    /**
     * Listener fires after SIP-account unsuccessfully unregisters.
     */
    fun onUnregisterFailure(code: Int, reason: String, rdata: String)

    /**
     * Call events are keyed by the integer callId; to and contact are plain strings, not parsed
     * addresses.
     */
    fun onIncomingCall(from: String, callId: Int, to: String, contact: String, rdata: String)

    fun onCallConfirmed(callId: Int)

    fun onCallEnded(callId: Int)

    /**
     * Errors reach listeners only as text, with no code to branch on.
     */
    fun onError(message: String)

    fun onCallStateChanged(callId: Int, state: Int, stateText: String)

    fun onCallDisconnected(callId: Int, reason: String)

    fun onCallRinging(callId: Int)

    fun onMuteChanged(callId: Int, muted: Boolean)

    fun onCallTransferStatus(callId: Int, statusCode: Int, statusText: String)

    fun onCallStateDetail(callId: Int, state: Int, detail: String)

    fun onCallHeld(callId: Int)

    fun onTransportChanged(transport: TransportIpVersion)

    fun onAccountRemoved(accountId: Int)


    /**
     * mediaState and state are raw Int codes that receivers must map themselves.
     */
    fun onMediaStateChanged(callId: Int, mediaState: Int)

    /**
     * @param sipMessage The whole message of SIP request
     */
    fun onSipMessage(callId: Int, method: String, from: String, to: String, contact: String, sipMessage: String)

    fun onLogMessage(message: String)

    /**
     * isSuccessful is passed apart from statusCode, so listeners need not classify codes.
     */
    fun onRequestCompleted(statusCode: Int, reason: String, method: String, uri: String, rdata: String, isSuccessful: Boolean)

    fun onStopped()
}
