package com.daldevo.usip.sdk.domain.manager

import com.daldevo.usip.sdk.utils.network.TransportIpVersion

interface TransportManager {

    /**
     * closeTransport suspends, but stop does not, so it can be called outside coroutines.
     */
    suspend fun closeTransport()

    fun setIpVersion(ipVersion: TransportIpVersion)

    fun getIpVersion(): TransportIpVersion?

    fun stop()
}
