package com.daldevo.usip.sdk.domain.model

/**
 * Selects which layer reacts when the local IP address changes.
 */
internal enum class HandleIpChangeType {
    /**
     * Handling IP changing inside of PJSIP SDK
     */
    BY_PJSIP_SDK,

    /**
     * Handling IP changing inside of U-SIP SDK
     */
    BY_U_SIP_SDK
}
