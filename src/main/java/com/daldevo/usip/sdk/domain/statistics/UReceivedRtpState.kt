package com.daldevo.usip.sdk.domain.statistics

/**
 * State of the received RTP stream.
 */
data class UReceivedRtpState(
    val totalBytes : Long,
    val packets : Long,
    val discard : Long,
    val loss : Long,
    val reorder : Long,
    val dup : Long,
    val jitter : UMathState
)
