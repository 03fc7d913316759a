package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UTransport
import com.daldevo.usip.sdk.domain.transport.UTransportType

internal interface TransportStorage {
    /**
     * transport is nullable, but the port and type always hold a value.
     */
    var transport: UTransport?
    var transportPort: Int
    var transportType: UTransportType

    fun setTransportConfig(uTransport: UTransport?)
    fun clear()
}
