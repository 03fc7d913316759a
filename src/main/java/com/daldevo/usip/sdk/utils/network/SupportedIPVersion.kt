package com.daldevo.usip.sdk.utils.network

/**
 * IP versions the SDK runs its transports and accounts on: IPv4 only, IPv6 only, or both.
 */
enum class SupportedIPVersion {
    V4,
    V6,
    DUAL_STACK
}
