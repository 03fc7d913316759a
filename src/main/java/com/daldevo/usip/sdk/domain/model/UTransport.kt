package com.daldevo.usip.sdk.domain.model

import com.daldevo.usip.sdk.domain.audio.UQosType
import com.daldevo.usip.sdk.domain.transport.UTransportType
import com.daldevo.usip.sdk.utils.network.TransportIpVersion

import org.pjsip.pjsua2.TransportConfig

/**
 * Represent SIP transport which is used to send and receive SIP messages.
 *
 * @param transportId Transport identifier.
 * @param transportType Transport type.
 * @param transportConfig Transport configuration.
 * @param qosType Quality of Service type.
 * @param localPort Local port.
 */
class UTransport(
    val transportId: Int,
    val transportType: UTransportType,
    val transportConfig: TransportConfig,
    val qosType: UQosType,
    val localPort: Int,
) {
    // IP version, always IPv4.
    private val ipVersion: TransportIpVersion = TransportIpVersion.V4

    /**
     * ipVersion is always V4, so it never makes two instances differ. It is kept so equals,
     * hashCode and toString cover the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UTransport) return false

        if (transportId != other.transportId) return false
        if (transportType != other.transportType) return false
        if (ipVersion != other.ipVersion) return false
        if (transportConfig != other.transportConfig) return false
        if (qosType != other.qosType) return false
        if (localPort != other.localPort) return false

        return true
    }

    /**
     * This hashes the same fields as equals, in the same order. A field added to one must be added
     * to the other.
     */
    override fun hashCode(): Int {
        var result = transportId
        result = 31 * result + transportType.hashCode()
        result = 31 * result + ipVersion.hashCode()
        result = 31 * result + transportConfig.hashCode()
        result = 31 * result + qosType.hashCode()
        result = 31 * result + localPort
        return result
    }

    /**
     * The transportConfig part uses that object's own toString.
     */
    override fun toString(): String {
        return "UTransport(" +
                "transportId=$transportId, " +
                "transportType=$transportType, " +
                "ipVersion=$ipVersion, " +
                "transportConfig=$transportConfig, " +
                "qosType=$qosType, " +
                "localPort=$localPort" +
                ")"
    }
}
