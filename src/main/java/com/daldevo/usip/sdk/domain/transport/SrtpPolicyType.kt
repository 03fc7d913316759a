package com.daldevo.usip.sdk.domain.transport

/**
 * SRTP policy of the account's media, as the pjsua account media config takes it:
 * [srtpUse] is pjmedia_srtp_use (0 disabled, 1 optional, 2 mandatory) and [srtpSecureSignaling]
 * the signalling security SRTP asks for (0 none, 1 TLS).
 */
enum class SrtpPolicyType(val srtpUse: Int, val srtpSecureSignaling: Int) {
    DISABLED(0, 0),
    OPTIONAL(1, 0),
    MANDATORY(2, 1)
}
