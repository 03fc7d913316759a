/*
 * Forwards every SIP event callback to one client listener without blocking the caller or letting
 * listener errors escape. Each method launches a coroutine on a shared scope. Inside that
 * coroutine it reads the current weak listener reference and invokes the matching method with the
 * unchanged arguments. setListener and clear swap the reference that those coroutines read, so the
 * listener that receives an event is the one present when the coroutine runs.
 */
package com.daldevo.usip.sdk.domain.events

import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.network.TransportIpVersion
import java.lang.ref.WeakReference
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
internal class DefaultSipEventListenerSafeHolder(
    dispatcher: CoroutineDispatcher,
    private val logger: SipLogger
) : MutableSipEventListenerSafeHolder {
    /**
     * SupervisorJob keeps one failing listener callback from cancelling the scope, so later events
     * are still launched. The exception handler logs the throwable instead of rethrowing it.
     * Nothing shown cancels this scope, so it lives as long as the holder.
     */
    private val scope = CoroutineScope(
        dispatcher +
                CoroutineName("listener") +
                CoroutineExceptionHandler { _, throwable ->
                logger.error(ULogType.Sdk, "Client ${SipEventListener::class.simpleName} error", throwable)
            } +
                    SupervisorJob()
    )

    /**
     * Replaces any earlier listener. Events launched before this call but not yet run go to the
     * new listener, because the reference is read inside each coroutine.
     */
    override fun setListener(listener: SipEventListener) {
        listenerReference = WeakReference(listener)
    }

    /**
     * Pending coroutines that run after this find no listener and do nothing. The caller gets no
     * error either way.
     */
    override fun clear() {
        listenerReference = null
    }

    // The listener is held weakly; events are delivered on the scope's dispatcher only while it is alive.
    @Volatile
    private var listenerReference: WeakReference<SipEventListener>? = null
    /**
     * Re-evaluated on every access. It yields null when no listener was set, after clear, or once
     * the listener has been garbage collected.
     */
    private val listener get() = listenerReference?.get()

    /**
     * Each event gets its own coroutine. On a multi-threaded dispatcher, two events fired back to
     * back, such as a register success followed by a call event, may reach the listener in either
     * order or at the same time.
     */
    override fun onRegisterSuccess(ipVersion: TransportIpVersion?, reason: String, code: Int, msg: String) {
        scope.launch {
            // The safe call skips delivery when the listener is gone. The event is then lost, not
            // queued for a later listener.
            listener?.onRegisterSuccess(ipVersion, reason, code, msg)
        }
    }

    override fun onRegisterFailure(ipVersion: TransportIpVersion?, reason: String, code: Int, msg: String) {
        scope.launch {
            listener?.onRegisterFailure(ipVersion, reason, code, msg)
        }
    }

    override fun onUnregisterSuccess(code: Int, reason: String, msg: String) {
        scope.launch {
            listener?.onUnregisterSuccess(code, reason, msg)
        }
    }

    override fun onUnregisterFailure(code: Int, reason: String, msg: String) {
        scope.launch {
            listener?.onUnregisterFailure(code, reason, msg)
        }
    }

    /**
     * The raw SIP message is passed through untouched alongside the parsed names and addresses.
     */
    override fun onIncomingCall(callId: Int, remoteName: String, remoteAddress: String, localName: String, localAddress: String, sipMessage: String) {
        scope.launch {
            listener?.onIncomingCall(callId, remoteName, remoteAddress, localName, localAddress, sipMessage)
        }
    }

    override fun onCallConfirmed(callId: Int) {
        scope.launch {
            listener?.onCallConfirmed(callId)
        }
    }

    override fun onCallEnded(callId: Int) {
        scope.launch {
            listener?.onCallEnded(callId)
        }
    }

    override fun onSipMessageReceived(message: String) {
        scope.launch {
            listener?.onSipMessageReceived(message)
        }
    }

    override fun onCallStateChanged(callId: Int, state: Int, stateText: String) {
        scope.launch {
            listener?.onCallStateChanged(callId, state, stateText)
        }
    }

    override fun onReinviteReceived(callId: Int, message: String) {
        scope.launch {
            listener?.onReinviteReceived(callId, message)
        }
    }

    override fun onCallRinging(callId: Int) {
        scope.launch {
            listener?.onCallRinging(callId)
        }
    }

    override fun onCallSessionProgress(callId: Int, muted: Boolean) {
        scope.launch {
            listener?.onCallSessionProgress(callId, muted)
        }
    }

    override fun onOutgoingCallFailed(callId: Int, statusCode: Int, statusText: String) {
        scope.launch {
            listener?.onOutgoingCallFailed(callId, statusCode, statusText)
        }
    }

    override fun onTransferFailed(callId: Int, statusCode: Int, reason: String) {
        scope.launch {
            listener?.onTransferFailed(callId, statusCode, reason)
        }
    }

    override fun onCallHeld(callId: Int) {
        scope.launch {
            listener?.onCallHeld(callId)
        }
    }

    /**
     * A null transport is forwarded as null and is not filtered here.
     */
    override fun onTransportChanged(transport: TransportIpVersion?) {
        scope.launch {
            listener?.onTransportChanged(transport)
        }
    }

    override fun onAccountRemoved(accountId: Int) {
        scope.launch {
            listener?.onAccountRemoved(accountId)
        }
    }

    override fun onReferRequested(callId: Int, parentCallId: Int) {
        scope.launch {
            listener?.onReferRequested(callId, parentCallId)
        }
    }

    override fun onSipMessage(callId: Int, method: String, from: String, to: String, contact: String, sipMessage: String) {
        scope.launch {
            listener?.onSipMessage(callId, method, from, to, contact, sipMessage)
        }
    }

    override fun onLogMessage(message: String) {
        scope.launch {
            listener?.onLogMessage(message)
        }
    }

    override fun onOutgoingCallRinging(callId: Int, remoteName: String, remoteAddress: String, localName: String, localAddress: String, isMuted: Boolean) {
        scope.launch {
            listener?.onOutgoingCallRinging(callId, remoteName, remoteAddress, localName, localAddress, isMuted)
        }
    }

    /**
     * Stopping only notifies the listener. The scope stays active, so events arriving afterwards
     * are still delivered.
     */
    override fun onStopped() {
        scope.launch {
            listener?.onStopped()
        }
    }

    override fun onCallTrying(callId: Int) {
        scope.launch {
            listener?.onCallTrying(callId)
        }
    }

    override fun onCallConnecting(remoteName: String, callId: Int, remoteAddress: String, localName: String, localAddress: String) {
        scope.launch {
            listener?.onCallConnecting(remoteName, callId, remoteAddress, localName, localAddress)
        }
    }

    override fun onIpChangeFailed() {
        scope.launch {
            listener?.onIpChangeFailed()
        }
    }

    override fun onRejectedIncomingCall(sipMessage: String) {
        scope.launch {
            listener?.onRejectedIncomingCall(sipMessage)
        }
    }

    override fun notifyTransferred(callId: Int) {
        scope.launch {
            listener?.notifyTransferred(callId)
        }
    }

    override fun notifyTransferProgress(callId: Int) {
        scope.launch {
            listener?.notifyTransferProgress(callId)
        }
    }

    /**
     * Follows the same launch-then-resolve pattern, so a DTMF event can reach the listener after a
     * call-ended event fired later if the dispatcher reorders them.
     */
    override fun notifyDtmf(callId: Int, code: Int, symbol: String) {
        scope.launch {
            listener?.notifyDtmf(callId, code, symbol)
        }
    }
}
