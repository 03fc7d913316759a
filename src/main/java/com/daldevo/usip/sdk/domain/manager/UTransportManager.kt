/*
 * Creates and tears down the endpoint's SIP transport and remembers which IP version it was
 * created for. setIpVersion builds a TransportConfig from the stored port, transport type and QoS
 * type, then creates the transport and records its id and type on the endpoint. closeTransport and
 * stop both free the config and clear the IP version; they differ in how the endpoint's transport
 * is released. getIpVersion returns null until setIpVersion succeeds and again after either
 * teardown.
 */
package com.daldevo.usip.sdk.domain.manager

import com.daldevo.usip.sdk.data.datasource.storage.AudioConfigStorage
import com.daldevo.usip.sdk.data.datasource.storage.TransportStorage
import com.daldevo.usip.sdk.domain.model.UEndpoint
import com.daldevo.usip.sdk.domain.transport.TransportConfigFactory
import com.daldevo.usip.sdk.utils.extensions.toTransportParam
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.network.TransportIpVersion
import org.pjsip.pjsua2.TransportConfig

internal class UTransportManager(
    private val endpoint: UEndpoint,
    private val transportConfigFactory: TransportConfigFactory,
    private val transportStorage: TransportStorage,
    private val audioConfigStorage: AudioConfigStorage,
) : TransportManager {
    /**
     * Kept only so its native memory can be freed when the transport is closed.
     */
    private var transportConfig: TransportConfig? = null
    private var ipVersion: TransportIpVersion? = null

    override suspend fun closeTransport() {
        // Releases the endpoint's transport before freeing the config it was built from.
        endpoint.releaseTransport()
        transportConfig?.delete()
        transportConfig = null
        ipVersion = null
    }

    override fun setIpVersion(ipVersion: TransportIpVersion) {
        val port = transportStorage.getTransportPort()
        val transportType = transportStorage.getTransportType()
        val qosType = audioConfigStorage.getDefaultQosType()

        val config = transportConfigFactory.createConfig(port, transportType, qosType)
        transportConfig = config
        endpoint.transportType = transportType
        endpoint.transportId = endpoint.transportCreate(transportType.toTransportParam(ipVersion), config)
        // Set only after transportCreate returns, so if creation throws, getIpVersion keeps its
        // previous value.
        this.ipVersion = ipVersion
    }

    override fun getIpVersion(): TransportIpVersion? =
        ipVersion

    override fun stop() {
        // Logs the id, type and state before closing, since they describe the transport being
        // closed.
        endpoint.logger.info(
            ULogType.SdkFeature.Transport,
            "Start transport closing async (" +
                "id: ${endpoint.transportId}, " +
                "type: ${endpoint.transportType}, " +
                "state: ${endpoint.transportState}" +
                ")...",
        )
        // Closes by the id stored in setIpVersion.
        endpoint.transportClose(endpoint.transportId)
        transportConfig?.delete()
        transportConfig = null
        ipVersion = null
    }
}
