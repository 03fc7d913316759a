/*
 * Declares transport settings: a type, a port and a nullable transport object. The object and its
 * config have separate setters, and clear resets the settings.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UTransport
import com.daldevo.usip.sdk.domain.transport.UTransportType

interface TransportStorage {
    fun getTransportType(): UTransportType
    fun setTransportType(transportType: UTransportType)
    fun getTransportPort(): Int
    fun setTransportPort(port: Int)
    fun getTransport(): UTransport?
    fun setTransport(transport: UTransport?)

    fun setTransportConfig(transport: UTransport?)
    fun clear()
}
