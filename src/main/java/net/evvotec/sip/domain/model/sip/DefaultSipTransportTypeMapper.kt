/*
 * Maps the app's SipTransportType to the SDK's UTransportType one-to-one. The when has no else
 * branch, so a new constant fails to compile until a case is added.
 */
package net.evvotec.sip.domain.model.sip

import com.daldevo.usip.sdk.domain.transport.UTransportType

class DefaultSipTransportTypeMapper : SipTransportTypeMapper {
    override fun mapTransportType(type: SipTransportType): UTransportType {
        return when (type) {
            SipTransportType.UDP -> UTransportType.UDP
            SipTransportType.TCP -> UTransportType.TCP
            SipTransportType.TLS -> UTransportType.TLS
        }
    }
}
