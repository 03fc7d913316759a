package com.daldevo.usip.sdk.domain.statistics

/**
 * State of the sent RTP stream.
 */
data class USentRtpState(
    val totalBytes : Long,
    val packets : Long,
    val discard : Long,
    val loss : Long,
    val reorder : Long,
    val dup : Long,
    val jitter : UMathState,
    val nackCount: Long,
    val usefulNackCount: Long
)
