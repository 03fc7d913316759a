/*
 * A contract for the SIP endpoint lifecycle. It initializes with the transport type, IP version,
 * port, log level and user agent, exposes the pjsua2 audio device manager, reports whether it is
 * initialized, and destroys the endpoint.
 */
package com.daldevo.usip.sdk.domain.manager

import com.daldevo.usip.sdk.domain.transport.UTransportType
import com.daldevo.usip.sdk.utils.log.ULogLevel
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion
import org.pjsip.pjsua2.AudDevManager

interface EndpointManager {

    fun initialize(
        transport: UTransportType,
        supportedIpVersion: SupportedIPVersion,
        port: Int,
        logLevel: ULogLevel,
        userAgent: String
    )

    fun getAudioDeviceManager(): AudDevManager

    fun destroy()

    fun isInitialized(): Boolean
}
