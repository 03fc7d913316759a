/*
 * Gives each listener callback it overrides an empty body, so a subclass overrides only the SIP
 * events it needs and the rest are silently ignored. Being abstract, it is meant to be extended
 * rather than used directly.
 */
package net.evvotec.sip.sip

import net.evvotec.sip.domain.model.sip.CallStats

abstract class SimpleSipEventsListener : ISipEventsListener {

    /**
     * Every argument is dropped by default, so incoming-call details reach a subclass only if it
     * overrides this method.
     */
    override fun onIncomingCall(
        callId: Int,
        fromUri: String?,
        fromRemoteName: String?,
        toUri: String?,
        ciscoGuid: String?,
        sipCallId: String?,
        isSecure: Boolean,
        diversionInfo: DiversionInfo?,
        headers: String?,
        hgClientName: String?,
        callType: String?
    ) {
    }

    override fun onOutgoingCall(callId: Int, callerName: String?, address: String?, callee: String?) {
    }

    override fun onCallUpdated(call: Call) {
    }

    override fun onCallParked(callId: Int, parkingSlot: String?) {}

    override fun onCallStatsUpdated(
        callId: Int,
        origCallIds: Int,
        stats: CallStats?
    ) {
    }

    override fun onUnregistered() {
    }

    override fun onNetworkChanged() {
    }

    override fun onCallsError(errorCode: Int) {
    }

    override fun onCallInfoReceived(ciscoGuid: String?, sipCallId: String?) {
    }

    /**
     * Receives the whole list of calls at once instead of one call per event.
     */
    override fun onCallStatesChanged(calls: List<Call>) {
    }
}
