package com.daldevo.usip.sdk.domain.statistics

data class UOptimisedCallStatistics(
    val rxState: RtpState,
    val txState: RtpState,
    val rtt: Int,
    val bitrate: Double,
    val creationTimeMs: Long
){

    data class RtpState(
        val loss: Int,
        val pkt: Int,
        val jitter: Int,
    )


}
