/*
 * Maps a transport type and IP version to an integer parameter: IPv4 gives UDP 1, TCP 2, TLS 3,
 * and IPv6 gives those values plus 128.
 */
package com.daldevo.usip.sdk.utils.extensions

import com.daldevo.usip.sdk.domain.transport.UTransportType
import com.daldevo.usip.sdk.utils.network.TransportIpVersion

/**
 * Both inner when blocks list every constant with no else, so a new enum constant fails
 * compilation until it is mapped here.
 */
internal fun UTransportType.toTransportParam(ipVersion: TransportIpVersion): Int {
    return when (ipVersion) {
        TransportIpVersion.V4 -> {
            when (this) {
                UTransportType.UDP -> 1
                UTransportType.TCP -> 2
                UTransportType.TLS -> 3
            }
        }
        TransportIpVersion.V6 -> {
            when (this) {
                UTransportType.UDP -> 129
                UTransportType.TCP -> 130
                UTransportType.TLS -> 131
            }
        }
    }
}
