package com.daldevo.usip.sdk.utils.network

/**
 * IP version of one SIP transport (and of the account registered over it).
 */
enum class TransportIpVersion {
    V4,
    V6
}
