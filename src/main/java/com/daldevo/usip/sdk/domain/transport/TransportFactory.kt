package com.daldevo.usip.sdk.domain.transport

import com.daldevo.usip.sdk.domain.audio.UQosType
import com.daldevo.usip.sdk.domain.model.UTransport

import org.pjsip.pjsua2.Endpoint

/**
 * A class for creating the [UTransport].
 */
interface TransportFactory {

    /**
     * Creates the [UTransport] with the provided parameters.
     */
    fun createTransport(
        sipEndpoint: Endpoint,
        transportType: UTransportType,
        qosType: UQosType,
        port: Int,
    ): UTransport
}
