/*
 * Callbacks for SIP events: call parking, errors, call ids and info, statistics, registration
 * results, incoming and outgoing calls, IP version changes and network changes.
 * DefaultSipEventsListenerHolder forwards each event to a listener of this type.
 */
package net.evvotec.sip.sip

import com.daldevo.usip.sdk.utils.network.SupportedIPVersion
import com.daldevo.usip.sdk.utils.network.TransportIpVersion
import net.evvotec.sip.domain.model.sip.CallStats
import net.evvotec.sip.domain.model.sip.SipRegistrationException

interface ISipEventsListener {
    fun onCallParked(callId: Int, extension: String?)

    fun onCallsError(errorCode: Int)

    fun onCallInfoReceived(ciscoGuid: String?, sipCallId: String?)

    fun onCallStatsUpdated(callId: Int, streamId: Int, stats: CallStats?)

    /**
     * error is nullable, so a failure can arrive without a RegistrationError.
     */
    fun onRegistrationFailed(error: SipRegistrationException.RegistrationError?)

    /**
     * Only callId and isCallerVerified are non-null; the other nine values may be null.
     */
    fun onIncomingCall(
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
    )

    fun onIpVersionChanged(version: TransportIpVersion?, supportedIPVersion: SupportedIPVersion)

    fun onIpVersionSelected(version: TransportIpVersion?, supportedIPVersion: SupportedIPVersion)

    /**
     * Takes no reason, unlike onRegistrationFailed.
     */
    fun onUnregistered()

    fun onOutgoingCall(callId: Int, callerName: String?, address: String?, callee: String?)

    fun onCallUpdated(call: Call)

    /**
     * Several calls changed at once.
     */
    fun onCallStatesChanged(calls: List<Call>)

    fun onNetworkChanged()
}
