/*
 * Builds a PJSIP transport for an endpoint. A config is made from the local address, type and QoS.
 * The SDK type is then mapped to the PJSIP type constant, and the returned transport id is wrapped
 * in a UTransport together with the inputs.
 */
package com.daldevo.usip.sdk.domain.transport

import com.daldevo.usip.sdk.domain.audio.UQosType
import com.daldevo.usip.sdk.domain.model.UEndpoint
import com.daldevo.usip.sdk.domain.model.UTransport

import org.pjsip.pjsua2.TransportConfig
import org.pjsip.pjsua2.pjsip_transport_type_e

internal class UTransportFactory(private val transportConfigFactory: TransportConfigFactory) :
    TransportFactory {
    override fun createTransport(
        endpoint: UEndpoint,
        type: UTransportType,
        qosType: UQosType,
        localIp: String,
        localPort: String
    ): UTransport {
        val config: TransportConfig = transportConfigFactory.create(localIp, localPort, type, qosType)

        val transportTypeId = when (type) {
            UTransportType.UDP -> pjsip_transport_type_e.PJSIP_TRANSPORT_UDP
            UTransportType.TCP -> pjsip_transport_type_e.PJSIP_TRANSPORT_TCP
            UTransportType.TLS -> pjsip_transport_type_e.PJSIP_TRANSPORT_TLS
        }
        // UTransport keeps the id the endpoint returns; any failure from this call is not caught
        // here.
        val transportId = endpoint.transportCreate(transportTypeId, config)

        return UTransport(transportId, type, config, qosType, localIp, localPort)
    }
}
