package com.daldevo.usip.sdk.domain.model

/**
 * Entry names are spelled exactly as the SIP method names.
 */
internal enum class URequestMethod {
    /**
     * Used for periodical check for received RTP packages
     */
    INFO,

    /**
     * Used for sending some custom messages to destination endpoint
     */
    NOTIFY
}
