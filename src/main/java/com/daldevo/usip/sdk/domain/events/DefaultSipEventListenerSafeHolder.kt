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

/**
 * Forwards each SDK event to the client's SipEventListener asynchronously, so the caller never
 * runs client code on its own thread and never sees the client's exceptions.
 */
@Singleton
internal class DefaultSipEventListenerSafeHolder(
    dispatcher: CoroutineDispatcher,
    private val logger: SipLogger
) : MutableSipEventListenerSafeHolder {
    /**
     * SupervisorJob keeps one failing callback from cancelling the scope, so later events are
     * still delivered; the handler logs the failure instead of letting it propagate.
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
     * Replaces any earlier listener. Only a weak reference is kept, so the caller must hold the
     * listener strongly or events stop once it is collected.
     */
    override fun setListener(listener: SipEventListener) {
        listenerReference = WeakReference(listener)
    }

    /**
     * Coroutines already launched but not yet run will find no listener and drop their event.
     */
    override fun clear() {
        listenerReference = null
    }

    // The listener is held weakly; events are delivered on the scope's dispatcher only while it is alive.
    private var listenerReference: WeakReference<SipEventListener>? = null
    /**
     * Re-read on every access; null after clear() or once the listener has been garbage-collected.
     */
    private val listener get() = listenerReference?.get()

    override fun onInviteRejected(errorMessage: String?) {
        // The listener is resolved when the coroutine runs, not when the event arrives. An event
        // queued before clear() is dropped, and one queued just before setListener() goes to the
        // new listener. Every method below follows this pattern.
        scope.launch {
            listener?.onInviteRejected(errorMessage)
        }
    }

    override fun onInviteAnswered(referId: String?, connId: Int, secureIp: String?, secureHost: String?, incomingMessage: String?) {
        scope.launch {
            listener?.onInviteAnswered(referId, connId, secureIp, secureHost, incomingMessage)
        }
    }

    override fun onInviteConnected(connId: Int) {
        scope.launch {
            listener?.onInviteConnected(connId)
        }
    }

    override fun onRegisterSuccess(
        transportIpVersion: TransportIpVersion?,
        localAddress: String?,
        expireTime: Int,
        localIp: String?
    ) {
        scope.launch {
            listener?.onRegisterSuccess(transportIpVersion, localAddress, expireTime, localIp)
        }
    }

    override fun onRegisterFailure(
        transportIpVersion: TransportIpVersion?,
        localAddress: String?,
        statusCode: Int,
        errorMessage: String?
    ) {
        scope.launch {
            listener?.onRegisterFailure(transportIpVersion, localAddress, statusCode, errorMessage)
        }
    }

    override fun onUnregisterSuccess(statusCode: Int, uri: String?, message: String?) {
        scope.launch {
            listener?.onUnregisterSuccess(statusCode, uri, message)
        }
    }

    override fun onUnregisterFailure(statusCode: Int, uri: String?, message: String?) {
        scope.launch {
            listener?.onUnregisterFailure(statusCode, uri, message)
        }
    }

    override fun onReinviteReceived(referId: Int, incomingMessage: String?) {
        scope.launch {
            listener?.onReinviteReceived(referId, incomingMessage)
        }
    }

    override fun onReferFailure(referId: Int, statusCode: Int, message: String?) {
        scope.launch {
            listener?.onReferFailure(referId, statusCode, message)
        }
    }

    override fun onInviteFailure(referId: Int, statusCode: Int, message: String?) {
        scope.launch {
            listener?.onInviteFailure(referId, statusCode, message)
        }
    }

    override fun onInviteIncoming(
        referId: Int,
        method: String?,
        statusCode: String?,
        statusText: String?,
        eventContent: String?,
        sipMessage: String
    ) {
        scope.launch {
            listener?.onInviteIncoming(referId, method, statusCode, statusText, eventContent, sipMessage)
        }
    }

    override fun onHandleIpChangeFailure() {
        scope.launch {
            listener?.onHandleIpChangeFailure()
        }
    }

    override fun onHandleIpChangeSuccess(transportIpVersion: TransportIpVersion?) {
        scope.launch {
            listener?.onHandleIpChangeSuccess(transportIpVersion)
        }
    }

    override fun onDtmfEvent(digit: Int, duration: Int, tone: String?) {
        scope.launch {
            listener?.onDtmfEvent(digit, duration, tone)
        }
    }

    override fun onInviteClosed(id: Int) {
        scope.launch {
            listener?.onInviteClosed(id)
        }
    }

    override fun onReferAccepted(callId: Int) {
        scope.launch {
            listener?.onReferAccepted(callId)
        }
    }

    override fun onInviteTrying(id: Int) {
        scope.launch {
            listener?.onInviteTrying(id)
        }
    }

    override fun onReferRequested(digit: Int, duration: Int) {
        scope.launch {
            listener?.onReferRequested(digit, duration)
        }
    }

    override fun onInstantMessageReceived(tone: String?) {
        scope.launch {
            listener?.onInstantMessageReceived(tone)
        }
    }

    override fun onReferSuccess(id: Int) {
        scope.launch {
            listener?.onReferSuccess(id)
        }
    }

    override fun onInviteSessionProgress(digit: Int, isOnHold: Boolean) {
        scope.launch {
            listener?.onInviteSessionProgress(digit, isOnHold)
        }
    }

    override fun onInviteRinging(
        callId: Int,
        remoteUri: String?,
        remoteName: String?,
        localUri: String?,
        extra: String?,
        isEarlyMedia: Boolean
    ) {
        scope.launch {
            listener?.onInviteRinging(callId, remoteUri, remoteName, localUri, extra, isEarlyMedia)
        }
    }
}
