package com.daldevo.usip.sdk.utils.network

/**
 * Enum class representing different IP versions.
 */
enum class IPVersion {
    /**
     * Represents IPv4 only.
     */
    IPV4_ONLY,

    /**
     * Represents IPv6 only.
     */
    IPV6_ONLY,

    /**
     * Represents dual stack (both IPv4 and IPv6).
     */
    DUAL_STACK,

    /**
     * Represents unknown IP version.
     */
    UNKNOWN
}
