/*
 * Builds a pjsua2 transport fixed to IPv4. The config comes from the injected
 * TransportConfigFactory, the endpoint creates the transport from it, and the returned id is
 * wrapped with the inputs into a UTransport.
 */
package com.daldevo.usip.sdk.domain.transport

import com.daldevo.usip.sdk.domain.audio.UQosType
import com.daldevo.usip.sdk.domain.model.UTransport
import com.daldevo.usip.sdk.utils.extensions.toTransportParam
import com.daldevo.usip.sdk.utils.network.TransportIpVersion

import org.pjsip.pjsua2.Endpoint

/**
 * An implementation of [TransportFactory] interface, which creates the [UTransport]
 * with IPv4 configuration.
 */
internal class UIp4TransportFactory constructor(
    private val configFactory: TransportConfigFactory,
) : TransportFactory {

    override fun createTransport(
        sipEndpoint: Endpoint,
        transportType: UTransportType,
        qosType: UQosType,
        port: Int,
    ): UTransport {
        val version = TransportIpVersion.V4
        val config = configFactory.createConfig(port, transportType, qosType)

        // transportCreate returns the endpoint's transport id. The transport type is mapped to a
        // transport parameter together with the fixed V4 version.
        val transportId = sipEndpoint.transportCreate(transportType.toTransportParam(version), config)
        return UTransport(
            transportId = transportId,
            transportType = transportType,
            transportConfig = config,
            qosType = qosType,
            localPort = port,
        )
    }

}
