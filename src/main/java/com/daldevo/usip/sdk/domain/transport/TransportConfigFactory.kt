package com.daldevo.usip.sdk.domain.transport

import com.daldevo.usip.sdk.domain.audio.UQosType

import org.pjsip.pjsua2.TransportConfig

/**
 * A class to create the [TransportConfig] with the provided parameters.
 */
interface TransportConfigFactory {
    /**
     * Creates the [TransportConfig].
     */
    fun createConfig(
        port: Int,
        transportType: UTransportType,
        qosType: UQosType,
    ): TransportConfig
}
