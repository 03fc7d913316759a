/*
 * Implements every SipEventListener callback as an empty body, so an instance can be passed
 * wherever a listener is required and it ignores all events. Each override is final, so a subclass
 * of this open class cannot change any callback and can only add members of its own.
 */
package com.daldevo.usip.sdk.domain.events

import com.daldevo.usip.sdk.utils.network.TransportIpVersion

/**
 * Holds no state, so any number of callers may share one instance.
 */
open class SimpleSipEventListener : SipEventListener {

    final override fun onSipMessageReceived(message: String) {
    }

    /**
     * Parameter names differ from the interface (transport and rdata against ipVersion and msg);
     * Kotlin named arguments follow the names of the static type at the call site.
     */
    final override fun onRegisterSuccess(
        transport: TransportIpVersion?,
        reason: String,
        code: Int,
        rdata: String
    ) {
    }

    final override fun onRegisterFailure(
        transport: TransportIpVersion?,
        reason: String,
        code: Int,
        rdata: String
    ) {
    }

    final override fun onUnregisterSuccess(code: Int, reason: String, rdata: String) {
    }

    final override fun onUnregisterFailure(code: Int, reason: String, rdata: String) {
    }

    /**
     * Arguments map by position to the interface: from takes remoteName, fromContact takes
     * remoteAddress, to takes localName, contact takes localAddress and rdata takes sipMessage.
     */
    final override fun onIncomingCall(
        callId: Int,
        from: String,
        fromContact: String,
        to: String,
        contact: String,
        rdata: String
    ) {
    }

    final override fun onCallStateChanged(callId: Int, state: Int, stateText: String) {
    }

    final override fun onCallConfirmed(callId: Int) {
    }

    final override fun onCallEnded(callId: Int) {
    }

    final override fun onReinviteReceived(callId: Int, message: String) {
    }

    final override fun onCallRinging(callId: Int) {
    }

    final override fun onCallSessionProgress(callId: Int, muted: Boolean) {
    }

    final override fun onOutgoingCallFailed(callId: Int, statusCode: Int, statusText: String) {
    }

    final override fun onTransferFailed(callId: Int, statusCode: Int, reason: String) {
    }

    final override fun onSipMessage(
        callId: Int,
        method: String,
        from: String,
        to: String,
        contact: String,
        sipMessage: String
    ) {
    }

    final override fun onReferRequested(callId: Int, parentCallId: Int) {
    }

    final override fun onCallHeld(callId: Int) {
    }

    /**
     * A null transport is accepted and, like every other event here, dropped.
     */
    final override fun onTransportChanged(transport: TransportIpVersion?) {}

    final override fun onAccountRemoved(accountId: Int) {
    }

    final override fun onStopped() {
    }

    final override fun onLogMessage(message: String) {
    }

    final override fun onOutgoingCallRinging(
        callId: Int,
        remoteName: String,
        remoteAddress: String,
        localName: String,
        localAddress: String,
        isMuted: Boolean
    ) {
    }

    final override fun onCallTrying(callId: Int) {
    }

    final override fun onCallConnecting(
        remoteName: String,
        callId: Int,
        remoteAddress: String,
        localName: String,
        localAddress: String
    ) {
    }

    final override fun onIpChangeFailed() {
    }

    final override fun onRejectedIncomingCall(sipMessage: String) {
    }

    final override fun notifyTransferred(callId: Int) {
    }

    final override fun notifyTransferProgress(callId: Int) {
    }

    /**
     * DTMF events are discarded as well; code and symbol are never read.
     */
    final override fun notifyDtmf(callId: Int, code: Int, symbol: String) {
    }
}
