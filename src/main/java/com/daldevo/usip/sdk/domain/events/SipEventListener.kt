package com.daldevo.usip.sdk.domain.events

import com.daldevo.usip.sdk.utils.network.TransportIpVersion

/**
 * Interface for listening to single SDK events.
 */
interface SipEventListener {

    /**
     * Listener fires after SIP-account successfully registers.
     */
    fun onRegisterSuccess(ipVersion: TransportIpVersion?, reason: String, code: Int, msg: String)

    /**
     * Listener fires after SIP-account unsuccessfully registers.
     */
    fun onRegisterFailure(ipVersion: TransportIpVersion?, reason: String, code: Int, msg: String)

    /**
     * Listener fires after SIP-account successfully unregisters.
     */
    fun onUnregisterSuccess(code: Int, reason: String, msg: String)

    /**
     * Listener fires after SIP-account unsuccessfully unregisters.
     */
    fun onUnregisterFailure(code: Int, reason: String, msg: String)

    /**
     * An incoming call rings; names and addresses are taken from its remote and local URIs.
     */
    fun onIncomingCall(callId: Int, remoteName: String, remoteAddress: String, localName: String, localAddress: String, sipMessage: String)

    fun onCallConfirmed(callId: Int)

    fun onCallEnded(callId: Int)

    /**
     * A raw SIP message arrived: an instant MESSAGE or a request seen in a call transaction.
     */
    fun onSipMessageReceived(message: String)

    fun onCallStateChanged(callId: Int, state: Int, stateText: String)

    fun onReinviteReceived(callId: Int, message: String)

    fun onCallRinging(callId: Int)

    fun onCallSessionProgress(callId: Int, muted: Boolean)

    fun onOutgoingCallFailed(callId: Int, statusCode: Int, statusText: String)

    fun onTransferFailed(callId: Int, statusCode: Int, reason: String)

    fun onCallHeld(callId: Int)

    fun onTransportChanged(transport: TransportIpVersion?)

    fun onAccountRemoved(accountId: Int)

    /**
     * A call created for a transfer became active; parentCallId names the call it replaces.
     */
    fun onReferRequested(callId: Int, parentCallId: Int)

    /**
     * @param sipMessage The whole message of SIP request
     */
    fun onSipMessage(callId: Int, method: String, from: String, to: String, contact: String, sipMessage: String)

    fun onLogMessage(message: String)

    /**
     * An outgoing call is ringing at the other side (180).
     */
    fun onOutgoingCallRinging(callId: Int, remoteName: String, remoteAddress: String, localName: String, localAddress: String, isMuted: Boolean)

    fun onStopped()

    /**
     * An outgoing call got 100 Trying.
     */
    fun onCallTrying(callId: Int)

    /**
     * An outgoing call was answered and is connecting.
     */
    fun onCallConnecting(remoteName: String, callId: Int, remoteAddress: String, localName: String, localAddress: String)

    fun onIpChangeFailed()

    /**
     * The stack rejected an incoming call before it reached the SDK.
     */
    fun onRejectedIncomingCall(sipMessage: String)

    /**
     * A transfer of the call completed.
     */
    fun notifyTransferred(callId: Int)

    /**
     * The other side accepted a transfer of the call and it is in progress.
     */
    fun notifyTransferProgress(callId: Int)

    /**
     * A DTMF digit arrived in the call.
     */
    fun notifyDtmf(callId: Int, code: Int, symbol: String)
}
