/*
 * Pairs each transport kind with its lowercase protocol name.
 */
package com.daldevo.usip.sdk.domain.transport

enum class UTransportType(val protocolName: String) {
    UDP("udp"),
    TCP("tcp"),
    TLS("tls")
}
