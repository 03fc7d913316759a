/*
 * Bundles a call statistics snapshot: per-direction RTP counters, round-trip time, bitrate and
 * creation time.
 */
package com.daldevo.usip.sdk.domain.statistics

data class UOptimisedCallStatistics(
    val rxState: RtpState,
    val txState: RtpState,
    val rttMilliseconds: Int,
    val bitrate: Double,
    val creationTimeMillis: Long
){

    data class RtpState(
        val packetsLoss: Int,
        val packets: Int,
        val jitterBufferMillis: Int,
    )


}
