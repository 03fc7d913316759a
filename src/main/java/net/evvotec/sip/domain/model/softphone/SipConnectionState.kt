/*
 * Mutable holder for a SIP connection's current and target state, its progress flag, reconnect
 * count, re-register and call-drop flags and transport IP version. It starts disconnected, with no
 * attempts and the IP version unknown. toString renders most fields as multi-line text.
 */
package net.evvotec.sip.domain.model.softphone

import net.evvotec.sip.domain.model.sip.SipIpVersion

class SipConnectionState {
    var state = ConnectionState.DISCONNECTED
    var inProgress = false
    var targetState = ConnectionState.DISCONNECTED
    var wasSipConnected = false
    var reconnectAttempts = 0
    var reRegisterRequired = false
    var canDropCalls: Boolean = false
    var sipTransportIpVersion: SipIpVersion = SipIpVersion.UNKNOWN

    override fun toString(): String {
        return "state = $state (inProgress = $inProgress), \n" +
            "            target state = $targetState, wasSipConnected = $wasSipConnected, \n" +
            "            reRegister required = $reRegisterRequired,\n" +
            "            canDropCalls = $canDropCalls, sipTransportIpVersion=$sipTransportIpVersion"
    }
}
