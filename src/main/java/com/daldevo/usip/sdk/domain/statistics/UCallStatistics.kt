/*
 * Groups one snapshot of a call's statistics, which StatisticsListener.onUpdated receives together
 * with MOS figures; sipCallId is the only nullable field.
 */
package com.daldevo.usip.sdk.domain.statistics

public data class UCallStatistics(
    val ciscoGuid: String,
    val sipCallId: String?,
    val rxState: UReceivedRtpState,
    val txState: USentRtpState,
    val rttState: UMathState,
    val audioCodecState: UAudioCodecState,
    val jitterBufferState: UJitterBufferState,
    val creationTimeMs: Long,
    val opusStatistics: UOpusStatistics,
    val mediaState: UCallMediaState,
)
