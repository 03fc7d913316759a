/*
 * Tracks the transport type and port, plus two UTransport references: one set by setTransport and
 * one by setTransportConfig. getTransport reads the reference set by setTransportConfig. The
 * methods that touch the transports are synchronized, while the type and port accessors are not.
 * clear deletes each held transportConfig and then drops both references.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UTransport
import com.daldevo.usip.sdk.domain.transport.UTransportType

internal class UTransportStorage : TransportStorage {
    /**
     * Because this is lateinit, getTransportType throws UninitializedPropertyAccessException if it
     * is called before setTransportType.
     */
    private lateinit var transportType: UTransportType
    private var port: Int = 0
    private var activeTransport: UTransport? = null
    private var pendingTransport: UTransport? = null

    override fun getTransportType(): UTransportType = transportType

    override fun getTransportPort(): Int = port

    @Synchronized
    override fun setTransport(transport: UTransport?) {
        activeTransport = transport
    }

    @Synchronized
    override fun getTransport(): UTransport? = pendingTransport

    override fun setTransportType(transportType: UTransportType) {
        this.transportType = transportType
    }

    override fun setTransportPort(port: Int) {
        this.port = port
    }

    @Synchronized
    override fun setTransportConfig(transport: UTransport?) {
        this.pendingTransport = transport
    }

    @Synchronized
    override fun clear() {
        // release native transport configs before dropping the transports
        activeTransport?.transportConfig?.delete()
        // These synchronized helpers re-enter the monitor that clear already holds, which the JVM
        // allows.
        setTransport(null)
        getTransport()?.transportConfig?.delete()
        setTransportConfig(null)
    }
}
