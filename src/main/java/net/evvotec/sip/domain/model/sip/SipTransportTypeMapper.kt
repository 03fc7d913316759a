/*
 * Converts the app's SipTransportType into the SDK's UTransportType.
 */
package net.evvotec.sip.domain.model.sip

import com.daldevo.usip.sdk.domain.transport.UTransportType

interface SipTransportTypeMapper {
    fun mapTransportType(type: SipTransportType): UTransportType
}
