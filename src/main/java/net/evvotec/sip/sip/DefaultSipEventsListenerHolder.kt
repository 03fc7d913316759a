/*
 * Forwards each SIP event to a single replaceable listener, unchanged; with no listener set,
 * events are dropped without error.
 */
package net.evvotec.sip.sip

import com.daldevo.usip.sdk.utils.network.SupportedIPVersion
import com.daldevo.usip.sdk.utils.network.TransportIpVersion
import net.evvotec.sip.domain.model.sip.CallStats
import net.evvotec.sip.domain.model.sip.SipRegistrationException
import net.evvotec.sip.domain.model.sip.UnregistrationFailureReason

/**
 * Every event method returns Unit and takes the same parameters as the listener method it calls.
 */
class DefaultSipEventsListenerHolder : SipEventsListenerHolder {
    private var listener: ISipEventsListener? = null

    /**
     * A later call replaces the earlier listener, and null detaches it.
     */
    override fun setListener(listener: ISipEventsListener?) {
        this.listener = listener
    }

    /**
     * Inside withListener the listener is the lambda's receiver, so onCallParked here calls the
     * listener's method, not this holder's, and cannot recurse.
     */
    override fun onCallParked(callId: Int, extension: String?) = withListener { onCallParked(callId, extension) }

    override fun onCallsError(errorCode: Int) = withListener { onCallsError(errorCode) }

    override fun onCallInfoReceived(ciscoGuid: String?, sipCallId: String?) = withListener { onCallInfoReceived(ciscoGuid, sipCallId) }

    override fun onCallStatsUpdated(callId: Int, streamId: Int, stats: CallStats?) = withListener { onCallStatsUpdated(callId, streamId, stats) }

    override fun onRegistrationFailed(error: SipRegistrationException.RegistrationError?) = withListener { onRegistrationFailed(error) }

    /**
     * All eleven incoming-call values are passed on in the same order as received.
     */
    override fun onIncomingCall(
        callId: Int,
        ciscoGuid: String?,
        sipCallId: String?,
        callerName: String?,
        address: String?,
        callee: String?,
        isCallerVerified: Boolean,
        diversionInfo: DiversionInfo?,
        hgName: String?,
        hgClientName: String?,
        callType: String?
    ) = withListener { onIncomingCall(callId, ciscoGuid, sipCallId, callerName, address, callee, isCallerVerified, diversionInfo, hgName, hgClientName, callType) }

    /**
     * Changed and selected IP version events are kept apart and reach the listener's matching
     * methods.
     */
    override fun onIpVersionChanged(version: TransportIpVersion?, supportedIPVersion: SupportedIPVersion) = withListener { onIpVersionChanged(version, supportedIPVersion) }

    override fun onIpVersionSelected(version: TransportIpVersion?, supportedIPVersion: SupportedIPVersion) = withListener { onIpVersionSelected(version, supportedIPVersion) }

    override fun onUnregistered() {
        // The default reason is resolved but not passed on to the listener.
        val reason = UnregistrationFailureReason.Common
        withListener { onUnregistered() }
    }

    override fun onOutgoingCall(callId: Int, callerName: String?, address: String?, callee: String?) = withListener { onOutgoingCall(callId, callerName, address, callee) }

    override fun onCallUpdated(call: Call) = withListener { onCallUpdated(call) }

    override fun onCallStatesChanged(calls: List<Call>) = withListener { onCallStatesChanged(calls) }

    override fun onNetworkChanged() = withListener { onNetworkChanged() }

    /**
     * Being inline, the lambda is not allocated; the listener is read once per event, and a null
     * listener skips the call.
     */
    private inline fun withListener(operation: ISipEventsListener.() -> Unit) {
        listener?.operation()
    }
}
